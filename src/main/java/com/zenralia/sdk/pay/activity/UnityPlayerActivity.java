/*
 * Unity player activity for the pay SDK. Its static state lets other code check whether it has
 * been created and fetch the stored inner callback.
 */
package com.zenralia.sdk.pay.activity;

import android.os.Bundle;

import com.zenralia.sdk.pay.utils.MjPaySdk;

/**
 * 支付SDK的Unity播放页
 */
public class UnityPlayerActivity extends com.unity3d.player.UnityPlayerActivity {

    private static boolean mIsStart = false;
    private static MjPaySdk.MjPaySdkInnerCallBack innerCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static and never set back to false, so isStart stays true for the rest of the process
        // once any instance is created.
        mIsStart = true;
    }

    public static boolean isStart() {
        return mIsStart;
    }

    public static MjPaySdk.MjPaySdkInnerCallBack getInnerCallBack() {
        return innerCallBack;
    }
}
