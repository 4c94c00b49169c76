/*
 * Tests of the browse and details screens against the ads the server holds: the full list, the
 * case-insensitive name search with its empty-input check, and the path from a tapped row to
 * Productmaster. SubmitAFreeAdTest also uses browse(), find() and search(). Each step that starts
 * a background task is followed by idle(), so the task's result reaches the list.
 */
package com.qs.sopgain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class BrowseTest extends AppTest {

	static BrowesAd browse() {
		BrowesAd browse = Robolectric.buildActivity(BrowesAd.class).setup().get();
		// The list loads in a task started during setup, and idle() delivers its result.
		idle();
		return browse;
	}

	// The texts of the row of the ad named name, or null
	static String find(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			String row = row(list, i, R.id.SubCategoryName, R.id.prise, R.id.location);
			// Matching the name followed by " |" avoids a hit on another ad whose name only starts
			// with the same text.
			if (row.startsWith(name + " |")) {
				return row;
			}
		}
		return null;
	}

	static void search(BrowesAd browse, String name) {
		browse.edSearch.setText(name);
		browse.ivSearch.performClick();
		idle();
	}

	@Test
	public void browseListsEveryAd() {
		BrowesAd browse = browse();
		assertEquals("Honda Activa scooter | 25000 | Pune", row(browse.listView, 0,
				R.id.SubCategoryName, R.id.prise, R.id.location));
		assertEquals("Java programming book | 400 | Pune", find(browse.listView,
				"Java programming book"));
	}

	@Test
	public void searchListsTheAdsWhoseNameHoldsIt() {
		BrowesAd browse = browse();
		// An empty search only shows a toast.
		search(browse, "");
		assertEquals("Please enter an Name ", ShadowToast.getTextOfLatestToast());

		// Mixed case still finds the one matching ad, so the search is expected to ignore case.
		search(browse, "sWiFt");
		assertEquals(1, browse.listView.getAdapter().getCount());
		assertEquals("Maruti Swift car | 310000 | Mumbai", row(browse.listView, 0,
				R.id.SubCategoryName, R.id.prise, R.id.location));

		search(browse, "no such ad");
		assertEquals(0, browse.listView.getAdapter().getCount());

		// The search runs in the background: the click returns before its answer is shown
		List<Runnable> background = new ArrayList<Runnable>();
		// Tasks now go into a list instead of running, so the click only queues the search.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		ListAdapter shown = browse.listView.getAdapter();
		search(browse, "swift");
		// Until the queued task runs, the list keeps the adapter it had.
		assertSame(shown, browse.listView.getAdapter());
		// Running the queued work and then idling delivers the search's result.
		background.remove(0).run();
		idle();
		assertEquals(1, browse.listView.getAdapter().getCount());
	}

	@Test
	public void tappingAnAdOpensItsDetails() {
		BrowesAd browse = browse();
		// Clicking the third row, position 2, is expected to open details with the id 3 in prodid.
		browse.listView.performItemClick(null, 2, 2);
		Intent details = shadowOf(browse).getNextStartedActivity();
		assertEquals("3", details.getStringExtra("prodid"));

		Productmaster product = Robolectric.buildActivity(Productmaster.class, details).setup().get();
		idle();
		assertEquals("Samsung Galaxy mobile", product.tvProductName.getText().toString());
		assertEquals("8000", product.tvPrise.getText().toString());
		assertEquals("Delhi", product.tvLocationTime.getText().toString());
		// A drawable shows that the image task downloaded and decoded the ad's picture.
		assertNotNull(product.ivProduct.getDrawable());
	}
}
