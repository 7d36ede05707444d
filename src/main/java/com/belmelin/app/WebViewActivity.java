package com.belmelin.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page of the starting intent's "url". The page closes it with Android.CloseView().
 */
public class WebViewActivity extends Activity {

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		WebView webView = findViewById(R.id.WebViewId);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new AndroidInterfaceForJs(this), "Android");
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
