package com.cyveto.zenralia;

/**
 * Stand-in for the VR SDK's eye texture description (the VR device SDK is not rebuilt here).
 */
public class EyeTextureParameter {
	public int m_EyeTexID;
	public int m_Width;
	public int m_Height;
}
