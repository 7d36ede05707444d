/*
 * Draws each VR frame of the confirmation dialog. Every frame clears both eye textures to
 * transparent through one reused framebuffer, then rebuilds the dialog texture from the shared
 * ValidationTexture and hands the two eye textures plus the dialog to ZenraliaSDK as an overlay.
 * The owning activity supplies msg and isUnity through the setters and triggers frames with
 * requestRender.
 */
package com.zenralia.sdk.pay.widget;

import android.app.Activity;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.cyveto.zenralia.EyeTextureParameter;
import com.cyveto.zenralia.ZenraliaSDK;
import com.cyveto.zenralia.ZenraliaSurfaceView;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ZenraliaPayValidationRender implements GLSurfaceView.Renderer {
    Activity mContext;

    private int g_frameBufferObject;
    private String msg = "";
    private boolean isUnity = false;
    private int g_dialogTexture;

    public ZenraliaPayValidationRender(Activity context) {
        // The shared ValidationTexture is cleared when the renderer is built, before any frame
        // reads it.
        ValidationTexture.getInstance().clear();
        mContext = context;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        renderToTexture();
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        ZenraliaSDK.LogTrace("EnterZenraliaWorld");
        ZenraliaSurfaceView.OnSurfaceChanged(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // One framebuffer object is created per surface and reused for both eyes on every frame.
        g_frameBufferObject = generateFrameBufferObject();

        ZenraliaSDK.LogTrace("EnterZenraliaWorld");
    }

    private static int generateFrameBufferObject() {
        IntBuffer textures = IntBuffer.allocate(1);
        GLES20.glGenFramebuffers(1, textures);
        return textures.get(0);
    }

    public void renderToTexture() {
        int[] EyeTex = {0, 0};
        int m_EyeWidth = 0, m_EyeHeight = 0;

        // The SDK numbers eyes 1 and 2. Each eye texture is attached, cleared to transparent, then
        // detached and the default framebuffer rebound, so nothing stays attached between frames;
        // a zero or non-texture id skips the clear but is still passed to DrawTextureWithOverlay.
        for (int iEye = 0; iEye < 2; iEye++) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, g_frameBufferObject);
            EyeTextureParameter EyeTexture = ZenraliaSDK.GetEyeTextureParameter(iEye + 1);
            m_EyeHeight = EyeTexture.m_Height;
            m_EyeWidth = EyeTexture.m_Width;
            EyeTex[iEye] = EyeTexture.m_EyeTexID;
            if (EyeTex[iEye] != 0) {
                if (GLES20.glIsTexture(EyeTex[iEye])) {
                    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, EyeTexture.m_EyeTexID, 0);
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    GLES20.glViewport(0, 0, EyeTexture.m_Width, EyeTexture.m_Height);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

                }
            }
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, 0, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        }

        // The previous frame's dialog texture is released before a new one is built; m_EyeWidth
        // and m_EyeHeight hold the second eye's size because the loop overwrote them.
        ValidationTexture.getInstance().clearFormerData(g_dialogTexture);
        g_dialogTexture = ValidationTexture.getInstance().getDialogTexture(m_EyeWidth, m_EyeHeight, msg, isUnity);
        // set Overlay position
        ZenraliaSDK.SetOverlayPosition(0.0f, 0.0f, 1.0f, 1.0f);
        ZenraliaSDK.DrawTextureWithOverlay(EyeTex[0], EyeTex[1], g_dialogTexture, 0);

    }

    public void setMsg(String msg) {
        this.msg = msg;
        // A null message is stored as "" so the texture builder always receives a string.
        if(this.msg == null) {
            this.msg = "";
        }
    }

    public void setIsUnity(boolean isUnity) {
        this.isUnity = isUnity;
    }
}
