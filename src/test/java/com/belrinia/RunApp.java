/*
 * Builds the manifest's launcher activity, prints its visible text views, and can log in and print
 * whichever screen follows. show builds an activity from an intent and dumps its view tree, and
 * print walks that tree. awaitDialogClosed is also used by RegisterTest to wait out the login
 * request.
 */
package com.belrinia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: boots the app in Robolectric, opens the launcher screen of the manifest and prints
 * it. With -Dbelrinia.url the app talks to that server; with -Demail and -Dpassword it logs in
 * and prints the screen that follows. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void start() throws Exception {
		if (System.getProperty("belrinia.url") != null) {
			// The override must land before any screen is built, since screens read this static
			// field.
			AppData.BelriNia_Url = System.getProperty("belrinia.url");
		}
		Context app = RuntimeEnvironment.getApplication();
		// The launcher intent comes from the package manager, so the start screen is whatever the
		// manifest declares.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = show(launch);

		String email = System.getProperty("email");
		if (email != null) {
			System.out.println("Logging in as " + email);
			((EditText) screen.findViewById(R.id.Et_mail)).setText(email);
			((EditText) screen.findViewById(R.id.Et_password)).setText(System.getProperty("password", ""));
			screen.findViewById(R.id.RLregister).performClick();
			awaitDialogClosed(10000);
			// The screen's toasts use a custom view whose text sits in R.id.txt.
			Toast toast = ShadowToast.getLatestToast();
			if (toast != null) {
				System.out.println("Toast: " + ((TextView) toast.getView().findViewById(R.id.txt)).getText());
			}
			Intent next = shadowOf(screen).getNextStartedActivity();
			System.out.println(next == null ? "Still on the login screen" : "Next screen:");
			if (next != null) {
				show(next);
			}
		}
	}

	/** Idles the main looper until the latest dialog (an AsyncTask's progress) is closed. */
	static void awaitDialogClosed(long millis) throws InterruptedException {
		// Because the loop is do-while, it idles at least once even with a zero timeout. Once the
		// deadline passes, it returns quietly with the dialog still open.
		long end = System.currentTimeMillis() + millis;
		do {
			// Runs whatever the background work has posted to the main looper, including the step
			// that dismisses the dialog.
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog == null || !dialog.isShowing()) {
				return;
			}
			// Gives the background thread time to finish before the next idle.
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	private static Activity show(Intent intent) throws ClassNotFoundException {
		// asSubclass throws ClassCastException when the intent names a class that is not an
		// Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("Screen: " + type.getSimpleName());
		print(activity.getWindow().getDecorView());
		return activity;
	}

	private static void print(View view) {
		// isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
		// skipped.
		if (!view.isShown()) {
			return;
		}
		// EditText and Button are TextViews, so they print here, and their children are not
		// walked.
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Views without an id print no name. Others print their resource entry name, for
			// example " Et_mail".
			String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
			System.out.println("  " + view.getClass().getSimpleName() + id + ": \"" + text.getText() + "\""
					+ (text.getHint() == null ? "" : " (hint: " + text.getHint() + ")"));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
