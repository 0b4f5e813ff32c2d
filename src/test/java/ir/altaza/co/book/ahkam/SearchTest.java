/*
 * Exercises the Search screen. The book spinner fills the section spinner, and a typed word lists
 * the matching titles of the chosen section, each followed by its subtitles. A listed subtitle
 * opens Details. The tests also check DBAdapter.fetch_detail_for_search on a course row inserted
 * into tbl_chart, and the transition used on back.
 */
package ir.altaza.co.book.ahkam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.widget.ExpandableListAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchTest extends AppRun {

	/**
	 * A word that the sample texts contain.
	 */
	private static final String WORD = "آزمایش";

	private Search search() throws Exception {
		Activity home = home();
		click(home, R.id.img_serachmain);
		return opened(home, Search.class);
	}

	private static List<Object> items(SpinnerAdapter adapter) {
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add(adapter.getItem(i));
		}
		return items;
	}

	/** The titles listed, each followed by its subtitles. */
	private static List<Object> results(Search search) {
		// The results are flattened into one list, with each group followed by its children in
		// order.
		ExpandableListAdapter adapter = search.expListView.getExpandableListAdapter();
		List<Object> shown = new ArrayList<Object>();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			shown.add(adapter.getGroup(g));
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				shown.add(adapter.getChild(g, c));
			}
		}
		return shown;
	}

	private void choose(Search search, int bookPosition, int sectionPosition) {
		((Spinner) search.findViewById(R.id.book)).setSelection(bookPosition);
		// Idling runs the selection callback posted to the main looper before the next choice or
		// check.
		idle();
		((Spinner) search.findViewById(R.id.maraje)).setSelection(sectionPosition);
		idle();
	}

	private void type(Search search, String text) {
		((TextView) search.findViewById(R.id.etSearch)).setText(text);
		idle();
	}

	@Test
	public void theSpinnersListTheBooksAndTheChosenBooksSections() throws Exception {
		Search search = search();
		Spinner book = (Spinner) search.findViewById(R.id.book);
		Spinner section = (Spinner) search.findViewById(R.id.maraje);
		assertEquals(Arrays.asList("احکام پزشکان ", "احکام بیماران "), items(book.getAdapter()));
		assertEquals(8, section.getAdapter().getCount());
		// The section spinner starts on the first section of the first book.
		assertEquals("امام خمینی", section.getSelectedItem());
		SpinnerAdapter first = section.getAdapter();
		choose(search, 1, 0);
		// Choosing the other book builds a new adapter, though its section names are the same.
		assertTrue(first != section.getAdapter());
		assertEquals(items(first), items(section.getAdapter()));
		// The same section name in the other book: the word stands in another title there.
		type(search, WORD);
		assertEquals(Arrays.asList("مبحث نمونه دوم", "پرسش نمونه اول", "پرسش نمونه دوم"),
				results(search));
	}

	@Test
	public void aWordListsEachTitleOfTheChosenSectionOnce() throws Exception {
		Search search = search();
		type(search, WORD);
		assertEquals(Arrays.asList("مبحث نمونه اول", "پرسش نمونه اول", "پرسش نمونه دوم"),
				results(search));
		choose(search, 0, 2);
		// Section 2 of the first book has no title containing the word, so the list is empty.
		assertEquals(Arrays.asList(), results(search));
		choose(search, 0, 1);
		assertEquals(Arrays.asList("مبحث نمونه دوم", "پرسش نمونه اول", "پرسش نمونه دوم"),
				results(search));
		type(search, "");
		// Clearing the text empties the list.
		assertEquals(Arrays.asList(), results(search));
	}

	@Test
	public void aResultOpensItsText() throws Exception {
		Search search = search();
		type(search, WORD);
		// Group 0, child 1 is the second subtitle under the first matching title.
		clickChild(search.expListView, 0, 1);
		Details details = opened(search, Details.class);
		assertEquals("پرسش نمونه دوم", ((TextView) details.findViewById(R.id.detail_item)).getText());
		String text = ((TextView) details.findViewById(R.id.detail_data)).getText().toString();
		assertTrue(text.contains("«پرسش نمونه دوم» از «مبحث نمونه اول» در بخش امام خمینی از احکام پزشکان"));
		assertTrue(text.contains(WORD));
	}

	@Test
	public void aCourseDetailSearchListsEveryColumnAndTakesAMissingTheoryUnit() throws Exception {
		// Starts the app first, as the other tests do, before a DBAdapter is opened on the app
		// context.
		home();
		DBAdapter db = new DBAdapter(app()).open();
		ContentValues course = new ContentValues();
		course.put("name", "درس نمونه");
		course.put("type", "پایه");
		// Only the practical unit is given. The missing theory unit is reported as 0 units, and
		// the missing prerequisite is reported with the fixed "none" text.
		course.put("vahed_a", "1");
		course.put("hamniyaz", "درس دیگر");
		course.put("term", "3");
		course.put("f_id", "1");
		db.db.insert("tbl_chart", null, course);
		assertEquals(Arrays.asList("نوع درس: پایه", "واحد تئوری: 0 واحد", "واحد عملی: 1 واحد",
				"پیش نیاز: ندارد", "هم نیاز: درس دیگر", "ترم: 3"),
				db.fetch_detail_for_search("درس نمونه", "1"));
		db.close();
	}

	@Test
	public void backClosesSearchWithThePushLeftTransition() throws Exception {
		Search search = search();
		search.onBackPressed();
		assertTrue(search.isFinishing());
		// Back finishes Search with the push-left enter and exit animations.
		assertEquals(R.anim.push_left_in, shadowOf(search).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.push_left_out, shadowOf(search).getPendingTransitionExitAnimationResourceId());
	}
}
