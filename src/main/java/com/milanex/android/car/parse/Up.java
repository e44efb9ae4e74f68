/*
 * Outgoing message bytes: createByte hands back the very array given to setInfo, or null before
 * any call.
 */
package com.milanex.android.car.parse;

/**
 * <p>描述 : 上行消息 <br>
 */
public class Up {

	private byte[] info = null;

	public void setInfo(byte[] info) {
		this.info = info;
	}

	/**
	 * The bytes to send: the info as it is.
	 */
	public byte[] createByte() {
		return info;
	}

}
