/*
 * Checks the launch screen. It expects DatabasesActivity with G's context and preferences set, a
 * non-empty database file named MyDB, and the bundled font in place of Typeface.SERIF. It also
 * checks the back-twice-to-exit rule and that the menu icon shows the seven slide-menu entries,
 * which a tap on the content hides again.
 */
package ir.altaza.co.book.ahkam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class HomeTest extends AppRun {

	@Test
	public void startShowsHomeWithTheDatabaseAndTheBundledFont() throws Exception {
		Activity home = home();
		assertTrue(home instanceof DatabasesActivity);
		assertNotNull(G.context);
		assertNotNull(G.preference);
		// The button texts have no trailing space, but the stored book names at 435 do.
		assertEquals("احکام پزشکان", ((TextView) home.findViewById(R.id.shimi)).getText());
		assertEquals("احکام بیماران", ((TextView) home.findViewById(R.id.dini)).getText());
		assertTrue(home.findViewById(R.id.txtesteftamain).isShown());
		assertTrue(home.findViewById(R.id.txtnazaratmain).isShown());
		// The path is built by hand and compared with getDatabasePath, so the file sits where the
		// database is opened by name.
		File copied = new File(app().getApplicationInfo().dataDir + "/databases/MyDB");
		assertEquals(copied, app().getDatabasePath("MyDB"));
		assertTrue(copied.length() > 0);
		DBAdapter db = ((DatabasesActivity) home).db;
		assertEquals("1", db.fetchg_id("احکام پزشکان "));
		assertEquals("2", db.fetchg_id("احکام بیماران "));
		// SERIF's family name is the asset path that the font was created from.
		assertEquals("font/AdobeArabic-Bold.otf",
				shadowOf(Typeface.SERIF).getFontDescription().getFamilyName());
	}

	@Test
	public void backShowsTheExitToastAndASecondBackCloses() throws Exception {
		DatabasesActivity home = (DatabasesActivity) home();
		// The first back only shows exitToast and leaves the activity open. The second back
		// finishes it.
		home.onBackPressed();
		assertSame(home.exitToast, ShadowToast.getLatestToast());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void menuIconShowsTheMenuAndATapOnTheContentHidesIt() throws Exception {
		Activity home = home();
		// The seven menu entries are hidden before the menu opens and shown after.
		int[] entries = {R.id.layout_ahkam, R.id.layout_pezeshkan, R.id.layout_stefta,
				R.id.layout_nazart, R.id.layout_search, R.id.layuot_about, R.id.layoutbavar};
		for (int entry : entries) {
			assertFalse(home.findViewById(entry).isShown());
		}
		showMenu(home, R.id.img_slidemenumain);
		for (int entry : entries) {
			assertTrue(home.findViewById(entry).isShown());
		}
		// The point (20, 200) is expected to fall on the uncovered strip of content, whose click
		// hides the menu.
		tap(home, 20, 200);
		assertFalse(home.findViewById(R.id.layout_ahkam).isShown());
	}
}
