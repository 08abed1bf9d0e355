/*
 * Checks BaseCountrydetails against the app's real SQLite database, and checks startup itself. At
 * launch the database is open with seeded categories and the launcher opens Register; the insert,
 * update, delete and exists calls change rows as the assertions expect.
 */
package com.belrinia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.android.countrydb.Base.BaseCountrydetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	private final BaseCountrydetails base = new BaseCountrydetails(Screens.app());

	@Test
	public void startOpensTheDatabaseAndTheLoginScreen() {
		// The app opens the database before any test code runs, so MyDB returns an open handle.
		assertTrue(Screens.app().myDBHelper.MyDB().isOpen());
		assertTrue(Screens.count("Catagory") > 0);
		Intent launch = Screens.app().getPackageManager()
				.getLaunchIntentForPackage(Screens.app().getPackageName());
		assertEquals(Register.class.getName(), launch.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(Register.class, launch).setup().get();
		assertTrue(screen.findViewById(R.id.RLregister).isShown());
	}

	@Test
	public void insertStuffDataLooksUpTheCategoryByName() {
		assertTrue(base.InsertStuffData("/p/a.jpg", "audio_1.mp4", "Lamp", "Furniture", "desk lamp"));
		assertArrayEquals(new String[] { "1", "/p/a.jpg", "audio_1.mp4", "Lamp", Screens.catId("Furniture"), "desk lamp" },
				Screens.stuff("name=?", "Lamp"));
		// An unknown category name still inserts the row, with an empty cat_id, and leaves
		// AppData.Test_catagoryID empty.
		assertTrue(base.InsertStuffData(null, null, "Stone", "No such category", null));
		assertEquals("", Screens.stuff("name=?", "Stone")[4]);
		assertEquals("", AppData.Test_catagoryID);
	}

	@Test
	public void insertCatNameAddsACategoryThatStuffCanUse() {
		assertTrue(base.InsertCatName("Garden"));
		base.InsertStuffData(null, null, "Rake", "Garden", "");
		assertEquals(Screens.catId("Garden"), Screens.stuff("name=?", "Rake")[4]);
	}

	@Test
	public void insertStuffimageStoresOnlyTheImage() {
		assertTrue(base.InsertStuffimage("/p/only.jpg"));
		// Only the image column is set; every other column comes back null.
		assertArrayEquals(new String[] { "1", "/p/only.jpg", null, null, null, null },
				Screens.stuff("image=?", "/p/only.jpg"));
	}

	@Test
	public void updateDeleteAndExistsWorkOnTheRowById() {
		base.InsertStuffData(null, null, "Lamp", "Furniture", "old");
		base.InsertStuffData(null, null, "Chair", "Furniture", "keep");
		// UpdateData takes a category id, unlike the inserts, which take a category name.
		assertTrue(base.UpdateData("1", "/p/new.jpg", "audio_2.mp4", "Lamp", "3", "new"));
		assertArrayEquals(new String[] { "1", "/p/new.jpg", "audio_2.mp4", "Lamp", "3", "new" },
				Screens.stuff("stuff_id=1"));
		assertTrue(base.IS_StuffExists("Lamp"));
		// The name match is case-sensitive, so "lamp" does not find "Lamp".
		assertFalse(base.IS_StuffExists("lamp"));

		assertTrue(base.deleteData("1"));
		assertNull(Screens.stuff("stuff_id=1"));
		// A second delete of the same id returns false, because no row is removed.
		assertFalse(base.deleteData("1"));
		assertFalse(base.IS_StuffExists("Lamp"));
		// Deleting one row leaves the other untouched.
		assertTrue(base.IS_StuffExists("Chair"));
	}
}
