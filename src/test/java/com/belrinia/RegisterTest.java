/*
 * Exercises the login screen against the BelriniaServer process, which is started once for the
 * class on a free loopback port with a two-user file of its own. The login and forgot helpers set
 * the server URL, build the screen, fill the form, click, and wait until the progress dialog
 * closes. Tests then check the toast text, the next started activity and the email remembered in
 * default shared preferences under "Emailx_".
 */
package com.belrinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	private static Process server;
	private static String url;

	/** Starts the stubs/ server on a free loopback port with a users file of its own. */
	@BeforeClass
	public static void startServer() throws Exception {
		File users = File.createTempFile("users", ".txt");
		// One user a line, email then password, which is how the server splits each line; pass2
		// belongs to bob, not ann.
		Files.writeString(users.toPath(), "ann@example.com pass1\nbob@example.com pass2\n");
		int port;
		// Port 0 lets the system choose a free port; closing the socket frees that port for the
		// server to bind.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// Runs the server's source file with this JVM's own java launcher. The path is relative,
		// so the tests must run from the project root.
		server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"stubs/server/BelriniaServer.java", String.valueOf(port), users.getPath())
				.redirectErrorStream(true).start();
		// Blocks until the server prints its listening line, which it does only after start(), so
		// no test posts before the server accepts.
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		url = "http://127.0.0.1:" + port + "/";
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	private Register login(String email, String password, boolean remember) throws Exception {
		// The screen reads the URL from this static field, so it must be set before the screen is
		// built.
		AppData.BelriNia_Url = url;
		Register screen = Robolectric.buildActivity(Register.class).setup().get();
		((EditText) screen.findViewById(R.id.Et_mail)).setText(email);
		((EditText) screen.findViewById(R.id.Et_password)).setText(password);
		((android.widget.CheckBox) screen.findViewById(R.id.check_item)).setChecked(remember);
		screen.findViewById(R.id.RLregister).performClick();
		// Waits at most 10 seconds; a server that never answers leaves the dialog open and the
		// assertions fail.
		RunApp.awaitDialogClosed(10000);
		return screen;
	}

	@Test
	public void matchingLoginRemembersTheUserAndOpensFindStuff() throws Exception {
		Register screen = login("ann@example.com", "pass1", true);
		assertEquals(SearchByCatagory.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
		// With remember checked, a matching login stores the email.
		assertEquals("ann@example.com", prefs.getString("Emailx_", null));

		Register next = Robolectric.buildActivity(Register.class).setup().get();
		assertEquals("ann@example.com", ((EditText) next.findViewById(R.id.Et_mail)).getText().toString());
		// A fresh screen comes up prefilled with the remembered email and password.
		assertEquals("pass1", ((EditText) next.findViewById(R.id.Et_password)).getText().toString());

		login("ann@example.com", "pass1", false);
		// Logging in again with remember unchecked stores an empty string rather than removing the
		// key.
		assertEquals("", prefs.getString("Emailx_", null));
	}

	@Test
	public void wrongPasswordStaysOnLogin() throws Exception {
		// The server answers "0" here, since pass2 does not match ann's line.
		Register screen = login("ann@example.com", "pass2", true);
		assertEquals("Wrong Email or Password", Screens.toast());
		assertNull(shadowOf(screen).getNextStartedActivity());
		// A failed login stores nothing, so the key is still absent.
		assertNull(PreferenceManager.getDefaultSharedPreferences(screen).getString("Emailx_", null));
	}

	@Test
	public void emptyFieldShowsToastAndSendsNothing() throws Exception {
		// A password of one space counts as empty.
		Register screen = login("ann@example.com", " ", true);
		assertEquals("Please give Email and Password", Screens.toast());
		// No progress dialog ever opened, which shows no request went out.
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	private Register forgot(String email) throws Exception {
		AppData.BelriNia_Url = url;
		Register screen = Robolectric.buildActivity(Register.class).setup().get();
		screen.findViewById(R.id.txt_forgot).performClick();
		// The forgot popup is the dialog opened last.
		Dialog popup = ShadowDialog.getLatestDialog();
		((EditText) popup.findViewById(R.id.Et_mail_forgot)).setText(email);
		popup.findViewById(R.id.ForgotDone).performClick();
		RunApp.awaitDialogClosed(10000);
		return screen;
	}

	@Test
	public void forgotPasswordAnswersKnownAndUnknownEmails() throws Exception {
		Register screen = forgot("bob@example.com");
		// bob is in the file, so the server answers "1"; the screen reports it and restarts
		// Register.
		assertEquals("Message has been sent", Screens.toast());
		assertEquals(Register.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		screen = forgot("nobody@example.com");
		// An unknown email gets "2" from the server, and the screen stays put.
		assertEquals("You are not registered", Screens.toast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void forgotPopupCancelAndCloseDismiss() {
		Register screen = Robolectric.buildActivity(Register.class).setup().get();
		// Reopens the popup for each button, so each one is checked on a fresh showing.
		for (int button : new int[] { R.id.ForgotCancel, R.id.close_img }) {
			screen.findViewById(R.id.txt_forgot).performClick();
			Dialog popup = ShadowDialog.getLatestDialog();
			popup.findViewById(button).performClick();
			assertEquals(false, popup.isShowing());
		}
	}
}
