package com.cyveto.zenralia;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

/**
 * Stand-in for the VR SDK's surface view (the SDK's distortion renderer is not rebuilt here). No
 * GL surface exists here, so requestRender hands the frame to the renderer itself, as the GL
 * thread would: onSurfaceCreated and onSurfaceChanged before the first frame, then onDrawFrame.
 * onResume stands for the surface coming up and draws that first frame, as GLSurfaceView does
 * once in RENDERMODE_WHEN_DIRTY.
 */
public class ZenraliaSurfaceView extends GLSurfaceView {
	private static final String TAG = "ZenraliaSurfaceView";
	private Renderer mRenderer;
	private boolean mSurfaceReady = false;

	public ZenraliaSurfaceView(Context context) {
		super(context);
	}

	public void setTimeWarp(boolean timeWarp) {
		Log.d(TAG, "setTimeWarp " + timeWarp);
	}

	public void setMultiThread(boolean multiThread) {
		Log.d(TAG, "setMultiThread " + multiThread);
	}

	public void setGlassesKey(String key) {
		Log.d(TAG, "setGlassesKey " + key);
	}

	public static void OnSurfaceChanged(int width, int height) {
		Log.d(TAG, "OnSurfaceChanged " + width + "x" + height);
	}

	@Override
	public void setRenderer(Renderer renderer) {
		mRenderer = renderer;
		super.setRenderer(renderer);
	}

	@Override
	public void onResume() {
		super.onResume();
		requestRender();
	}

	@Override
	public void requestRender() {
		if (!mSurfaceReady) {
			mSurfaceReady = true;
			mRenderer.onSurfaceCreated(null, null);
			mRenderer.onSurfaceChanged(null, getWidth(), getHeight());
		}
		mRenderer.onDrawFrame(null);
	}
}
