/*
 * Shows the same payment confirmation as a single full-screen bitmap in an ImageView, for use
 * outside the VR view. The bitmap comes from ZenraliaPaySdkCanvas.drawValidation and is redrawn
 * whenever the message, the selected button or the touch highlight changes. The selection field
 * btnSelected is shared by the d-pad, Enter, Back and touch handlers. Committing a choice through
 * btnSelected() reports it to the first running host with a callback and finishes the activity. A
 * launch or new intent without a non-empty "sum" extra finishes it.
 */
package com.zenralia.sdk.pay.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cyveto.zenralia.input.ZenraliaInputManager;
import com.cyveto.zenralia.input.base.ZenraliaInputCallback;
import com.cyveto.zenralia.unity.ZenraliaActivity;
import com.zenralia.sdk.pay.activity.UnityPlayerActivity;
import com.zenralia.sdk.pay.utils.MjPaySdk;
import com.zenralia.sdk.pay.utils.MjPaySdkUtil;

/**
 * Non-VR version of the confirmation dialog. It is drawn as a full-screen bitmap and driven by
 * touch or controller keys.
 * @description 支付单屏双屏验证
 */

public class ZenraliaPayValidationSingleActivity extends Activity implements View.OnTouchListener, ZenraliaInputCallback {
    /**
     * Created only when init succeeds; connected in onResume and disconnected in onPause.
     */
    private ZenraliaInputManager joystick;

    private String msg = "";
    private ImageView imageView;

    /**
     * Window size in pixels, read once in init and passed to every drawValidation call so the
     * bitmap fills the screen.
     */
    private int screenWidth, screenHeigh;
    private int btnSelected = 0; // 当前选中的btnType,0未选中，1选中了取消按钮，2-选中了确认按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init must run first, because the initial drawing needs msg and the screen size that it
        // sets; when it returns false it has already called finish().
        if(init()) {

            // 设置绘制时以全屏进行
            setTheme(android.R.style.Theme_Dialog);
            // requestWindowFeature has to come before setContentView, which setContentViewByCanvas
            // calls, so these steps cannot be moved below it.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentViewByCanvas();

            // 设置背景为空
            getWindow().getDecorView().setBackground(null);

            joystick = ZenraliaInputManager.getZenraliaInputManager();
            joystick.AddProtocal("Protocol_Bluetooth");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new sum replaces the text and redraws with the current selection kept; a missing or
        // empty sum closes the dialog.
        String sum = intent.getStringExtra("sum");
        if(sum != null && !"".equals(sum)) {
            String tempMsg = MjPaySdkUtil.buildPayMsg(sum);
            // Nothing is redrawn when the built text is unchanged or the view was never created.
            if(!tempMsg.equals(msg) && imageView != null) {
                msg = tempMsg;
                imageView.setImageBitmap(ZenraliaPaySdkCanvas.drawValidation(screenWidth, screenHeigh, msg, btnSelected, isLandscape()));
            }
        } else {
            finish();
        }
        super.onNewIntent(intent);
    }

    // use canvas to draw dialog
    private void setContentViewByCanvas() {
        imageView = new ImageView(this);
        // The first drawing uses selection 0, so no button starts highlighted.
        imageView.setImageBitmap(ZenraliaPaySdkCanvas.drawValidation(screenWidth, screenHeigh, msg, 0, isLandscape()));
        setContentView(imageView);
    }

    private boolean isLandscape() {
        boolean landscape;
        Configuration conf = getResources().getConfiguration();
        // Any orientation other than landscape, including undefined, is drawn as portrait.
        switch (conf.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                landscape = true;
                break;
            default:
                landscape = false;
                break;
        }
        return landscape;
    }

    private boolean init() {
        boolean hasSum = false;
        Intent intent = getIntent();
        String sum = intent.getStringExtra("sum");
        // Only a non-empty sum opens the dialog; screen size is measured only on this path, since
        // nothing is drawn otherwise.
        if(sum != null && !"".equals(sum)) {
            msg = MjPaySdkUtil.buildPayMsg(sum);
            getScreenSize();
            hasSum = true;
        } else {
            finish();
        }
        return hasSum;
    }

