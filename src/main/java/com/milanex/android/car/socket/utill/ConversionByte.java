/*
 * Both methods hand back the very array they receive, unchanged.
 */
package com.milanex.android.car.socket.utill;

public class ConversionByte {

	public static byte[] decodeData(byte[] data){
		return data;
	}
	
	public byte[] getByte(byte[] addr){
		
		return addr;
	}
}
