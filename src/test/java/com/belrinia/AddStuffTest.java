/*
 * Drives AddStuff under Robolectric and checks, through the Screens helpers, the rows it writes
 * and the screens it starts. Each test begins with Flag "a" and leftover photo and note paths, so
 * opening the screen fresh must clear them.
 */
package com.belrinia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddStuffTest {

	@Before
	public void freshState() {
		// Flag "a" makes the screen open fresh rather than restore typed texts.
		AppData.Flag = "a";
		AppData.imgURL = "/p/left-over.jpg";
		AppData.CatDetail_recordpath = "left-over.mp4";
	}

	private static void type(AddStuff screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static Spinner categories(AddStuff screen) {
		return (Spinner) screen.findViewById(R.id.add);
	}

	@Test
	public void saveStoresOneRowWithCategoryPhotoAndNote() {
		AddStuff screen = Robolectric.buildActivity(AddStuff.class).setup().get();
		// The fresh open has cleared the leftover paths set in freshState.
		assertNull(AppData.imgURL);
		assertNull(AppData.CatDetail_recordpath);
		AppData.imgURL = "/p/watch.jpg";
		AppData.CatDetail_recordpath = "audio_watch.mp4";
		type(screen, R.id.et_add_name, "Watch");
		type(screen, R.id.et_description, "gift");
		Spinner spinner = categories(screen);
		// The spinner follows the table's order, so the category's position is searched for by
		// name rather than assumed.
		int jewellery = 0;
		while (!"Jewellery".equals(spinner.getItemAtPosition(jewellery))) {
			jewellery++;
		}
		spinner.setSelection(jewellery);
		screen.findViewById(R.id.RLsave_add).performClick();

		// The expected values are the columns in table order: stuff_id, image, audio, name,
		// cat_id, description. The id "1" shows that the table starts empty for each test.
		assertArrayEquals(new String[] { "1", "/p/watch.jpg", "audio_watch.mp4", "Watch", Screens.catId("Jewellery"), "gift" },
				Screens.stuff("name=?", "Watch"));
		assertEquals(1, Screens.count("stuff"));
		assertEquals(SearchByCatagory.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyNameStoresNothing() {
		AddStuff screen = Robolectric.buildActivity(AddStuff.class).setup().get();
		type(screen, R.id.et_description, "no name");
		screen.findViewById(R.id.RLsave_add).performClick();
		assertEquals("Enter the name", Screens.toast());
		assertEquals(0, Screens.count("stuff"));
		// No activity was started, so the screen stayed where it was.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void recordingKeepsTheTypedValuesForTheNextAddScreen() {
		AddStuff screen = Robolectric.buildActivity(AddStuff.class).setup().get();
		type(screen, R.id.et_add_name, "Drill");
		type(screen, R.id.et_description, "cordless");
		categories(screen).setSelection(3);
		screen.findViewById(R.id.addstuf_recordimg).performClick();
		assertEquals(RecordAudioNote.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("addstuf", AppData.Flag);

		// A note path set before reopening must survive, unlike on a fresh open.
		AppData.CatDetail_recordpath = "audio_drill.mp4";
		AddStuff back = Robolectric.buildActivity(AddStuff.class).setup().get();
		assertEquals("Drill", ((EditText) back.findViewById(R.id.et_add_name)).getText().toString());
		assertEquals("cordless", ((EditText) back.findViewById(R.id.et_description)).getText().toString());
		// Position 3 comes back because the saved cat_id is found again among the reopened
		// spinner's ids.
		assertEquals(3, categories(back).getSelectedItemPosition());
		assertEquals("audio_drill.mp4", AppData.CatDetail_recordpath);
		// Restoring resets Flag, so the next open starts fresh.
		assertEquals("a", AppData.Flag);
	}

	@Test
	public void photoDialogOpensCameraOnTheAddPage() {
		AddStuff screen = Robolectric.buildActivity(AddStuff.class).setup().get();
		screen.findViewById(R.id.addstuf_addimg).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.RLRadioCamera).performClick();
		assertEquals("add", AppData.page);
		assertEquals(Capturecamera.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
