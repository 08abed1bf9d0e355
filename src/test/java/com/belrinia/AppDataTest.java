/*
 * Checks two AppData helpers under Robolectric: the text and gravity of ToastMessage's toast, and
 * isConnectingToInternet with networks connected and then all disconnected.
 */
package com.belrinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

	@Test
	public void toastMessageShowsTheCustomToast() {
		AppData.ToastMessage("Saved", Screens.app());
		assertEquals("Saved", Screens.toast());
		assertEquals(Gravity.CENTER_VERTICAL, ShadowToast.getLatestToast().getGravity());
	}

	@Test
	public void internetIsReportedOnlyWhileANetworkIsConnected() {
		Context app = Screens.app();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric's default connectivity counts as connected, as this first assertion shows.
		assertTrue(AppData.isConnectingToInternet(app));

		for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
			// Every network the manager lists is marked disconnected, leaving none connected for
			// isConnectingToInternet to find.
			shadowOf(connectivity).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
		}
		assertFalse(AppData.isConnectingToInternet(app));
	}
}
