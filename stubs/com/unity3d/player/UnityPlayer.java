// Stand-in for the Unity engine's UnityPlayer (not Unity's code): only the members this project calls.
// The real engine hands messages to the game's scripts; this one writes them to the log.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

	public static final String TAG = "Unity";

	/** The running game activity, set by UnityPlayerActivity.onCreate. */
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i(TAG, "UnitySendMessage " + gameObject + " " + method + " " + message);
	}
}
