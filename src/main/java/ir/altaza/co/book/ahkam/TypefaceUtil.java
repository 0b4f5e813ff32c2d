package ir.altaza.co.book.ahkam;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static defaults (such as "SERIF") with a font from the assets, so
 * views that use that default show the bundled font.
 */
public class TypefaceUtil {

	public static void overrideFont(Context context, String defaultFontNameToOverride,
			String customFontFileNameInAssets) {
		Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(),
				customFontFileNameInAssets);
		try {
			Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
			defaultFontTypefaceField.setAccessible(true);
			defaultFontTypefaceField.set(null, customFontTypeface);
		} catch (Exception e) {
			Log.e("TypefaceUtil", "Can not set " + defaultFontNameToOverride + " to "
					+ customFontFileNameInAssets, e);
		}
	}
}
