/*
 * Builds a sliding side menu for the given activity by inflating the menu layout through
 * G.inflater, setting the bundled Arabic bold font on its six text labels, and configuring the
 * menu's mode, touch behaviour, offset and fade. It then attaches itself to the activity and
 * installs the inflated view as the menu content.
 */
package ir.altaza.co.book.ahkam;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

@SuppressWarnings("deprecation")
public class CustomizedSlidingMenu extends SlidingMenu {

	public CustomizedSlidingMenu(Activity Activity) {
		super(Activity);
		View view = G.inflater.inflate(R.layout.menu, null);
		Typeface type = Typeface.createFromAsset(G.context.getAssets(),
				"font/AdobeArabic-Bold.otf");

		TextView txt_setting = (TextView) view
				.findViewById(R.id.txt_slide_setting);

		TextView txt_about = (TextView) view.findViewById(R.id.txt_slide_about);
		TextView txt_comment = (TextView) view.findViewById(R.id.txt_slide_comment);
		TextView txt_apps = (TextView) view.findViewById(R.id.txt_slide_app);
		TextView txt_site = (TextView) view.findViewById(R.id.txt_slide_site);
		TextView txt_bavar = (TextView) view
				.findViewById(R.id.txtbavar);
		txt_setting.setTypeface(type,Typeface.NORMAL);
		txt_about.setTypeface(type,Typeface.NORMAL);
		txt_comment.setTypeface(type,Typeface.NORMAL);
		txt_apps.setTypeface(type,Typeface.NORMAL);
		txt_site.setTypeface(type,Typeface.NORMAL);
		txt_bavar.setTypeface(type,Typeface.NORMAL);
		setMode(1);
		setTouchModeAbove(2);
		// The behind offset is given in pixels, so the width left visible beside an open menu
		// varies with screen density.
		setBehindOffset(250);
		setFadeDegree(0.35f);
		attachToActivity(Activity, 1);
		setMenu(view);
	}
}
