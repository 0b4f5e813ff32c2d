/*
 * TextView that applies the bundled Arabic bold font however it is constructed, from code or from
 * XML.
 */
package ir.altaza.co.book.ahkam;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class HelpText extends TextView {
	
	public HelpText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}
	
	public HelpText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public HelpText(Context context) {
		super(context);
		initialize();
	}

	
	//=======================================================
	// Private Methods
	//=======================================================
	
	 private void initialize() {
			// Every constructor ends here; the font is loaded through G.context rather than the
			// view's own context.
			Typeface typefac = Typeface.createFromAsset(G.context.getAssets(),"font/AdobeArabic-Bold.otf");

			// Applied only at run time; in the layout editor preview isInEditMode() is true and
			// the default font stays.
			if (!isInEditMode()) {
				setTypeface(typefac,Typeface.NORMAL);
			}
	}
}
