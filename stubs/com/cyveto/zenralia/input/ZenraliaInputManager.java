package com.cyveto.zenralia.input;

import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.cyveto.zenralia.input.base.ZenraliaInputCallback;

/**
 * Stand-in for the VR SDK's controller manager (the VR device SDK is not rebuilt here). Its only
 * input is the Android events it is handed: key down/up and stick moves go to the connected
 * callback, whose answer it returns.
 */
public class ZenraliaInputManager {
	private static final String TAG = "ZenraliaInputManager";
	private static ZenraliaInputManager instance = null;
	private ZenraliaInputCallback mCallback;

	public static ZenraliaInputManager getZenraliaInputManager() {
		if (instance == null) {
			instance = new ZenraliaInputManager();
		}
		return instance;
	}

	public void AddProtocal(String protocol) {
		Log.d(TAG, "AddProtocal " + protocol);
	}

	/** options: not used by this stand-in. */
	public void Connect(ZenraliaInputCallback callback, Object options) {
		mCallback = callback;
	}

	public void Disconnect() {
		mCallback = null;
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		if (mCallback == null) {
			return false;
		}
		String deviceName = getDeviceName(event.getDevice());
		switch (event.getAction()) {
			case KeyEvent.ACTION_DOWN:
				return mCallback.onZenraliaKeyDown(deviceName, event.getKeyCode());
			case KeyEvent.ACTION_UP:
				return mCallback.onZenraliaKeyUp(deviceName, event.getKeyCode());
			default:
				return false;
		}
	}

	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		if (mCallback == null || event.getAction() != MotionEvent.ACTION_MOVE) {
			return false;
		}
		String deviceName = getDeviceName(event.getDevice());
		boolean x = mCallback.onZenraliaMove(deviceName, MotionEvent.AXIS_X, event.getAxisValue(MotionEvent.AXIS_X));
		boolean y = mCallback.onZenraliaMove(deviceName, MotionEvent.AXIS_Y, event.getAxisValue(MotionEvent.AXIS_Y));
		return x || y;
	}

	private static String getDeviceName(InputDevice device) {
		return device == null ? "" : device.getName();
	}
}
