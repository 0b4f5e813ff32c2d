package ir.altaza.co.book.ahkam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app from its start as the manifest joins it, and follows the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

	protected Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the activity that the manifest's launch intent names, as a launcher does. */
	protected Activity home() throws Exception {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher =
				(Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		return Robolectric.buildActivity(launcher, launch).setup().get();
	}

	/** Checks that {@code from} has started {@code expected}, and brings that screen up. */
	protected <T extends Activity> T opened(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Taps a subtitle (child) under a title (group), expanding the title first. */
	protected void clickChild(ExpandableListView list, int group, int child) {
		list.expandGroup(group);
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		list.performItemClick(null, flat, child);
	}

	/** Opens the slide menu from the header's menu icon. */
	protected void showMenu(Activity activity, int menuIcon) {
		click(activity, menuIcon);
		assertEquals(true, activity.findViewById(R.id.layout_ahkam).isShown());
	}

	/** A finger's tap at (x, y) of the window. */
	protected void tap(Activity activity, float x, float y) {
		View decor = activity.getWindow().getDecorView();
		decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}
}
