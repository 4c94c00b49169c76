/*
 * Tests of Home, the screen the launcher intent names. They cover its title and drawer entry, the
 * category tiles, the submit shortcut, the exit dialog and the drawer that opens other screens.
 * launch() resolves the launcher activity through the package manager, so it also checks the
 * manifest, and SCategoriesTest reuses it.
 */
package com.qs.sopgain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends AppTest {

	/**
	 * TILES and NAMES are parallel: tile i is expected to open SCategories with itemId i + 1 and
	 * itemName NAMES[i], e.g. rlCar with 3 and Car.
	 */
	static final int[] TILES = { R.id.rlBike, R.id.rlBooks, R.id.rlCar, R.id.rlElectronic,
			R.id.rlFashion, R.id.rlFurniture, R.id.rlJobs, R.id.rlKids, R.id.rlMobile,
			R.id.rlPets, R.id.rlRealEstate, R.id.rlServices, R.id.rlSport };
	static final String[] NAMES = { "Bike", "Books", "Car", "Electronic", "Fashion", "Furniture",
			"Jobs", "Kids", "Mobile", "Pets", "RealEstate", "Services", "Sport" };

	@SuppressWarnings("unchecked")
	static Home launch() throws Exception {
		// Starting from the manifest's launcher entry checks that the app opens on Home; the cast
		// fails if another class is the launcher.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.qs.sopgain");
		Class<? extends Activity> screen = (Class<? extends Activity>) Class
				.forName(launcher.getComponent().getClassName());
		return (Home) Robolectric.buildActivity(screen, launcher).setup().get();
	}

	@Test
	public void launcherOpensHomeWhoseTilesOpenTheirScreens() throws Exception {
		Home home = launch();
		assertEquals("Home", home.getTitle().toString());
		// Home is drawer entry 0, so setup must already have checked it.
		assertEquals(0, home.mDrawerList.getCheckedItemPosition());

		for (int i = 0; i < TILES.length; i++) {
			home.findViewById(TILES[i]).performClick();
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(SCategories.class.getName(), next.getComponent().getClassName());
			assertEquals(String.valueOf(i + 1), next.getStringExtra("itemId"));
			assertEquals(NAMES[i], next.getStringExtra("itemName"));
		}

		// The submit shortcut is expected to open SubmitAFreeAd.
		home.findViewById(R.id.ivSubmitAd).performClick();
		assertEquals(SubmitAFreeAd.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// Back doesn't close Home at once; it is expected to open an Exit dialog.
		home.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit", shadowOf(exit).getTitle().toString());
		assertEquals("Are you sure?", shadowOf(exit).getMessage().toString());
		// Confirming is expected to start the phone's home screen and to finish Home.
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent phoneHome = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, phoneHome.getAction());
		assertTrue(phoneHome.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(home.isFinishing());
	}

	@Test
	public void drawerOpensTheScreenPicked() throws Exception {
		Home home = launch();
		// The action bar's home item toggles the drawer, here to visible.
		shadowOf(home).clickMenuItem(android.R.id.home);
		assertEquals(View.VISIBLE, home.mDrawerList.getVisibility());
		assertEquals("Browse Ads", home.mDrawerList.getItemAtPosition(1));

		// Picking entry 1 hides the drawer and starts BrowesAd.
		home.mDrawerList.performItemClick(null, 1, 1);
		assertEquals(View.GONE, home.mDrawerList.getVisibility());
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(BrowesAd.class.getName(), next.getComponent().getClassName());

		BrowesAd browse = Robolectric.buildActivity(BrowesAd.class, next).setup().get();
		assertEquals("Browse Ads", browse.getTitle().toString());
		// The new screen checks its own drawer entry, which it finds from its class's place in
		// SCREENS.
		assertEquals(1, browse.mDrawerList.getCheckedItemPosition());
	}
}
