/*
 * Checks where each link leads. It covers the slide-menu entries and search icon in the headers of
 * four screens, the question buttons, the rate link, and the about, bavar and positive screens.
 * Network and package state are changed through Robolectric shadows: disconnect removes the active
 * network and installBazaar registers the store's package. Each test starts from the default
 * shadow state, with a network and without that package, and changes it partway through.
 */
package ir.altaza.co.book.ahkam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class LinksTest extends AppRun {

	/**
	 * The toast for rating while offline. The question buttons use a differently worded message.
	 */
	private static final String CONNECT = "لطفا ابتدا به اینترنت متصل شوید";
	private static final String INSTALL_BAZAAR = "لطفا ابتدا بازار را نصب کنید";

	/** The four screens with a header, each reached from the start, and their two header icons. */
	private Object[][] screens() throws Exception {
		// Builds the chain home, first book, first section, first subtitle. Each row holds the
		// activity, its menu icon id and its search icon id.
		Activity home = home();
		click(home, R.id.shimi);
		Fasl fasl = opened(home, Fasl.class);
		fasl.getListView().performItemClick(null, 0, 0);
		Joaziat joaziat = opened(fasl, Joaziat.class);
		clickChild(joaziat.expListView, 0, 0);
		Details details = opened(joaziat, Details.class);
		return new Object[][] {
				{home, R.id.img_slidemenumain, R.id.img_serachmain},
				{fasl, R.id.img_slidemenufiled, R.id.img_serachfiled},
				{joaziat, R.id.img_slidemenjozeyat, R.id.img_serachjozeyat},
				{details, R.id.img_slidetext, R.id.img_serachtext}};
	}

	private void disconnect() {
		ConnectivityManager manager =
				(ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	private void installBazaar() {
		PackageInfo bazaar = new PackageInfo();
		// Only the package name is set, which is enough for the package manager to report it as
		// installed.
		bazaar.packageName = "com.farsitel.bazaar";
		shadowOf(app().getPackageManager()).installPackage(bazaar);
	}

	private Intent menuEntry(Activity screen, int menuIcon, int entry) {
		showMenu(screen, menuIcon);
		click(screen, entry);
		// This is null when the entry started nothing. Reading an intent removes it, so the next
		// call sees only later starts.
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void everyMenuEntryLeadsOnFromEachScreen() throws Exception {
		for (Object[] screen : screens()) {
			Activity activity = (Activity) screen[0];
			int menu = (Integer) screen[1];
			Intent doctors = menuEntry(activity, menu, R.id.layout_ahkam);
			assertEquals(Fasl.class.getName(), doctors.getComponent().getClassName());
			// The book is passed as a string extra: "1" for the first book and "2" for the second.
			assertEquals("1", doctors.getStringExtra("book_id"));
			Intent patients = menuEntry(activity, menu, R.id.layout_pezeshkan);
			assertEquals(Fasl.class.getName(), patients.getComponent().getClassName());
			assertEquals("2", patients.getStringExtra("book_id"));
			assertEquals(ActitvityEstefta.class.getName(),
					menuEntry(activity, menu, R.id.layout_stefta).getComponent().getClassName());
			assertEquals(Search.class.getName(),
					menuEntry(activity, menu, R.id.layout_search).getComponent().getClassName());
			assertEquals(ActivityAbout.class.getName(),
					menuEntry(activity, menu, R.id.layuot_about).getComponent().getClassName());
			assertEquals(ActivityBavar.class.getName(),
					menuEntry(activity, menu, R.id.layoutbavar).getComponent().getClassName());
			// Clears earlier toasts, so the toast checked next comes from this click.
			ShadowToast.reset();
			// With no store installed, rating starts nothing and asks the user to install it.
			assertNull(menuEntry(activity, menu, R.id.layout_nazart));
			assertEquals(INSTALL_BAZAAR, ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void theHeadersSearchIconOpensSearchFromEachScreen() throws Exception {
		for (Object[] screen : screens()) {
			Activity activity = (Activity) screen[0];
			click(activity, (Integer) screen[2]);
			opened(activity, Search.class);
		}
	}

	@Test
	public void eachQuestionButtonViewsItsOwnAddressOnlyWithANetwork() throws Exception {
		Activity home = home();
		click(home, R.id.imgestefta);
		ActitvityEstefta estefta = opened(home, ActitvityEstefta.class);
		int[] buttons = {R.id.btnrahbari, R.id.btnmakarem, R.id.btnsistani, R.id.btnsafi,
				R.id.btnkhorasani, R.id.btnnori};
		Set<String> addresses = new HashSet<String>();
		for (int button : buttons) {
			click(estefta, button);
			Intent view = shadowOf(estefta).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			// Each button views an http address, and the set at 578 shows that all six differ.
			assertTrue(view.getDataString().startsWith("http://"));
			addresses.add(view.getDataString());
		}
		assertEquals(buttons.length, addresses.size());
		disconnect();
		for (int button : buttons) {
			ShadowToast.reset();
			click(estefta, button);
			assertNull(shadowOf(estefta).getNextStartedActivity());
			// Offline, every button starts nothing and shows this toast.
			assertEquals("لطفا ابتدا به اینترنت متصل بشید.", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void rateOpensBazaarOnlyWhenInstalledAndOnline() throws Exception {
		Activity home = home();
		click(home, R.id.img_nazarat);
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(INSTALL_BAZAAR, ShadowToast.getTextOfLatestToast());
		installBazaar();
		for (Object[] screen : screens()) {
			Activity activity = (Activity) screen[0];
			Intent rate = menuEntry(activity, (Integer) screen[1], R.id.layout_nazart);
			// Once installed, rating sends ACTION_EDIT with the store's details URI naming this
			// app's package.
			assertEquals(Intent.ACTION_EDIT, rate.getAction());
			assertEquals("bazaar://details?id=ir.altaza.co.book.ahkam", rate.getDataString());
		}
		click(home, R.id.img_nazarat);
		assertEquals("bazaar://details?id=ir.altaza.co.book.ahkam",
				shadowOf(home).getNextStartedActivity().getDataString());
		// With the store installed but offline, the toast is the connect message.
		disconnect();
		click(home, R.id.img_nazarat);
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(CONNECT, ShadowToast.getTextOfLatestToast());
	}

	private static String font(Activity activity, int id) {
		TextView text = (TextView) activity.findViewById(id);
		return shadowOf(text.getTypeface()).getFontDescription().getFamilyName();
	}

	@Test
	public void aboutAndBavarShowTheirTextsInTheBundledFontAndPositiveOpens() throws Exception {
		Activity home = home();
		showMenu(home, R.id.img_slidemenumain);
		click(home, R.id.layuot_about);
		ActivityAbout about = opened(home, ActivityAbout.class);
		assertEquals(about.getString(R.string.about),
				((TextView) about.findViewById(R.id.txtabout)).getText().toString());
		assertEquals(about.getString(R.string.about2),
				((TextView) about.findViewById(R.id.txtabout2)).getText().toString());
		for (int id : new int[] {R.id.txthed_about, R.id.txttitr1, R.id.txtabout, R.id.txttitr2,
				R.id.txtabout2}) {
			assertEquals("font/AdobeArabic-Bold.otf", font(about, id));
		}
		// Home's menu is still open, so its bavar entry can be clicked directly.
		click(home, R.id.layoutbavar);
		ActivityBavar bavar = opened(home, ActivityBavar.class);
		assertEquals(bavar.getString(R.string.bavar),
				((TextView) bavar.findViewById(R.id.txtbavar)).getText().toString());
		assertEquals("font/AdobeArabic-Bold.otf", font(bavar, R.id.txtbavar));
		assertEquals("font/AdobeArabic-Bold.otf", font(bavar, R.id.txtheadbavar));
		// PositiveActivity is built with no intent, and its content holds exactly one view.
		Activity positive = Robolectric.buildActivity(PositiveActivity.class).setup().get();
		ViewGroup content = (ViewGroup) positive.findViewById(android.R.id.content);
		assertEquals(1, content.getChildCount());
	}
}
