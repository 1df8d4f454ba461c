/*
 * Plays the Unity script's part: hands the library an activity, calls each job with the given
 * -Dtext and -Dms, and prints what the library gives back. Robolectric stands in for the device.
 */
package com.sdk.common.until;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void Run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;

		ClipboardTool clipboard = new ClipboardTool();
		clipboard.Write(System.getProperty("text", ""));
		System.out.println("clipboard: " + clipboard.Read());

		EarPhoneUntil.Register(state -> System.out.println("headset: " + state));
		for (int state : new int[] { 1, 0 }) {
			activity.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
			ShadowLooper.idleMainLooper();
		}
		EarPhoneUntil.UnRegister();

		Vibrators.SetVibrator(Integer.parseInt(System.getProperty("ms", "0")));
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		System.out.println("vibrator ms: " + shadowOf(vibrator).getMilliseconds());
	}
}
