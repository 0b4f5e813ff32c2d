/*
 * Shows the about layout and applies the bundled Arabic bold font to the five text views it looks
 * up, all inside onCreate.
 */
package ir.altaza.co.book.ahkam;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

@SuppressWarnings("unused")
public class ActivityAbout extends ActivityEnhanced {

	private Typeface type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// The typeface is kept in a field but read only within onCreate; setContentView has to run
		// first so the findViewById calls below can find these ids.
		type = Typeface.createFromAsset(G.context.getAssets(),
				"font/AdobeArabic-Bold.otf");

		TextView txtheda = (TextView) findViewById(R.id.txthed_about);
		TextView txtabout = (TextView) findViewById(R.id.txtabout);
		TextView txtabout1 = (TextView) findViewById(R.id.txtabout2);
		TextView titr1 = (TextView) findViewById(R.id.txttitr1);
		TextView titr2 = (TextView) findViewById(R.id.txttitr2);

		txtabout.setTypeface(type, Typeface.NORMAL);
		txtheda.setTypeface(type, Typeface.NORMAL);
		txtabout1.setTypeface(type, Typeface.NORMAL);
		titr1.setTypeface(type, Typeface.NORMAL);
		titr2.setTypeface(type, Typeface.NORMAL);
	}

}
