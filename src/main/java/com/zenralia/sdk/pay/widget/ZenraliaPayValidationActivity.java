/*
 * Shows the payment-confirmation dialog inside the VR view. init reads the launch extras, a
 * ZenraliaPayValidationRender draws the dialog on demand, and controller input moves or commits a
 * selection. The highlighted button lives in the ValidationTexture singleton, which both this
 * activity and the renderer read. The activity changes the selection there and then calls
 * requestRender to show it. Committing a choice reports it to the first running host that has a
 * callback and closes the activity; a launch without a non-empty "sum" extra closes it at once.
 */
package com.zenralia.sdk.pay.widget;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.cyveto.zenralia.ZenraliaSDK;
import com.cyveto.zenralia.ZenraliaSurfaceView;
import com.cyveto.zenralia.ZenraliaVrActivity;
import com.cyveto.zenralia.input.ZenraliaInputManager;
import com.cyveto.zenralia.input.base.ZenraliaInputCallback;
import com.cyveto.zenralia.unity.ZenraliaActivity;
import com.zenralia.sdk.pay.activity.UnityPlayerActivity;
import com.zenralia.sdk.pay.utils.MjPaySdk;
import com.zenralia.sdk.pay.utils.MjPaySdkUtil;
import com.zenralia.sdk.pay.widget.mudoles.ManufacturerList;

import org.json.JSONObject;

public class ZenraliaPayValidationActivity extends ZenraliaVrActivity implements ZenraliaInputCallback {
    /**
     * Payment text built from the "sum" extra by MjPaySdkUtil.buildPayMsg; kept here so
     * onNewIntent can compare against it before pushing a new one to the renderer.
     */
    private String msg = "";
    private boolean isUnity = false;

    private ZenraliaPayValidationRender render;
    private ZenraliaSurfaceView mView;

    private ZenraliaInputManager joystick;
    /**
     * Arms the one-shot stick toggle in onZenraliaMove: cleared after a toggle and set again only
     * when the stick returns inside the 0.5 dead zone.
     */
    private boolean inputFlag = true;

