/*
 * Opens CatagoryDetails under Robolectric with the AppData detail fields set the way a list tap
 * sets them. It checks the shown texts, the ad request, audio-note playback, the calendar
 * reminder, and the edit and back buttons. Each test starts from a stuff named Lamp with a
 * description but no photo and no note.
 */
package com.belrinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.ads.AdView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CatagoryDetailsTest {

	@Before
	public void pickedStuff() {
		AppData.CatDetail_name = "Lamp";
		AppData.CatDetail_desc = "desk lamp";
		AppData.CatDetail_imgpath = null;
		// With no note path the play row is hidden, unless a test sets one.
		AppData.CatDetail_recordpath = null;
	}

	private static CatagoryDetails open() {
		return Robolectric.buildActivity(CatagoryDetails.class).setup().get();
	}

	private static String text(CatagoryDetails screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheStuffAndHidesThePlayRowWithoutANote() {
		CatagoryDetails screen = open();
		assertEquals("Lamp", text(screen, R.id.catdet_txtTitle));
		assertEquals("desk lamp", text(screen, R.id.detail_txt));
		assertEquals(View.GONE, screen.findViewById(R.id.RLpause).getVisibility());
		// With no stored purchase, an ad request is made.
		assertNotNull(((AdView) screen.findViewById(R.id.adView)).getRequest());
	}

	@Test
	public void storedPurchaseRequestsNoAd() {
		// Storing a purchase_flag value stops the ad request.
		PreferenceManager.getDefaultSharedPreferences(Screens.app()).edit()
				.putString("purchase_flag", "").commit();
		assertNull(((AdView) open().findViewById(R.id.adView)).getRequest());
	}

	@Test
	public void noteStartsPlayingTheRowPausesAndResumesItAndBackStopsIt() {
		AppData.CatDetail_recordpath = "audio_lamp.mp4";
		// The shadow player needs media info registered for this exact path, external storage plus
		// the note name, before it can prepare. The duration given is 60000 ms.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
				Environment.getExternalStorageDirectory() + "/audio_lamp.mp4"),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		MediaPlayer[] player = new MediaPlayer[1];
		// The create listener captures the screen's MediaPlayer, so its final state can be checked
		// after the screen is destroyed.
		ShadowMediaPlayer.setCreateListener((made, shadow) -> player[0] = made);
		ActivityController<CatagoryDetails> controller = Robolectric.buildActivity(CatagoryDetails.class).setup();
		CatagoryDetails screen = controller.get();
		View row = screen.findViewById(R.id.RLpause);
		assertEquals(View.VISIBLE, row.getVisibility());
		// The note already plays once the screen opens, so the first tap pauses it and switches
		// the label to "Play Audio Note"; the second tap resumes it.
		row.performClick();
		assertEquals("Play Audio Note", text(screen, R.id.play_detail_txt));
		row.performClick();
		assertEquals("Pause Audio Note", text(screen, R.id.play_detail_txt));

		screen.findViewById(R.id.back_catdet).performClick();
		controller.pause().stop().destroy();
		// END shows that the player was released by going back and destroying the screen.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
	}

	@Test
	public void setReminderOpensTheCalendarEditorAtTheChosenTime() {
		CatagoryDetails screen = open();
		screen.findViewById(R.id.RLcatdet_remainder).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.dp_date)).updateDate(2027, 2, 14);
		TimePicker time = (TimePicker) dialog.findViewById(R.id.tp_time);
		time.setHour(9);
		time.setMinute(30);
		dialog.findViewById(R.id.btn_set_alarm).performClick();

		Intent event = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, event.getAction());
		assertEquals("vnd.android.cursor.item/event", event.getType());
		assertEquals("Lamp", event.getStringExtra("title"));
		assertEquals("desk lamp", event.getStringExtra("description"));
		Calendar chosen = Calendar.getInstance();
		chosen.set(2027, 2, 14, 9, 30, 0);
		long begin = event.getLongExtra("beginTime", 0);
		// Times are compared in whole minutes, since the seconds and milliseconds of the picked
		// time are not pinned. The end time equals the begin time.
		assertEquals(chosen.getTimeInMillis() / 60000, begin / 60000);
		assertEquals(begin, event.getLongExtra("endTime", 0));
		// Setting the alarm also closes the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void reminderWithoutANameAsksForIt() {
		AppData.CatDetail_name = "";
		CatagoryDetails screen = open();
		screen.findViewById(R.id.RLcatdet_remainder).performClick();
		assertEquals("Enter the name", Screens.toast());
		// With no name, no dialog is made at all.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void editOpensEditStuffAndBackFinishes() {
		CatagoryDetails screen = open();
		screen.findViewById(R.id.edit_img).performClick();
		assertEquals(EditStuff.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.findViewById(R.id.back_catdet).performClick();
		assertTrue(screen.isFinishing());
	}
}
