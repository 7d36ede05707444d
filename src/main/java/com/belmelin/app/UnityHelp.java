/*
 * Gives Unity scripts native Android dialogs. Alert and Confirm first store their title and text
 * in this singleton, and SelectImgSource stores nothing. Each then posts a message code to the
 * activity's handler: 13 for alert, 10 for confirm, 11 for image source. The matching Internal
 * method later reads the stored text and builds an AlertDialog. The confirm and image-source
 * dialogs send the user's choice back to the Unity object WindowsRoot through UnitySendMessage.
 * The start has to store its text before the message runs, because the Internal methods read only
 * these fields.
 */
package com.belmelin.app;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

/**
 * Called by the Unity scripts. Each start stores what its dialog shows and posts its message to
 * CustomUnityPlayerActivity.Instance.mHandler, which shows the dialog on the UI thread.
 */
public class UnityHelp {
	/**
	 * Created on the first getInstance call. Unity callers and the handler side must share this
	 * one object, so that the Internal methods read the text the start methods stored.
	 */
	private static UnityHelp instance = null;

	/** 支付宝订单号，Unity 支付前设置，支付结果返回时交回 WindowsRoot.OnPluginPayFinish */
	public String CurAliTradeNo = "";

	/**
	 * Written by Alert and read by AlertInternal. A second Alert before the first message is
	 * handled replaces the text, so both dialogs show the second text.
	 */
	private String alertTitle = "";
	private String alertText = "";
	/**
	 * Written by Confirm and read by ConfirmInternal, in the same way as the alert pair.
	 */
	private String confirmTitle = "";
	private String confirmText = "";

	public static UnityHelp getInstance() {
		if (instance == null) {
			instance = new UnityHelp();
		}
		return instance;
	}

	public void Alert(String title, String text) {
		alertTitle = title;
		alertText = text;
		// The dialog is not built here. The handler calls for it when message 13 runs, and in the
		// tests that happens only after the main looper idles.
		CustomUnityPlayerActivity.Instance.mHandler.sendEmptyMessage(13);
	}

	public void Confirm(String title, String text) {
		confirmTitle = title;
		confirmText = text;
		CustomUnityPlayerActivity.Instance.mHandler.sendEmptyMessage(10);
	}

	public void SelectImgSource() {
		CustomUnityPlayerActivity.Instance.mHandler.sendEmptyMessage(11);
	}

	public void AlertInternal() {
		new AlertDialog.Builder(CustomUnityPlayerActivity.Instance)
				.setTitle(alertTitle)
				.setMessage(alertText)
				.setPositiveButton("确定", null)
				.show();
	}

	/** 确定: WindowsRoot.OnConfirmResult("1")，取消: OnConfirmResult("0") */
	public void ConfirmInternal() {
		new AlertDialog.Builder(CustomUnityPlayerActivity.Instance)
				.setTitle(confirmTitle)
				.setMessage(confirmText)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The confirm button sends "1" and the cancel button sends "0". Dismissing
						// the dialog in any other way sends nothing.
						UnityPlayer.UnitySendMessage("WindowsRoot", "OnConfirmResult", "1");
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						UnityPlayer.UnitySendMessage("WindowsRoot", "OnConfirmResult", "0");
					}
				})
				.show();
	}

	/** 相机: WindowsRoot.OnSelectImgSource("camera")，相册: OnSelectImgSource("album") */
	public void SelectImgSourceInternal() {
		// Must stay in the same order as the shown labels, because which is the tapped row.
		// Tapping row 1 (相册) sends "album".
		final String[] sources = {"camera", "album"};
		new AlertDialog.Builder(CustomUnityPlayerActivity.Instance)
				.setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						UnityPlayer.UnitySendMessage("WindowsRoot", "OnSelectImgSource", sources[which]);
					}
				})
				.show();
	}
}