    /**
     * Key from the "mjSdkGlassesKey" extra, normalised by init to "" when absent so onCreate can
     * tell when to fall back to getGlassesKey().
     */
    private String mjSdkGlassesKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init returns false only after it has already called finish(), so in that case no
        // renderer, view setup or joystick is created.
        if (init()) {
            render = new ZenraliaPayValidationRender(this);
            // Both values are handed over before the renderer is attached, so the first frame
            // already carries the right message and mode.
            render.setIsUnity(isUnity);
            render.setMsg(msg);

            mView = super.getSurfaceView();
            // Hardware setup
            mView.setTimeWarp(true);
            mView.setMultiThread(true);
            // Asks for 8-bit red, green, blue and alpha with a 16-bit depth buffer and no stencil;
            // the alpha channel matches the translucent holder format set below.
            mView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            mView.setRenderer(render);
            mView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            // Frames are drawn only when requestRender is called, which is why every selection or
            // message change in this class is followed by that call.
            mView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            mView.requestFocus();
            mView.setFocusableInTouchMode(true);
            setContentView(mView);

            // The key is resolved after setContentView. A key passed in the launch extras is used
            // as given; otherwise getGlassesKey() may return an empty string if both lookups fail.
            String key = "".equals(mjSdkGlassesKey) ? getGlassesKey() : mjSdkGlassesKey;
            mView.setGlassesKey(key);

            joystick = ZenraliaInputManager.getZenraliaInputManager();
            // Registers the Bluetooth controller protocol here; the connection itself is opened in
            // onResume and closed in onPause.
            joystick.AddProtocal("Protocol_Bluetooth");

        }
    }

    /**
     * The key from the last Zenralia world takes priority. If that JSON is missing or has no
     * Glass.Key, the first glass of the first product of the first manufacturer is used. Each step
     * swallows its own exception, so the result is never null from the first path.
     */
    private String getGlassesKey() {
        String key = "";
        try {
            String json = ZenraliaSDK.GetLastZenraliaWorld("zh");
            JSONObject jsonObject = new JSONObject(json);
            key = jsonObject.getJSONObject("Glass").getString("Key");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (key == null || "".equals(key)) {
                // Reached both when the world JSON had no usable key and when parsing threw,
                // because the first catch leaves key at "".
                key = ManufacturerList.getInstance("zh").mManufaturerList.get(0).mProductList.get(0).mGlassList.get(0).mKey;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String sum = intent.getStringExtra("sum");
        // A new intent with a sum updates the message in place; one without a sum closes the
        // dialog instead.
        if(sum != null && !"".equals(sum)) {
            String tempMsg = MjPaySdkUtil.buildPayMsg(sum);
            // The text is replaced and redrawn only when it differs and the renderer exists, which
            // avoids redundant redraw work.
            if(!tempMsg.equals(msg) && render != null && mView != null) {
                msg = tempMsg;
                render.setMsg(msg);
                mView.requestRender();
            }
        } else {
            finish();
        }
        super.onNewIntent(intent);
    }

    private boolean init() {
        boolean hasSum = false;
        isUnity = false;
        Intent intent = getIntent();
        String sum = intent.getStringExtra("sum");
        if (sum != null && !"".equals(sum)) {
            msg = MjPaySdkUtil.buildPayMsg(sum);
            mjSdkGlassesKey = intent.getStringExtra("mjSdkGlassesKey");
            if (mjSdkGlassesKey == null) {
                mjSdkGlassesKey = "";
            }
            isUnity = intent.getBooleanExtra("isUnity", false);
            hasSum = true;
        } else {
            finish();
        }
        return hasSum;
    }


    @Override
    protected void onPause() {
        // The controller is disconnected before the surface pauses and reconnected after it
        // resumes, keeping the two lifecycles paired.
        joystick.Disconnect();

        super.onPause();
        mView.onPause();

    }


    @Override
    protected void onResume() {
        super.onResume();
        mView.onResume();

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
            // Left and right both call btnSelectionChange, so either direction moves the highlight
            // the same way; the key is reported as handled.
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                result = true;
                ValidationTexture.getInstance().btnSelectionChange();
                mView.requestRender();
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
                btnSelected();
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_BUTTON_B:
                finish();
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Selection 0 means nothing is chosen and nothing is reported. Selection 2 means continue, and
     * any other non-zero value means cancel. Only the first running host (pay SDK, Unity player,
     * Zenralia activity) with a callback receives the result.
     */
    private void btnSelected() {
        if (ValidationTexture.getInstance().getSelectedBtn() != 0) {
            boolean isContinue = ValidationTexture.getInstance().getSelectedBtn() == 2;
            if (MjPaySdk.mIsStart && MjPaySdk.getInstance().getInnerCallBack() != null) {
                MjPaySdk.getInstance().getInnerCallBack().mjGetPayTokenValidationCallback(isContinue);
            } else if (UnityPlayerActivity.isStart() && UnityPlayerActivity.getInnerCallBack()!= null) {
                UnityPlayerActivity.getInnerCallBack().mjGetPayTokenValidationCallback(isContinue);
            } else if (ZenraliaActivity.isStart() && ZenraliaActivity.getInnerCallBack() != null) {
                ZenraliaActivity.getInnerCallBack().mjGetPayTokenValidationCallback(isContinue);
            }
            // finish sits inside the non-zero branch, so with selection 0 this method reports
            // nothing and leaves the activity running.
            finish();
        }
    }

    @Override
    public boolean onZenraliaMove(String deviceName, int axis, float x) {
        // axis 0: horizontal stick movement toggles the selected button once per push
        if (axis == 0) {
            // Example: x = 0.8 toggles once and clears inputFlag; holding 0.9 does nothing more
            // until x drops below 0.5, say to 0.2, which re-arms it. A value of exactly 0.5
            // changes neither state.
            if (Math.abs(x) > 0.5) {
                if (inputFlag) {
                    inputFlag = false;
                    ValidationTexture.getInstance().btnSelectionChange();
                    mView.requestRender();
                }
            } else if (Math.abs(x) < 0.5) {
                inputFlag = true;
            }
        }
        return false;
    }

    @Override
    public boolean onZenraliaMove(String deviceName, int axis, float x, float y, float z) {
        return false;
    }

}
