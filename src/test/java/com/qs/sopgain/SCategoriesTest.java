/*
 * Follows the Bike tile from Home into SCategories. The title comes from the extra at once, while
 * the four sub-category rows appear only after idle() delivers the server's answer.
 */
package com.qs.sopgain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SCategoriesTest extends AppTest {

	@Test
	public void aCategoryTileListsItsSubCategories() throws Exception {
		Home home = HomeTest.launch();
		home.findViewById(R.id.rlBike).performClick();
		SCategories bike = Robolectric.buildActivity(SCategories.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals("Bike", bike.getTitle().toString());
		// onCreate has set the title, but the list stays empty until this idle().
		idle();
		assertEquals(4, bike.listView.getAdapter().getCount());
		assertEquals("Motorcycles", row(bike.listView, 0, R.id.CategoryName));
		assertEquals("Spare Parts", row(bike.listView, 3, R.id.CategoryName));
	}
}
