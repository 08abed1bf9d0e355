/*
 * Drives the audio-note screen in Robolectric through recording and stopping, playback, a recorder
 * whose prepare fails, teardown while recording, the done and save buttons, and the first-visit
 * help dialog. The note's path and the Flag that picks where done and save lead are static AppData
 * fields, so they are reset before every test. Some tests read the screen's own mp and recorder
 * fields directly.
 */
package com.belrinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.View;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RecordAudioNoteTest {

	@Before
	public void noNoteYet() {
		// Clears any path an earlier test left in the static field, so the assertions see only
		// this test's recording.
		AppData.CatDetail_recordpath = null;
		// With Flag "a", the save button opens EditStuff, as the done-and-save test checks.
		AppData.Flag = "a";
	}

	private static RecordAudioNote open() {
		// setup() creates, starts, resumes and shows the activity, so its views can take clicks at
		// once.
		return Robolectric.buildActivity(RecordAudioNote.class).setup().get();
	}

	private static int visibility(RecordAudioNote screen, int id) {
		return screen.findViewById(id).getVisibility();
	}

	@Test
	public void recordThenStopSetsTheNoteAndPlaysItBack() {
		RecordAudioNote screen = open();
		screen.findViewById(R.id.start_record).performClick();
		assertEquals(View.VISIBLE, visibility(screen, R.id.stop_record));
		screen.findViewById(R.id.stop_record).performClick();

		// The stored path is a bare file name, audio_ followed by a four-digit year, two-digit
		// month, day and hour, dot-separated minutes and seconds, then .mp4.
		assertTrue(AppData.CatDetail_recordpath.matches("audio_\\d{4}-\\d\\d-\\d\\d-\\d\\d\\.\\d\\d\\.\\d\\d\\.mp4"));
		assertEquals(AppData.recorded_file_name, AppData.CatDetail_recordpath);
		assertEquals(View.VISIBLE, visibility(screen, R.id.record_done_img));
		assertEquals(View.VISIBLE, visibility(screen, R.id.play_recorded_audio));

		// ShadowMediaPlayer plays only a data source it has media info for. The key is built from
		// external storage plus the file name, the same path the screen plays, with 60000 ms
		// length and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Environment.getExternalStorageDirectory()
				+ "/" + AppData.recorded_file_name), new ShadowMediaPlayer.MediaInfo(60000, 0));
		screen.findViewById(R.id.play_recorded_audio).performClick();
		assertTrue(screen.mp.isPlaying());
		screen.findViewById(R.id.stop_recorded_audio).performClick();
		assertEquals(View.VISIBLE, visibility(screen, R.id.play_recorded_audio));
	}

	/** A recorder that cannot prepare, as when storage is unavailable. */
	@Implements(MediaRecorder.class)
	public static class NoStorageRecorder {
		@Implementation
		protected void prepare() throws IOException {
			throw new IOException("no storage");
		}
	}

	@Test
	@Config(shadows = NoStorageRecorder.class)
	public void recorderThatCannotPrepareLeavesStartShowing() {
		RecordAudioNote screen = open();
		screen.findViewById(R.id.start_record).performClick();
		// A failed prepare must leave the screen as it was: start still shown and stop still
		// hidden.
		assertEquals(View.VISIBLE, visibility(screen, R.id.start_record));
		assertEquals(View.GONE, visibility(screen, R.id.stop_record));
	}

	@Test
	public void leavingWhileRecordingStopsAndFreesTheRecorder() {
		ActivityController<RecordAudioNote> controller = Robolectric.buildActivity(RecordAudioNote.class).setup();
		controller.get().findViewById(R.id.start_record).performClick();
		// Drives the whole teardown while the recorder is still running; the screen must stop and
		// release it on its way out.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(controller.get().recorder).getState());
	}

	@Test
	public void doneAndSaveReturnToTheScreenThatAskedForTheNote() {
		// With Flag "addstuf", done leads back to AddStuff.
		AppData.Flag = "addstuf";
		RecordAudioNote screen = open();
		screen.findViewById(R.id.record_done_img).performClick();
		assertEquals(AddStuff.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		AppData.Flag = "a";
		screen.findViewById(R.id.RLsave_record).performClick();
		assertEquals(EditStuff.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// Save also rewrites the Flag to "editstuf" for the screen it opens.
		assertEquals("editstuf", AppData.Flag);
	}

	@Test
	public void helpShowsOnTheFirstVisitOnly() {
		open();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		help.findViewById(R.id.cancel_recordstuf).performClick();
		// Counts the dialogs shown so far, so the second visit must add none.
		int shown = ShadowDialog.getShownDialogs().size();
		open();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}
}
