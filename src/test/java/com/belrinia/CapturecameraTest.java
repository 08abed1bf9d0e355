/*
 * Takes a picture through Capturecamera under the MainLooperCamera shadow. It checks where the
 * JPEG is written and which screen follows, for both the "edit" and the "add" page.
 */
package com.belrinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainLooperCamera.class)
public class CapturecameraTest {

	/** Captures on the given page and waits until the photo is saved. */
	private static Capturecamera capture(String page) throws InterruptedException {
		AppData.page = page;
		// Clearing both paths lets the wait loop and the assertions see only this capture's
		// result.
		AppData.imgURL = null;
		AppData.CatDetail_imgpath = null;
		Capturecamera screen = Robolectric.buildActivity(Capturecamera.class).setup().get();
		screen.findViewById(R.id.capture_image_buttonClick).performClick();
		// The save finishes asynchronously, so the main looper is idled in a loop until imgURL is
		// set or ten seconds pass; a last idle runs any work still posted, such as starting the
		// next screen.
		long end = System.currentTimeMillis() + 10000;
		while (AppData.imgURL == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	@Test
	public void captureFromEditSavesTheJpegAndOpensEditStuff() throws Exception {
		Capturecamera screen = capture("edit");
		File saved = new File(AppData.imgURL);
		assertTrue(saved.isFile());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "FMYStuff/media"), saved.getParentFile());
		// The file name must be digits only, followed by .jpg.
		assertTrue(saved.getName().matches("\\d+\\.jpg"));
		assertEquals(AppData.imgURL, AppData.CatDetail_imgpath);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(EditStuff.class.getName(), next.getComponent().getClassName());
		EditStuff edit = Robolectric.buildActivity(EditStuff.class, next).setup().visible().get();
		// A forced pre-draw lets EditStuff load the photo at its measured size, so the bitmap's
		// width equals the view's width.
		edit.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
		ImageView photo = (ImageView) edit.findViewById(R.id.editstuf_addimg);
		assertEquals(photo.getMeasuredWidth(), ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void captureFromAddFinishesBackToIt() throws Exception {
		Capturecamera screen = capture("add");
		assertTrue(new File(AppData.imgURL).isFile());
		// On the add page the detail path stays null and the screen finishes back instead of
		// opening EditStuff.
		assertNull(AppData.CatDetail_imgpath);
		assertTrue(screen.isFinishing());
	}
}
