/*
 * Screen that only sets the positive_view layout as its content and has no logic of its own.
 */
package ir.altaza.co.book.ahkam;

import android.os.Bundle;

public class PositiveActivity  extends ActivityEnhanced {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.positive_view);

	}
	
}
