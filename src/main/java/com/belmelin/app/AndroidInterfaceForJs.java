package com.belmelin.app;

import android.content.Context;

public class AndroidInterfaceForJs {
	private Context mContext;
	private WebViewActivity webViewActivity;
	public AndroidInterfaceForJs(WebViewActivity webViewActivity) {
		this.webViewActivity = webViewActivity;
		this.mContext = webViewActivity;
	}
	
	public void CloseView()
	{
		webViewActivity.finish();
	}
}
