/*
 * A Unity player activity that registers the app with WeChat during creation and publishes itself
 * through the static Instance field. Other code can then post messages to its public Handler. The
 * handler routes on the message code: the Alipay flag parses and logs the payment result, then
 * notifies Unity. Codes 10, 11 and 13 run UnityHelp's confirm, image-source and alert steps. Code
 * 12 shows the message's string as a toast.
 */
package com.belmelin.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.cyveto.zenralia.unity.ZenraliaActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

@SuppressLint("HandlerLeak")
public class CustomUnityPlayerActivity extends ZenraliaActivity {
	private IWXAPI api;
	public static CustomUnityPlayerActivity Instance=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

    	// The static field is set before the superclass setup, so the handler's toast case can use
    	// it as a context.
    	CustomUnityPlayerActivity.Instance = this;
    	
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		if (api == null) {
			api = WXAPIFactory.createWXAPI(this,
					"YOUR_WECHAT_APP_ID", true);
		}
		// 将该app注册到微信
		api.registerApp("YOUR_WECHAT_APP_ID");
		Log.d("wxapi", "registerApp");
        super.onCreate(savedInstanceState);
    }
	
	/** 支付宝 */
    private static final int SDK_PAY_FLAG = 1;
    
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
    			String resultInfo = payResult.getResult();
    			String resultStatus = payResult.getResultStatus();
    			Log.d("ali pay",resultInfo);
    			Log.d("ali pay",resultStatus);

                // Unity receives the trade number stored on UnityHelp, not the result status
                // logged above.
                UnityPlayer.UnitySendMessage("WindowsRoot", "OnPluginPayFinish",UnityHelp.getInstance().CurAliTradeNo);
                break;
            }        
            case 11:{
            	UnityHelp.getInstance().SelectImgSourceInternal();
            	break;
            }
            case 12:{
            	 // The cast assumes the sender put a String in msg.obj for code 12.
            	 String m = (String) msg.obj;
                 Toast.makeText(Instance,m, Toast.LENGTH_SHORT).show();
            	break;
            }
            case 13:{
            	UnityHelp.getInstance().AlertInternal();
            	break;
            }
            case 10:{
            	UnityHelp.getInstance().ConfirmInternal();
            	break;
            }
            default:
                break;
            }
        };
    };
}
