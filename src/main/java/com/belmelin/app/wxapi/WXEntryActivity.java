/*
 * Receives WeChat OpenSDK callbacks. onCreate and onNewIntent pass the incoming intent to
 * api.handleIntent, which calls back onReq or onResp on this activity. A successful SendAuth
 * response has its login code sent to the Unity object WindowsRoot through OnWxLoginWithCode, and
 * every response then finishes the activity; requests are only logged.
 */
package com.belmelin.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The api field is built lazily here and in onNewIntent, so whichever entry point runs
		// first creates it.
		if (api == null) {
			api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		}
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d("onReq", req.getClass().getName());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (api == null) {
			api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		}
		super.onNewIntent(intent);
		// Replacing the stored intent keeps later getIntent calls from returning the intent the
		// activity first started with.
		setIntent(intent);
		api.handleIntent(intent, this);
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("onResp", resp.getClass().getName());
		Log.d("onResp", String.valueOf(resp.errCode));
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// Forward the WeChat login auth code to the Unity side
				if(resp.getClass().equals(SendAuth.Resp.class)){
					final String code = ((SendAuth.Resp) resp).code;
					UnityPlayer.UnitySendMessage("WindowsRoot", "OnWxLoginWithCode", code);
			    }
				break;
		}

		finish();
	}
}
