package ir.altaza.co.book.ahkam;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app as a launcher would: the manifest's launch intent decides the activity, which
 * runs under Robolectric; the texts its window shows are printed. Run by the README's start
 * command, not by the test suite.
 */
public class Start extends AppRun {

	@Test
	public void start() throws Exception {
		Activity activity = home();
		System.out.println("Started " + activity.getClass().getSimpleName() + "; the screen shows:");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
