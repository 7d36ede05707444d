/*
 * Exposes a JavaScript-callable bridge that lets page script close the WebViewActivity hosting it.
 */
package com.belmelin.app;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class AndroidInterfaceForJs {
	private Context mContext;
	private WebViewActivity webViewActivity;
	public AndroidInterfaceForJs(WebViewActivity webViewActivity) {
		this.webViewActivity = webViewActivity;
		this.mContext = webViewActivity;
	}
	
	/**
	 * Only methods carrying this annotation are callable from page script.
	 */
	@JavascriptInterface
	public void CloseView()
	{
		webViewActivity.finish();
	}
}
