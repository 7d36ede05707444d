package com.cyveto.zenralia;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the VR SDK's activity (the VR device SDK is not rebuilt here): it gives the
 * surface view its subclass renders through.
 */
public class ZenraliaVrActivity extends Activity {
	private ZenraliaSurfaceView mSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSurfaceView = new ZenraliaSurfaceView(this);
	}

	public ZenraliaSurfaceView getSurfaceView() {
		return mSurfaceView;
	}
}
