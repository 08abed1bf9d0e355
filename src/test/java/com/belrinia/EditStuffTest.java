/*
 * Drives EditStuff under Robolectric on a Lamp row inserted as stuff_id 1, with the AppData detail
 * fields set the way CatagoryDetails leaves them. It checks saving with Done, the empty-name
 * guard, the confirmed delete, and gallery picks answered by a test content provider. It also
 * checks photo loading at draw time, the help dialog on the first visit, and the record, camera
 * and play buttons.
 */
package com.belrinia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.countrydb.Base.BaseCountrydetails;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditStuffTest {

	/** The gallery's side of a pick: a provider that answers the picked image's file path. */
	public static class Gallery extends ContentProvider {
		/**
		 * This is the path the next query answers; null gives a pick whose file path is unknown.
		 */
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Whatever projection is asked for, one row with the DATA column comes back, the
			// column EditStuff reads.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Before
	public void openedFromTheDetails() {
		// As on a device, a file that is missing or no image decodes to null.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		// Inserted into an empty table, the row gets stuff_id 1, which CatDetail_stufid then
		// names.
		new BaseCountrydetails(Screens.app()).InsertStuffData("/p/old.jpg", "audio_old.mp4", "Lamp", "Furniture", "desk lamp");
		AppData.CatDetail_stufid = "1";
		AppData.CatDetail_name = "Lamp";
		AppData.CatDetail_desc = "desk lamp";
		// No photo path is set here, so Done writes a null image unless a test picks one.
		AppData.CatDetail_imgpath = null;
		AppData.CatDetail_recordpath = "audio_old.mp4";
		AppData.CatDetail_catagoryId = Screens.catId("Furniture");
		// Flag "a" makes the screen show the detail fields rather than texts saved before
		// recording.
		AppData.Flag = "a";
	}

	private static EditStuff open() {
		return Robolectric.buildActivity(EditStuff.class).setup().get();
	}

	private static String started(Activity screen) {
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void doneUpdatesTheRowAndOpensFindStuff() {
		EditStuff screen = open();
		assertEquals("Lamp", ((EditText) screen.findViewById(R.id.et_edit_name)).getText().toString());
		((EditText) screen.findViewById(R.id.et_edit_name)).setText("Floor lamp");
		((EditText) screen.findViewById(R.id.et_edit_description)).setText("tall");
		screen.findViewById(R.id.done_edit_img).performClick();
		assertEquals("updated", Screens.toast());
		assertEquals(SearchByCatagory.class.getName(), started(screen));
		// The row keeps its note and category and takes the new name and description; the image
		// column is null because no photo path was set.
		assertArrayEquals(new String[] { "1", null, "audio_old.mp4", "Floor lamp", Screens.catId("Furniture"), "tall" },
				Screens.stuff("stuff_id=1"));
	}

	@Test
	public void emptyNameLeavesTheRow() {
		EditStuff screen = open();
		((EditText) screen.findViewById(R.id.et_edit_name)).setText("");
		screen.findViewById(R.id.done_edit_img).performClick();
		assertEquals("Enter the name", Screens.toast());
		// The name column still holds Lamp.
		assertEquals("Lamp", Screens.stuff("stuff_id=1")[3]);
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void deleteAsksThenRemovesTheRow() {
		EditStuff screen = open();
		screen.findViewById(R.id.delete_Stuff).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// Cancel leaves the row; only Done in the confirmation deletes it.
		confirm.findViewById(R.id.btnCancel).performClick();
		assertEquals("Lamp", Screens.stuff("stuff_id=1")[3]);

		screen.findViewById(R.id.delete_Stuff).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
		assertNull(Screens.stuff("stuff_id=1"));
		assertEquals(SearchByCatagory.class.getName(), started(screen));
	}

	private static String png() throws Exception {
		File file = File.createTempFile("picked", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A real 40x30 PNG, so it decodes even with invalid image data disallowed.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	/** Picks the gallery image at path, then taps Done. */
	private static void pickAndSave(EditStuff screen, String path) {
		Gallery.path = path;
		screen.findViewById(R.id.editstuf_addimg).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.RLRadioGalary).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://gallery.test/images/7")));
		screen.findViewById(R.id.done_edit_img).performClick();
	}

	@Test
	public void galleryPickIsSavedByDoneAndOneWithoutAFileKeepsTheSavedImage() throws Exception {
		// Registers Gallery under the authority the pick result's Uri uses.
		Robolectric.setupContentProvider(Gallery.class, "gallery.test");
		AppData.CatDetail_imgpath = "/p/old.jpg";
		EditStuff screen = open();
		// A pick whose path is null keeps the image already saved.
		pickAndSave(screen, null);
		assertEquals("/p/old.jpg", Screens.stuff("stuff_id=1")[1]);
		String picked = png();
		pickAndSave(screen, picked);
		assertEquals(picked, Screens.stuff("stuff_id=1")[1]);
	}

	@Test
	public void photoLoadsAtTheFirstDrawAndAMissingFileShowsThePlaceholder() throws Exception {
		AppData.CatDetail_imgpath = png();
		ActivityController<EditStuff> controller = Robolectric.buildActivity(EditStuff.class).setup().visible();
		ImageView photo = (ImageView) controller.get().findViewById(R.id.editstuf_addimg);
		// The photo loads on the first pre-draw; a later pre-draw with a changed path does not
		// reload it, so the same drawable stays.
		photo.getViewTreeObserver().dispatchOnPreDraw();
		Drawable loaded = photo.getDrawable();
		AppData.CatDetail_imgpath = "/p/gone.jpg";
		photo.getViewTreeObserver().dispatchOnPreDraw();
		assertSame(loaded, photo.getDrawable());

		AppData.imgURL = "/p/gone.jpg";
		// After a restart with an undecodable imgURL, the next pre-draw loads again, and a missing
		// file falls back to the addimage placeholder.
		controller.pause().stop().restart().start().resume();
		photo.getViewTreeObserver().dispatchOnPreDraw();
		Bitmap placeholder = ((BitmapDrawable) controller.get().getDrawable(R.drawable.addimage)).getBitmap();
		// The drawables are different objects, so their bitmaps are compared by pixels with
		// sameAs.
		assertTrue(placeholder.sameAs(((BitmapDrawable) photo.getDrawable()).getBitmap()));
	}

	@Test
	public void helpShowsOnTheFirstVisitOnlyAndAgainFromInfo() {
		open();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		help.findViewById(R.id.cancel_editstuf).performClick();
		// Counting the dialogs shown so far lets the second open prove that no help dialog
		// appeared.
		int shown = ShadowDialog.getShownDialogs().size();

		EditStuff again = open();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		// The info button brings the help back on later visits.
		again.findViewById(R.id.info_editstuf).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_editstuf) != null);
	}

	@Test
	public void recordCameraAndPlayGoWhereTheyShould() {
		EditStuff screen = open();
		((EditText) screen.findViewById(R.id.et_edit_name)).setText("Typed");
		screen.findViewById(R.id.editstuf_recordimg).performClick();
		assertEquals(RecordAudioNote.class.getName(), started(screen));
		assertEquals("editstuf", AppData.Flag);
		// Reopening after record restores the typed name, because Flag is "editstuf".
		assertEquals("Typed", ((EditText) open().findViewById(R.id.et_edit_name)).getText().toString());

		screen.findViewById(R.id.editstuf_addimg).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.RLRadioCamera).performClick();
		assertEquals("edit", AppData.page);
		assertEquals(Capturecamera.class.getName(), started(screen));

		// With no note path, play only shows a toast.
		AppData.CatDetail_recordpath = null;
		screen.findViewById(R.id.editstuf_playimg).performClick();
		assertEquals("record audio", Screens.toast());
	}
}
