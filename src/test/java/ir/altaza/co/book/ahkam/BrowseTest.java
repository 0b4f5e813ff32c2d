/*
 * Walks the browse path from the home screen. A book button opens the section list (Fasl), a
 * section row opens its titles (Joaziat), and a subtitle opens its text (Details). Each helper
 * takes one step and hands the result to opened(), which asserts the class of the intent that was
 * started. The tests check section ids and pictures, titles and subtitles, the text and its font
 * size, how the font dialog saves and restores that size, back navigation, the fallback picture,
 * and the placeholders that the DBAdapter single-value look-ups return on a miss.
 */
package ir.altaza.co.book.ahkam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class BrowseTest extends AppRun {

	/**
	 * These are in section order. Position i of either book expects PICTURES[i], so section ids 1
	 * and 9 both expect the first picture.
	 */
	private static final int[] PICTURES = {R.drawable.khomeini, R.drawable.khameneie,
			R.drawable.behjat, R.drawable.makarem, R.drawable.sistani, R.drawable.safi,
			R.drawable.vahid, R.drawable.hamedani};

	/**
	 * Each call starts a fresh home activity, so the two books in one test open from separate home
	 * screens.
	 */
	private Fasl book(int button) throws Exception {
		Activity home = home();
		click(home, button);
		return opened(home, Fasl.class);
	}

	private Joaziat section(Fasl fasl, int position) {
		ListView list = fasl.getListView();
		// The position is passed as both the position and the row id.
		list.performItemClick(null, position, position);
		return opened(fasl, Joaziat.class);
	}

	private Details read(Joaziat joaziat, int title, int subtitle) {
		clickChild(joaziat.expListView, title, subtitle);
		return opened(joaziat, Details.class);
	}

	private static int picture(Fasl fasl, int position) {
		// A row is built fresh with a null convertView, so the result does not depend on which
		// rows the list has laid out. getCreatedFromResId names the drawable resource that was
		// set.
		View row = fasl.getListAdapter().getView(position, null, fasl.getListView());
		ImageView image = (ImageView) row.findViewById(R.id.image_listrow);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void eachBookButtonOpensItsEightSectionsWithTheirPictures() throws Exception {
		Fasl doctors = book(R.id.shimi);
		// The shown book title keeps a trailing space, while the home button text in HomeTest has
		// none.
		assertEquals("احکام پزشکان ", ((TextView) doctors.findViewById(R.id.txtnamefase)).getText());
		assertEquals(8, doctors.getListAdapter().getCount());
		Fasl patients = book(R.id.dini);
		assertEquals("احکام بیماران ", ((TextView) patients.findViewById(R.id.txtnamefase)).getText());
		assertEquals(8, patients.getListAdapter().getCount());
		for (int i = 0; i < 8; i++) {
			// Ids are strings numbered across both books. The first book holds 1 to 8 and the
			// second holds 9 to 16, so i = 0 expects "1" and "9".
			assertEquals(String.valueOf(i + 1), doctors.fasls.get(i).getf_id());
			assertEquals(String.valueOf(i + 9), patients.fasls.get(i).getf_id());
			assertEquals(PICTURES[i], picture(doctors, i));
			assertEquals(PICTURES[i], picture(patients, i));
		}
	}

	@Test
	public void aSectionShowsItsTitlesAndTheirSubtitles() throws Exception {
		Joaziat joaziat = section(book(R.id.dini), 1);
		// The header is the book title with its trailing space, then "/", then the name of section
		// 1.
		assertEquals("احکام بیماران /آیت‌الله خامنه‌ای",
				((TextView) joaziat.findViewById(R.id.reshte_name)).getText().toString());
		ExpandableListView list = joaziat.expListView;
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals("مبحث نمونه اول", list.getExpandableListAdapter().getGroup(0));
		assertEquals("مبحث نمونه دوم", list.getExpandableListAdapter().getGroup(1));
		// This checks that both row layouts use the HelpText view type.
		assertTrue(list.getExpandableListAdapter().getGroupView(0, false, null, list)
				.findViewById(R.id.lblListHeader) instanceof HelpText);
		assertTrue(list.getExpandableListAdapter().getChildView(0, 0, false, null, list)
				.findViewById(R.id.lblListItem) instanceof HelpText);
		for (int title = 0; title < 2; title++) {
			// The children are read from the activity's map by the group string. Both titles share
			// the same two subtitles.
			assertEquals(Arrays.asList("پرسش نمونه اول", "پرسش نمونه دوم"),
					joaziat.listDataChild.get(list.getExpandableListAdapter().getGroup(title)));
		}
	}

	@Test
	public void aSubtitleOpensItsTextAtTheDefaultSize() throws Exception {
		// The path is the first book, section 2, title 1, subtitle 0. The expected text names that
		// subtitle, title, section and book.
		Details details = read(section(book(R.id.shimi), 2), 1, 0);
		assertEquals("پرسش نمونه اول", ((TextView) details.findViewById(R.id.detail_item)).getText());
		TextView data = (TextView) details.findViewById(R.id.detail_data);
		assertEquals("این متن نمونه است و حکمی بیان نمی‌کند: جای متن «پرسش نمونه اول» از «مبحث نمونه دوم»"
				+ " در بخش آیت‌الله بهجت از احکام پزشکان.", data.getText().toString());
		// getTextSize is in pixels. Dividing by scaledDensity gives sp, and the default is 25.
		assertEquals(25f, data.getTextSize() / density(details), 0.01f);
	}

	private static float density(Activity activity) {
		return activity.getResources().getDisplayMetrics().scaledDensity;
	}

	private Dialog fontDialog(Activity details) {
		click(details, R.id.imgfontsize);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void theFontDialogResizesSavesCancelsAndRestartStoresTheShownSize() throws Exception {
		Joaziat joaziat = section(book(R.id.shimi), 0);
		Details details = read(joaziat, 0, 0);
		TextView data = (TextView) details.findViewById(R.id.detail_data);
		Dialog dialog = fontDialog(details);
		((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(30);
		assertEquals(30f, data.getTextSize() / density(details), 0.01f);
		assertEquals("30", ((TextView) dialog.findViewById(R.id.txt_show_size)).getText().toString());
		dialog.findViewById(R.id.btn_save).performClick();
		assertFalse(dialog.isShowing());
		SharedPreferences preference = G.preference;
		// Save stores the same size under three keys: as a float, as a string and as an int.
		assertEquals(30f, preference.getFloat("size", 0), 0);
		assertEquals("30", preference.getString("textvalue", ""));
		assertEquals(30, preference.getInt("progress", 0));

		// A new Details built from the same intent shows 30 sp, so the saved size is applied when
		// the screen is created.
		ActivityController<Details> later = Robolectric.buildActivity(Details.class,
				details.getIntent()).setup();
		TextView laterData = (TextView) later.get().findViewById(R.id.detail_data);
		assertEquals(30f, laterData.getTextSize() / density(details), 0.01f);
		dialog = fontDialog(later.get());
		assertEquals("30", ((TextView) dialog.findViewById(R.id.txt_show_size)).getText().toString());
		assertEquals(30, ((SeekBar) dialog.findViewById(R.id.seekBar1)).getProgress());
		((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(40);
		// Cancel leaves the stored size at 30 even though the slider moved to 40.
		dialog.findViewById(R.id.btn_cancle).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(30f, preference.getFloat("size", 0), 0);
		// After the stop and restart cycle, the stored size is 40, the size the slider last
		// showed.
		later.pause().stop().restart().start().resume();
		assertEquals(40f, preference.getFloat("size", 0), 0);
	}

	@Test
	public void backClosesDetailsSectionAndBook() throws Exception {
		Fasl fasl = book(R.id.shimi);
		Joaziat joaziat = section(fasl, 0);
		Details details = read(joaziat, 0, 1);
		// Screens are closed innermost first: Details, then Joaziat, then Fasl.
		for (Activity screen : new Activity[] {details, joaziat, fasl}) {
			screen.onBackPressed();
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void aSectionIdOutsideOneToSixteenGetsTheLauncherPicture() throws Exception {
		Fasl fasl = book(R.id.shimi);
		FaslName other = new FaslName();
		other.setf_id("17");
		other.setf_name("x");
		// Section id 17 falls outside 1 to 16 and is expected to get ic_launcher.
		FaslAdapter adapter = new FaslAdapter(fasl, Arrays.asList(other));
		ImageView image = (ImageView) adapter.getView(0, null, fasl.getListView())
				.findViewById(R.id.image_listrow);
		assertEquals(R.drawable.ic_launcher, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void singleValueLookUpsGiveTheirPlaceholderOnAMiss() throws Exception {
		DBAdapter db = ((DatabasesActivity) home()).db;
		// On a miss, each look-up returns a placeholder; here the first six return their column
		// name, such as "g_id", and the last two return an empty string. The key here has no
		// trailing space, so it misses; HomeTest passes the same title with a trailing space and
		// gets "1".
		assertEquals("g_id", db.fetchg_id("احکام پزشکان"));
		assertEquals("g_name", db.fetch_g_name("3"));
		assertEquals("f_name", db.fetch_fasl_name("17"));
		assertEquals("f_id", db.fetchf_id("امام خمینی", "3"));
		assertEquals("t_id", db.fetch_titr_id("مبحث نمونه اول", "17"));
		assertEquals("details", db.fetch_data("65"));
		assertEquals("", db.fetch_titrs_from_subtitr("65"));
		assertEquals("", db.fetch_titr_fasl_id("33"));
	}
}
