/*
 * Saves three stuff rows through BaseCountrydetails, then opens the search screen and reads each
 * row's text through the list's adapter. The tests check the listing, filtering by the search box,
 * a tap that copies the chosen row into the AppData.CatDetail_ fields and opens CatagoryDetails,
 * and the add bar.
 */
package com.belrinia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.countrydb.Base.BaseCountrydetails;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchByCatagoryTest {

	private SearchByCatagory screen;
	private ListView list;

	@Before
	public void saveStuffAndOpen() {
		BaseCountrydetails base = new BaseCountrydetails(Screens.app());
		// Arguments run image path, audio file, name, category name, description; the image and
		// audio may be null, as in the next two rows.
		base.InsertStuffData("/p/lamp.jpg", "audio_lamp.mp4", "Desk Lamp", "Furniture", "bright");
		base.InsertStuffData(null, null, "Laptop", "Electronics", "work");
		base.InsertStuffData(null, null, "Old coat", "Clothes", "winter");
		screen = Robolectric.buildActivity(SearchByCatagory.class).setup().get();
		list = (ListView) screen.findViewById(R.id.SearchBy_listview);
	}

	private List<String> shown() {
		List<String> rows = new ArrayList<String>();
		// Reads through the adapter rather than the list's child views, so it sees the current
		// filter. A null convertView makes each row a new view.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list)
					.findViewById(R.id.SearchbyCatagory_list_txt);
			rows.add(row.getText().toString());
		}
		return rows;
	}

	@Test
	public void listsSavedStuffWithItsCategory() {
		assertEquals(List.of("Desk Lamp - Furniture", "Laptop - Electronics", "Old coat - Clothes"), shown());
		// The shared list holds every saved row, not only those shown.
		assertEquals(3, AppData.GlobalStuffList.size());
	}

	@Test
	public void searchNarrowsByNameOrCategoryIgnoringCase() {
		EditText search = (EditText) screen.findViewById(R.id.SearchBy_inputSearch);
		// The match ignores case and looks at the category too: "ELECTR" finds Electronics, and
		// "la" finds both "Desk Lamp" and "Laptop".
		search.setText("ELECTR");
		assertEquals(List.of("Laptop - Electronics"), shown());
		search.setText("la");
		assertEquals(List.of("Desk Lamp - Furniture", "Laptop - Electronics"), shown());
		search.setText("");
		assertEquals(3, shown().size());
	}

	@Test
	public void tapFillsTheDetailsAndOpensThem() {
		// Set beforehand so the test can check that the tap resets it to "a".
		AppData.Flag = "editstuf";
		((EditText) screen.findViewById(R.id.SearchBy_inputSearch)).setText("lamp");
		// After filtering on "lamp", position 0 is "Desk Lamp", the first row saved, so its id is
		// expected to be "1".
		shadowOf(list).performItemClick(0);
		assertEquals(CatagoryDetails.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1", AppData.CatDetail_stufid);
		assertEquals("Desk Lamp", AppData.CatDetail_name);
		assertEquals("bright", AppData.CatDetail_desc);
		assertEquals("/p/lamp.jpg", AppData.CatDetail_imgpath);
		assertEquals("audio_lamp.mp4", AppData.CatDetail_recordpath);
		// The category id is assigned by the database, so the expected value is looked up by name.
		assertEquals(Screens.catId("Furniture"), AppData.CatDetail_catagoryId);
		assertEquals("Furniture", AppData.CatDetail_catagory);
		assertEquals("a", AppData.Flag);
	}

	@Test
	public void addBarOpensAddStuff() {
		screen.findViewById(R.id.add_stuff_bar).performClick();
		assertEquals(AddStuff.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
