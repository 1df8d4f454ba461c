/*
 * Stand-in for Unity's engine class, which is not rebuilt here: it only holds the activity that the
 * host hands over. A Unity build brings the real class, so this one is left out of the jar.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;
}
