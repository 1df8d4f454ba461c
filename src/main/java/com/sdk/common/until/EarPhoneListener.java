/*
 * Callback that receives headset state codes: "0" none, "1" wired, "2" Bluetooth.
 */
package com.sdk.common.until;

public interface EarPhoneListener {
	public void GetearPhoneStateProxy(String state);
}