    private void getScreenSize() {
        DisplayMetrics metric = new DisplayMetrics();
        // Measures the default display through the window manager; the values are not refreshed
        // later, for example on rotation.
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
        screenHeigh = metric.heightPixels;
    }

    @Override
    protected void onPause() {
        joystick.Disconnect();
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        joystick.Connect(this, null);

    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Controller events go to the input manager first; only those it does not consume reach
        // the normal Activity dispatch.
        if (joystick.dispatchGenericMotionEvent(event))
            return true;
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (joystick.dispatchKeyEvent(event))
            return true;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBluetoothAdapterStateChanged(int state) {
    }

    @Override
    public void onZenraliaDeviceAttached(String deviceName) {
    }

    @Override
    public void onZenraliaDeviceDetached(String deviceName) {
    }

    @Override
    public boolean onZenraliaKeyDown(String deviceName, int keyCode) {
        return false;
    }

    @Override
    public boolean onZenraliaKeyLongPress(String deviceName, int keyCode) {
        return false;
    }

    @Override
    public boolean onZenraliaKeyUp(String deviceName, int keyCode) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left and right use the same cycle, 0 to 1, 1 to 2 and 2 back to 1: the first
                // press highlights cancel, the second confirm, the third cancel again. The key is
                // reported as handled.
                if(btnSelected == 0) {
                    btnSelected = 1;
                } else if (btnSelected == 1) {
                    btnSelected = 2;
                } else if(btnSelected == 2) {
                    btnSelected = 1;
                }
                imageView.setImageBitmap(ZenraliaPaySdkCanvas.drawValidation(screenWidth, screenHeigh, msg, btnSelected, isLandscape()));
                result = true;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if(btnSelected == 0) {
                    btnSelected = 1;
                } else if (btnSelected == 1) {
                    btnSelected = 2;
                } else if(btnSelected == 2) {
                    btnSelected = 1;
                }
                imageView.setImageBitmap(ZenraliaPaySdkCanvas.drawValidation(screenWidth, screenHeigh, msg, btnSelected, isLandscape()));
                result = true;
                break;
            // Enter commits through btnSelected(), which does nothing while the selection is 0;
            // Back closes the dialog without notifying any host.
            case KeyEvent.KEYCODE_ENTER:
                btnSelected();
                break;
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                break;
        }
        return result;
    }

    private void btnSelected() {
        // 0 means no choice and nothing is reported; 2 reports continue and 1 reports cancel.
        // Hosts are tried in order (pay SDK, Unity player, Zenralia activity), and only the first
        // one running with a callback is called.
        if (btnSelected != 0) {
            boolean isContinue = btnSelected == 2;
            if (MjPaySdk.mIsStart && MjPaySdk.getInstance().getInnerCallBack() != null) {
                MjPaySdk.getInstance().getInnerCallBack().mjGetPayTokenValidationCallback(isContinue);
            } else if (UnityPlayerActivity.isStart() && UnityPlayerActivity.getInnerCallBack() != null) {
                UnityPlayerActivity.getInnerCallBack().mjGetPayTokenValidationCallback(isContinue);
            } else if (ZenraliaActivity.isStart() && ZenraliaActivity.getInnerCallBack() != null) {
                ZenraliaActivity.getInnerCallBack().mjGetPayTokenValidationCallback(isContinue);
            }
            finish();
        }
    }

    @Override
    public boolean onZenraliaMove(String deviceName, int axis, float x) {
        return false;
    }

    @Override
    public boolean onZenraliaMove(String deviceName, int axis, float x, float y, float z) {
        return false;
    }

    // 按下和弹起的点横纵坐标
    float upX = 0.0f, upY = 0.0f;
    // 按下的按钮类型
    int downBtnType = 0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        upX = event.getX();
        upY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 先判断取消按钮的范围，再判断确认按钮
                if (upX > ZenraliaPaySdkCanvas.btnCancelLeft
                        && upX < ZenraliaPaySdkCanvas.btnCancelRight
                        && upY > ZenraliaPaySdkCanvas.btnCancelTop
                        && upY < ZenraliaPaySdkCanvas.btnCancelBottom) {
                    btnSelected = 1;
                    imageView.setImageBitmap(ZenraliaPaySdkCanvas.drawValidation(screenWidth, screenHeigh, msg, btnSelected, isLandscape()));
                } else if (upX > ZenraliaPaySdkCanvas.btnConfirmLeft
                        && upX < ZenraliaPaySdkCanvas.btnConfirmRight
                        && upY > ZenraliaPaySdkCanvas.btnConfirmTop
                        && upY < ZenraliaPaySdkCanvas.btnConfirmBottom) {
                    btnSelected = 2;
                    imageView.setImageBitmap(ZenraliaPaySdkCanvas.drawValidation(screenWidth, screenHeigh, msg, btnSelected, isLandscape()));
                } else {
                    // 未选中按钮，不进行其他处理
                }
                // When the press misses both buttons, downBtnType takes whatever btnSelected
                // already held, for example 2 after a d-pad selection.
                downBtnType = btnSelected;
                break;
            // The choice is committed only when the finger lifts inside a button, so lifting
            // outside cancels the press and clears the highlight and the selection.
            case MotionEvent.ACTION_UP:
                // Example: press confirm, drag off and lift outside both buttons; btnSelected
                // becomes 0, the dialog is redrawn with no highlight and nothing is reported.
                boolean isSelected = false;
                // 先判断取消按钮的范围，再判断确认按钮
                if (upX > ZenraliaPaySdkCanvas.btnCancelLeft
                        && upX < ZenraliaPaySdkCanvas.btnCancelRight
                        && upY > ZenraliaPaySdkCanvas.btnCancelTop
                        && upY < ZenraliaPaySdkCanvas.btnCancelBottom) {
                    btnSelected = 1;
                    isSelected = true;
                } else if (upX > ZenraliaPaySdkCanvas.btnConfirmLeft
                        && upX < ZenraliaPaySdkCanvas.btnConfirmRight
                        && upY > ZenraliaPaySdkCanvas.btnConfirmTop
                        && upY < ZenraliaPaySdkCanvas.btnConfirmBottom) {
                    btnSelected = 2;
                    isSelected = true;
                } else {
                    // 未选中按钮，不进行其他处理
                }
                // The committed button is the one under the lift point, not the press point, so
                // pressing cancel and lifting on confirm reports continue.
                if(isSelected) {
                    // 有选中按钮处理
                    btnSelected();
                } else {
                    // 未选中任何按钮
                    btnSelected = 0;
                    imageView.setImageBitmap(ZenraliaPaySdkCanvas.drawValidation(screenWidth, screenHeigh, msg, 0, isLandscape()));

                }
                downBtnType = 0;
                break;
            // The highlight stays only while the finger is over the button it went down on;
            // otherwise the bitmap is drawn with none. btnSelected itself is not changed here,
            // only the drawn highlight.
            case MotionEvent.ACTION_MOVE:
                if (upX > ZenraliaPaySdkCanvas.btnCancelLeft
                        && upX < ZenraliaPaySdkCanvas.btnCancelRight
                        && upY > ZenraliaPaySdkCanvas.btnCancelTop
                        && upY < ZenraliaPaySdkCanvas.btnCancelBottom
                        && downBtnType == 1) {
                    imageView.setImageBitmap(ZenraliaPaySdkCanvas.drawValidation(screenWidth, screenHeigh, msg, btnSelected, isLandscape()));
                } else if (upX > ZenraliaPaySdkCanvas.btnConfirmLeft
                        && upX < ZenraliaPaySdkCanvas.btnConfirmRight
                        && upY > ZenraliaPaySdkCanvas.btnConfirmTop
                        && upY < ZenraliaPaySdkCanvas.btnConfirmBottom
                        && downBtnType == 2) {
                    imageView.setImageBitmap(ZenraliaPaySdkCanvas.drawValidation(screenWidth, screenHeigh, msg, btnSelected, isLandscape()));
                } else {
                    imageView.setImageBitmap(ZenraliaPaySdkCanvas.drawValidation(screenWidth, screenHeigh, msg, 0, isLandscape()));
                }
        }

        // Returning false marks every touch as not consumed, so the base handling still runs.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        upX = event.getX();
        upY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 先判断取消按钮的范围，再判断确认按钮
                if (upX > ZenraliaPaySdkCanvas.btnCancelLeft
                        && upX < ZenraliaPaySdkCanvas.btnCancelRight
                        && upY > ZenraliaPaySdkCanvas.btnCancelTop
                        && upY < ZenraliaPaySdkCanvas.btnCancelBottom) {
                    btnSelected = 1;
                    imageView.setImageBitmap(ZenraliaPaySdkCanvas.drawValidation(screenWidth, screenHeigh, msg, btnSelected, isLandscape()));
                } else if (upX > ZenraliaPaySdkCanvas.btnConfirmLeft
                        && upX < ZenraliaPaySdkCanvas.btnConfirmRight
                        && upY > ZenraliaPaySdkCanvas.btnConfirmTop
                        && upY < ZenraliaPaySdkCanvas.btnConfirmBottom) {
                    btnSelected = 2;
                    imageView.setImageBitmap(ZenraliaPaySdkCanvas.drawValidation(screenWidth, screenHeigh, msg, btnSelected, isLandscape()));
                } else {
                    // 未选中按钮，不进行其他处理
                }
                // A press outside both buttons keeps the previous selection as downBtnType.
                downBtnType = btnSelected;
                break;
            case MotionEvent.ACTION_UP:
                boolean isSelected = false;
                // 先判断取消按钮的范围，再判断确认按钮
                if (upX > ZenraliaPaySdkCanvas.btnCancelLeft
                        && upX < ZenraliaPaySdkCanvas.btnCancelRight
                        && upY > ZenraliaPaySdkCanvas.btnCancelTop
                        && upY < ZenraliaPaySdkCanvas.btnCancelBottom) {
                    btnSelected = 1;
                    isSelected = true;
                } else if (upX > ZenraliaPaySdkCanvas.btnConfirmLeft
                        && upX < ZenraliaPaySdkCanvas.btnConfirmRight
                        && upY > ZenraliaPaySdkCanvas.btnConfirmTop
                        && upY < ZenraliaPaySdkCanvas.btnConfirmBottom) {
                    btnSelected = 2;
                    isSelected = true;
                } else {
                    // 未选中按钮，不进行其他处理
                }
                // Lifting inside a button commits it and finishes; lifting elsewhere clears the
                // selection and the highlight.
                if(isSelected) {
                    // 有选中按钮处理
                    btnSelected();
                } else {
                    // 未选中任何按钮
                    btnSelected = 0;
                    imageView.setImageBitmap(ZenraliaPaySdkCanvas.drawValidation(screenWidth, screenHeigh, msg, 0, isLandscape()));

                }
                downBtnType = 0;
                break;
            // The highlight follows the finger only over the button the press began on.
            case MotionEvent.ACTION_MOVE:
                if (upX > ZenraliaPaySdkCanvas.btnCancelLeft
                        && upX < ZenraliaPaySdkCanvas.btnCancelRight
                        && upY > ZenraliaPaySdkCanvas.btnCancelTop
                        && upY < ZenraliaPaySdkCanvas.btnCancelBottom
                        && downBtnType == 1) {
                    imageView.setImageBitmap(ZenraliaPaySdkCanvas.drawValidation(screenWidth, screenHeigh, msg, btnSelected, isLandscape()));
                } else if (upX > ZenraliaPaySdkCanvas.btnConfirmLeft
                        && upX < ZenraliaPaySdkCanvas.btnConfirmRight
                        && upY > ZenraliaPaySdkCanvas.btnConfirmTop
                        && upY < ZenraliaPaySdkCanvas.btnConfirmBottom
                        && downBtnType == 2) {
                    imageView.setImageBitmap(ZenraliaPaySdkCanvas.drawValidation(screenWidth, screenHeigh, msg, btnSelected, isLandscape()));
                } else {
                    imageView.setImageBitmap(ZenraliaPaySdkCanvas.drawValidation(screenWidth, screenHeigh, msg, 0, isLandscape()));
                }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

}
