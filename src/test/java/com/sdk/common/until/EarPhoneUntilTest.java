/*
 * Drives EarPhoneUntil through broadcasts and device states faked by Robolectric, and records each
 * code the listener receives. The codes are "0" for no headset, "1" for wired and "2" for a
 * connected Bluetooth headset. Each Register reports one code at once, and later codes arrive
 * through the receiver until UnRegister.
 */
package com.sdk.common.until;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EarPhoneUntilTest {
	private final List<String> codes = new ArrayList<>();
	/**
	 * The method reference appends each reported code to codes, so every assertion compares the
	 * whole sequence in order.
	 */
	private final EarPhoneListener listener = codes::add;

	@Before
	public void SetUp() {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	// The receiver is static and Robolectric keeps statics between tests.
	@After
	public void TearDown() {
		EarPhoneUntil.UnRegister();
	}

	private void Plug(Integer state) {
		Intent intent = new Intent(Intent.ACTION_HEADSET_PLUG);
		if (state != null)
			intent.putExtra("state", state);
		Send(intent);
	}

	private void Send(Intent intent) {
		UnityPlayer.currentActivity.sendBroadcast(intent);
		// Robolectric queues the broadcast on the main looper, and idling it runs the receiver
		// before the next step or assertion.
		ShadowLooper.idleMainLooper();
	}

	private void SetBluetoothHeadset(int state) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, state);
	}

	@Test
	public void RegisterReportsTheStateAtOnce() {
		EarPhoneUntil.Register(listener);
		EarPhoneUntil.UnRegister();
		SetBluetoothHeadset(BluetoothProfile.STATE_CONNECTED);
		EarPhoneUntil.Register(listener);
		EarPhoneUntil.UnRegister();
		((AudioManager) UnityPlayer.currentActivity.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
		// Bluetooth is still connected at this point, so the expected "1" shows the wired headset
		// taking precedence.
		EarPhoneUntil.Register(listener);
		assertEquals(List.of("0", "2", "1"), codes);
	}

	@Test
	public void WiredPlugBroadcastsReportUntilUnRegister() {
		EarPhoneUntil.Register(listener);
		Plug(1);
		Plug(0);
		// Trace: Register adds "0", Plug(1) adds "1" and Plug(0) adds "0". A missing state adds
		// nothing, the value 2 adds nothing, and the plug after UnRegister adds nothing.
		Plug(null);
		Plug(2);
		EarPhoneUntil.UnRegister();
		Plug(1);
		assertEquals(List.of("0", "1", "0"), codes);
	}

	@Test
	public void BluetoothHeadsetBroadcastsReportTheProfileState() {
		EarPhoneUntil.Register(listener);
		SetBluetoothHeadset(BluetoothProfile.STATE_CONNECTED);
		Send(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
		SetBluetoothHeadset(BluetoothProfile.STATE_DISCONNECTED);
		Send(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
		assertEquals(List.of("0", "2", "0"), codes);
	}

	@Test
	public void SecondRegisterIsIgnoredUntilUnRegister() {
		EarPhoneUntil.Register(listener);
		// No "second ..." entry may appear: this listener is dropped, and only the first one hears
		// Plug(1).
		EarPhoneUntil.Register(state -> codes.add("second " + state));
		Plug(1);
		EarPhoneUntil.UnRegister();
		EarPhoneUntil.Register(listener);
		assertEquals(List.of("0", "1", "0"), codes);
	}
}
