package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Unity engine's UnityPlayerActivity (Unity is the host and is not rebuilt
 * here): a plain Activity that logs its start where Unity would run the game.
 */
public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("Unity", "UnityPlayerActivity started: " + getClass().getName());
	}
}
