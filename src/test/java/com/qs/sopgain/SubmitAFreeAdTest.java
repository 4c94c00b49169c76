/*
 * End-to-end check of a new ad. A missing price is refused locally, the complete ad is saved and
 * leads back to Home, then the ad shows in the browse list, a search for RUN finds only it, and
 * its details open.
 */
package com.qs.sopgain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SubmitAFreeAdTest extends AppTest {

	@Test
	public void aSubmittedAdIsListedFoundAndOpened() {
		SubmitAFreeAd submit = Robolectric.buildActivity(SubmitAFreeAd.class).setup().get();
		assertEquals("Submit a Free Ad", submit.getTitle().toString());
		// RUN in the title makes this run's ad the only one a search for RUN finds.
		String title = "Red racing cycle " + RUN;
		submit.edAdTitleName.setText(title);
		submit.edAdDescription.setText("Barely used");
		submit.edAdLocation.setText("Goa");
		submit.AdSubmit.performClick();
		// With the price empty, the click stops at the first empty field and starts nothing.
		assertEquals("Enter Price", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(submit).getNextStartedActivity());

		submit.edAdPrise.setText("7000");
		submit.AdSubmit.performClick();
		idle();
		assertEquals("Your Ad is submitted", ShadowToast.getTextOfLatestToast());
		assertEquals(Home.class.getName(),
				shadowOf(submit).getNextStartedActivity().getComponent().getClassName());

		BrowesAd browse = BrowseTest.browse();
		assertEquals(title + " | 7000 | Goa", BrowseTest.find(browse.listView, title));
		BrowseTest.search(browse, RUN);
		assertEquals(1, browse.listView.getAdapter().getCount());
		// The search result holds one row, so position 0 is this ad.
		browse.listView.performItemClick(null, 0, 0);
		Intent details = shadowOf(browse).getNextStartedActivity();
		Productmaster product = Robolectric.buildActivity(Productmaster.class, details).setup().get();
		idle();
		assertEquals(title, product.tvProductName.getText().toString());
	}
}
