/*
 * Robolectric tests that drive the app through its entry points: the launcher, handler messages,
 * UnityHelp dialogs, the WeChat callback activity, the web page activity, a broadcast and
 * PayResult parsing. Messages to Unity are checked through log lines of tag "Unity" of the form
 * "WindowsRoot.Method(arg)". Dialogs and toasts are read through Robolectric shadows.
 */
package com.belmelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belmelin.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * The Robolectric application, used for the package manager, intents and broadcasts.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void printLogs() {
		// Echoes logs to standard output. ShadowLog still keeps them, so the logged checks can
		// read them.
		ShadowLog.stream = System.out;
	}

	/** What the WeChat SDK logs when registerApp is called on a device without WeChat. */
	private static boolean wechatRegistrationAttempted() {
		return logged("MicroMsg.SDK.WXApiImplV10", "register app failed for wechat app signature check failed");
	}

	private static boolean logged(String tag, String msg) {
		// Needs an exact message match, not a substring.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
	}

	private static void idle() {
		// Runs the work queued on the main looper. Handler messages and dialog button clicks only
		// take effect after this.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private CustomUnityPlayerActivity start() {
		// setup runs create, start and resume, so the static Instance and its mHandler exist
		// before UnityHelp posts to them.
		return Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup().get();
	}

	/** The README's start command: the manifest's launcher, as the home screen starts it. */
	@Test
	public void launcherStarts() throws Exception {
		// Takes the launcher from the manifest instead of naming a class, so the test follows
		// whatever the manifest declares.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		assertSame(activity, CustomUnityPlayerActivity.Instance);
		assertTrue(wechatRegistrationAttempted());
		assertTrue(logged("Unity", "UnityPlayerActivity started: com.belmelin.app.CustomUnityPlayerActivity"));
	}

	@Test
	public void alipayResultSendsTheTradeNumberToUnity() {
		CustomUnityPlayerActivity activity = start();
		// Has to be set before the message runs, because the handler reads it when it handles the
		// result.
		UnityHelp.getInstance().CurAliTradeNo = "T2026";
		// Message 1 carries the raw Alipay result string as obj. The test expects it to send
		// CurAliTradeNo to OnPluginPayFinish.
		activity.mHandler.obtainMessage(1, "resultStatus={9000};result={success=\"true\"};memo={}").sendToTarget();
		idle();
		assertTrue(logged("Unity", "WindowsRoot.OnPluginPayFinish(T2026)"));
	}

	@Test
	public void toastShowsTheText() {
		// Message 12 carries the toast text as obj.
		start().mHandler.obtainMessage(12, "你好").sendToTarget();
		idle();
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alertShowsTitleAndText() {
		start();
		UnityHelp.getInstance().Alert("提示", "网络异常");
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals("网络异常", shadowOf(dialog).getMessage());
	}

	@Test
	public void confirmSendsTheChoiceToUnity() {
		start();
		UnityHelp.getInstance().Confirm("支付", "确定支付吗");
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定支付吗", shadowOf(dialog).getMessage());
		// Cancel is the negative button and should send "0". The idle lets the click's work run.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(logged("Unity", "WindowsRoot.OnConfirmResult(0)"));
	}

	@Test
	public void imageSourceChoiceGoesToUnity() {
		start();
		UnityHelp.getInstance().SelectImgSource();
		idle();
		// Row 1 is 相册, which maps to "album".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
		assertTrue(logged("Unity", "WindowsRoot.OnSelectImgSource(album)"));
	}

	@Test
	public void wechatLoginCodeGoesToUnityOnlyWhenOk() {
		WXEntryActivity ok = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = BaseResp.ErrCode.ERR_OK;
		resp.code = "CODE1";
		// With ERR_OK, the code reaches Unity and the activity finishes.
		ok.onResp(resp);
		assertTrue(logged("Unity", "WindowsRoot.OnWxLoginWithCode(CODE1)"));
		assertTrue(ok.isFinishing());

		WXEntryActivity denied = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		// The same response object is reused with a denial. The new code must not reach Unity, but
		// the activity must still finish.
		resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
		resp.code = "CODE2";
		denied.onResp(resp);
		assertFalse(logged("Unity", "WindowsRoot.OnWxLoginWithCode(CODE2)"));
		assertTrue(denied.isFinishing());
	}

	@Test
	public void webPageLoadsItsUrlAndClosesItself() throws Exception {
		Intent intent = new Intent(app, WebViewActivity.class).putExtra("url", "https://example.com/notice");
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.WebViewId);
		assertEquals("https://example.com/notice", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());

		Object page = shadowOf(webView).getJavascriptInterface("Android");
		// Checks for the annotation by reflection, because WebView exposes only
		// @JavascriptInterface methods to page scripts.
		assertTrue(page.getClass().getMethod("CloseView").isAnnotationPresent(JavascriptInterface.class));
		((AndroidInterfaceForJs) page).CloseView();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wechatRefreshBroadcastRegistersTheApp() {
		// WeChat's refresh action. The app's receiver should register the app again, which shows
		// up as the same log line as at launch.
		app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		idle();
		assertTrue(wechatRegistrationAttempted());
	}

	@Test
	public void payResultReadsBracesAndMissingKeysAsEmpty() {
		// Splitting on ";" gives "resultStatus={6001}" and "memo={用户取消}". The first fills
		// resultStatus with "6001"; memo matches neither key, so result stays "".
		PayResult result = new PayResult("resultStatus={6001};memo={用户取消}");
		assertEquals("6001", result.getResultStatus());
		assertEquals("", result.getResult());
	}
}
