/*
 * Shared state for the VR confirm dialog: which button is selected (0, 1 or 2) and the id of the
 * last GL texture. getDialogTexture draws the dialog with the current selection through
 * ZenraliaPaySdkCanvas and uploads it into a newly generated texture. clear deletes that texture
 * and resets the selection. The GLES20 calls need a current GL context on the calling thread.
 */
package com.zenralia.sdk.pay.widget;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * VR确认框的纹理与按钮选择状态，由ZenraliaPayValidationActivity和其渲染器共用
 */
public class ValidationTexture {
    private static ValidationTexture instance = null;

    private int selectedBtn = 0; // 当前选中的按钮,0未选中，1取消，2确认
    private int textureId = 0;

    public static ValidationTexture getInstance() {
        if (instance == null) {
            instance = new ValidationTexture();
        }
        return instance;
    }

    /**
     * 0到1，1到2，2到1，与单屏页面的左右键一致
     */
    public void btnSelectionChange() {
        selectedBtn = selectedBtn == 1 ? 2 : 1;
    }

    public int getSelectedBtn() {
        return selectedBtn;
    }

    /**
     * 将确认框绘制到新的GL纹理，返回纹理id
     */
    public int getDialogTexture(int width, int height, String msg, boolean isUnity) {
        // The selection is drawn into the bitmap, so a texture shows the selection of the moment
        // it was made. After a change, the dialog must be drawn again to show it.
        Bitmap bitmap = ZenraliaPaySdkCanvas.drawValidation(isUnity, width, height, msg, selectedBtn);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // Only the newest id is kept here. The caller deletes an earlier id by passing it to
        // clearFormerData.
        textureId = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // texImage2D has already copied the pixels into GL, so the bitmap is no longer needed.
        bitmap.recycle();
        return textureId;
    }

    /**
     * 删除之前的纹理
     */
    public void clearFormerData(int id) {
        // Treats 0 as "no texture", matching the initial value and the value after clear.
        if (id != 0) {
            GLES20.glDeleteTextures(1, new int[]{id}, 0);
        }
    }

    public void clear() {
        clearFormerData(textureId);
        textureId = 0;
        // Resetting to 0 makes the next dialog open with nothing selected, which the VR screen
        // test checks.
        selectedBtn = 0;
    }
}
