/*
 * Reports headset connections to one listener as string codes. Register reports the current state
 * at once, then receives wired plug and Bluetooth headset broadcasts on the Unity activity, which
 * onReceive maps to codes. The static receiver instance marks whether listening is active, so a
 * second Register is ignored until UnRegister clears it.
 */
package com.sdk.common.until;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.unity3d.player.UnityPlayer;

public class EarPhoneUntil extends BroadcastReceiver {

	private static EarPhoneUntil earPhoneUntil;	
	private static EarPhoneListener _listener ;
	
	public static void Register(EarPhoneListener listener) {
		if(null != earPhoneUntil)
		{
			return;
		}
		earPhoneUntil = new EarPhoneUntil();
		// Set before the initial report, because FirstEarInsertState calls the listener straight
		// away.
		_listener = listener;
		FirstEarInsertState();
		
		IntentFilter headsetPlugFilter = new IntentFilter();
		headsetPlugFilter.addAction(Intent.ACTION_HEADSET_PLUG);
		
		IntentFilter bluefilter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);

		UnityPlayer.currentActivity.registerReceiver(earPhoneUntil, bluefilter);
		UnityPlayer.currentActivity.registerReceiver(earPhoneUntil, headsetPlugFilter);
	}

	public static void UnRegister() {
		
		if (null == earPhoneUntil)
			return;
		// One call removes both filters registered for this receiver; the stored listener is kept.
		UnityPlayer.currentActivity.unregisterReceiver(earPhoneUntil);
		
		earPhoneUntil = null;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		// 蓝牙监听
		if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
			BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			// Any Bluetooth headset state other than disconnected, connecting included, reports
			// "2".
			if (bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_DISCONNECTED) {
				_listener.GetearPhoneStateProxy("0");
			} else {
				_listener.GetearPhoneStateProxy("2");
			}
		}

		// Plug events without a state extra are ignored, and states other than 0 and 1 report
		// nothing.
		if (Intent.ACTION_HEADSET_PLUG.equals(action) && intent.hasExtra("state")) {
			int state = intent.getIntExtra("state", 0);
			if (state == 1) {
				_listener.GetearPhoneStateProxy("1");
			} else if (state == 0) {
				_listener.GetearPhoneStateProxy("0");
			}
		}

	}

	/**
	 * Maps the probe result: 1 gives "1", 2 gives "2", and both -1 and -2 give "0".
	 */
	private static void FirstEarInsertState() {
		int state = GetHeadsetStatus();
		if (state == 1) {
			_listener.GetearPhoneStateProxy("1");
		} else if (state == 2) {
			_listener.GetearPhoneStateProxy("2");
		} else {
			_listener.GetearPhoneStateProxy("0");
		}
	}
	/**
	 *
	 * 功能描述 : 判断是否有外接设备
	 * 返回值 定义: 1 为有线耳机 接入  -1 没有蓝牙适配器    2 为蓝牙外设 -2 没有任何 链接
	 */
	private static int GetHeadsetStatus() {
	
		// A wired headset takes priority, so when both wired and Bluetooth are present the result
		// is 1.
		if (((AudioManager) UnityPlayer.currentActivity.getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn()) {
			return 1;
		}
		
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return -1;
        } else if (adapter.isEnabled()) {
            int a2dp = adapter.getProfileConnectionState(BluetoothProfile.A2DP); // 蓝牙立体声音频设备
            int headset = adapter.getProfileConnectionState(BluetoothProfile.HEADSET); // 蓝牙头戴式耳机，支持语音输入输出
            int health = adapter.getProfileConnectionState(BluetoothProfile.HEALTH); // 蓝牙健康设备
            // Only whether any one of these profiles is connected matters; for example, a
            // connected headset with A2DP disconnected still returns 2.
            int state_result = -1;
            if (a2dp == BluetoothAdapter.STATE_CONNECTED) {
            	state_result = a2dp;
            } else if (headset == BluetoothAdapter.STATE_CONNECTED) {
            	state_result = headset;
            } else if (health == BluetoothAdapter.STATE_CONNECTED) {
            	state_result = health;}
            
            if(state_result!=-1)
            	return 2;
        }
	
		// Reached when Bluetooth is off or none of the three profiles is connected.
		return -2;
	}
}
