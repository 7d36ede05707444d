package com.cyveto.zenralia;

import android.util.Log;

/**
 * Stand-in for the VR device and renderer SDK (not rebuilt here). It has no device: it logs what
 * it is asked to draw, gives eye textures of a fixed size with no texture of their own, knows no
 * last chosen world and has a glasses catalogue of one manufacturer, product and glass.
 */
public class ZenraliaSDK {
	private static final String TAG = "ZenraliaSDK";
	private static final int EYE_WIDTH = 1024;
	private static final int EYE_HEIGHT = 1024;

	public static void LogTrace(String msg) {
		Log.d(TAG, msg);
	}

	public static EyeTextureParameter GetEyeTextureParameter(int eye) {
		EyeTextureParameter parameter = new EyeTextureParameter();
		parameter.m_Width = EYE_WIDTH;
		parameter.m_Height = EYE_HEIGHT;
		return parameter;
	}

	public static void SetOverlayPosition(float x, float y, float width, float height) {
		Log.d(TAG, "SetOverlayPosition " + x + " " + y + " " + width + " " + height);
	}

	public static void DrawTextureWithOverlay(int leftEyeTexture, int rightEyeTexture, int overlayTexture, int mode) {
		Log.d(TAG, "DrawTextureWithOverlay " + leftEyeTexture + " " + rightEyeTexture + " " + overlayTexture);
	}

	/** No world has been chosen on this stand-in. */
	public static String GetLastZenraliaWorld(String lang) {
		return "";
	}

	public static String GetGlassesList(String lang) {
		return "[{\"Name\":\"Zenralia\",\"Products\":[{\"Name\":\"Zenralia VR\","
				+ "\"Glasses\":[{\"Name\":\"Zenralia VR 1\",\"Key\":\"ZENRALIA_VR_1\"}]}]}]";
	}
}
