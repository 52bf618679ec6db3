// Stand-in for the Unity engine's UnityPlayerActivity (not Unity's code): the activity that hosts the game.
// It only makes itself UnityPlayer.currentActivity; nothing is rendered.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}
}
