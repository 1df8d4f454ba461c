/*
 * Vibrates the device for the given number of milliseconds using the current Unity activity's
 * vibrator service, and does nothing when that service is unavailable.
 */
package com.sdk.common.until;

import android.content.Context;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayer;

public class Vibrators {
	
	/**
	 * 描述：震动手机
	 * 
	 * @param milliseconds
	 *            震动时间 单位：毫秒
	 */
	public static void SetVibrator(int milliseconds) {
		Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null)
			vibrator.vibrate(milliseconds);
	}
}
