package com.belrinia;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The camera's live picture. The camera is opened when the Preview is made; Capturecamera takes
 * pictures with it and releases it.
 */
public class Preview extends SurfaceView implements SurfaceHolder.Callback {

	public Camera camera;

	public Preview(Context context, int cameraId) {
		super(context);
		camera = Camera.open(cameraId);
		getHolder().addCallback(this);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
