/*
 * Shows the activitybavar layout and sets the bundled Arabic bold font on its two text views once
 * the content view is in place.
 */
package ir.altaza.co.book.ahkam;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

@SuppressWarnings("unused")
public class ActivityBavar extends ActivityEnhanced {
	private Typeface type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitybavar);
		type = Typeface.createFromAsset(G.context.getAssets(),
				"font/AdobeArabic-Bold.otf");
		// Both ids must belong to activitybavar, or findViewById returns null and setTypeface
		// throws.
		TextView txthed = (TextView) findViewById(R.id.txtheadbavar);
		TextView txtabout = (TextView) findViewById(R.id.txtbavar);
		txtabout.setTypeface(type, Typeface.NORMAL);
		txthed.setTypeface(type, Typeface.NORMAL);
	}
}
