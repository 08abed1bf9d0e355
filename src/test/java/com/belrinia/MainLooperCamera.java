package com.belrinia;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * The host's camera as a device has it: takePicture's callbacks come on the thread that opened
 * the camera (the main looper), not on the thread that asked for the picture.
 */
@Implements(Camera.class)
public class MainLooperCamera extends ShadowCamera {

	@Implementation
	@Override
	protected void takePicture(final Camera.ShutterCallback shutter, final Camera.PictureCallback raw,
			final Camera.PictureCallback jpeg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				MainLooperCamera.super.takePicture(shutter, raw, jpeg);
			}
		});
	}
}
