/*
 * Callback for button down, up and long-press events keyed by string.
 */
package com.cyveto.zenralia.unity.inputinterface;

public interface InputListenerCallBack {
	
	public void OnButtonDown(String key); 
	public void OnButtonUp(String key);
	public void OnButtonLongPress(String key);

}
