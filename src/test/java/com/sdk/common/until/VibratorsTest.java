/*
 * Checks that Vibrators.SetVibrator drives the current activity's vibrator service for the given
 * duration, read back through Robolectric's shadow.
 */
package com.sdk.common.until;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VibratorsTest {
	@Test
	public void SetVibratorVibratesForTheGivenMilliseconds() {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		Vibrators.SetVibrator(250);
		Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
		// The shadow records the duration of the last vibration, here 250 ms.
		assertEquals(250, shadowOf(vibrator).getMilliseconds());
	}
}
