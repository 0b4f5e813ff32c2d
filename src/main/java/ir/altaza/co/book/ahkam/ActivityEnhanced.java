/*
 * Each resume stores the resuming activity in G.CurrentActivity, so it holds the most recently
 * resumed one.
 */
package ir.altaza.co.book.ahkam;

import android.app.Activity;

public class ActivityEnhanced extends Activity {

	@Override
	protected void onResume() {
		G.CurrentActivity = this;
		super.onResume();
	}
}
