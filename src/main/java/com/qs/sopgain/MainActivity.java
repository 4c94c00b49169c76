/*
 * Shared base for the drawer screens. onCreate sets the main layout, fills the drawer list from
 * the nav_drawer_items string array and finds which entry the running subclass is. Subclasses call
 * super.onCreate first, then inflate their own layout into frameLayout and use position and
 * listArray to check their entry and set their title. Picking an entry hides the drawer and starts
 * the class at the same index of SCREENS.
 */
package com.qs.sopgain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.Arrays;

/**
 * Base of the screens that the navigation drawer opens. Subclasses inflate their content into
 * frameLayout; the drawer list lies over it and the action bar's home button shows and hides it.
 */
public class MainActivity extends Activity {

	// The screens of the drawer, in the order of its titles (R.array.nav_drawer_items)
	static final Class<?>[] SCREENS = { Home.class, BrowesAd.class,
			SubmitAFreeAd.class, Login.class };

	protected FrameLayout frameLayout;
	protected ListView mDrawerList;
	protected String[] listArray;
	// The drawer item of the open screen
	protected int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		frameLayout = findViewById(R.id.content_frame);
		mDrawerList = findViewById(R.id.left_drawer);
		listArray = getResources().getStringArray(R.array.nav_drawer_items);
		// This is the running class's index in SCREENS, e.g. 2 for SubmitAFreeAd; a class that
		// isn't listed gets -1.
		position = Arrays.asList(SCREENS).indexOf(getClass());

		mDrawerList.setAdapter(new ArrayAdapter<String>(this,
				R.layout.drawer_list_item, listArray));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mDrawerList.setVisibility(View.GONE);
				// Here position is the listener's parameter, the tapped row, not the field;
				// tapping row 1 starts BrowesAd.
				startActivity(new Intent(MainActivity.this, SCREENS[position]));
			}
		});
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The home button toggles the drawer between shown and gone.
			mDrawerList.setVisibility(mDrawerList.getVisibility() == View.VISIBLE
					? View.GONE : View.VISIBLE);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
