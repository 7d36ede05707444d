package com.cyveto.zenralia.input.base;

/**
 * Stand-in for the VR SDK's controller callback (the VR device SDK is not rebuilt here).
 */
public interface ZenraliaInputCallback {
	void onBluetoothAdapterStateChanged(int state);

	void onZenraliaDeviceAttached(String deviceName);

	void onZenraliaDeviceDetached(String deviceName);

	boolean onZenraliaKeyDown(String deviceName, int keyCode);

	boolean onZenraliaKeyLongPress(String deviceName, int keyCode);

	boolean onZenraliaKeyUp(String deviceName, int keyCode);

	boolean onZenraliaMove(String deviceName, int axis, float value);

	boolean onZenraliaMove(String deviceName, int axis, float x, float y, float z);
}
