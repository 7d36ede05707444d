package com.cyveto.zenralia.unity;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;
import com.zenralia.sdk.pay.utils.MjPaySdk;

/**
 * Stand-in for the VR SDK's Unity activity (the VR device SDK is not rebuilt here): Unity's
 * player activity that knows it has started; no pay callback is set on it.
 */
public class ZenraliaActivity extends UnityPlayerActivity {
	private static boolean mIsStart = false;
	private static MjPaySdk.MjPaySdkInnerCallBack innerCallBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mIsStart = true;
	}

	public static boolean isStart() {
		return mIsStart;
	}

	public static MjPaySdk.MjPaySdkInnerCallBack getInnerCallBack() {
		return innerCallBack;
	}
}
