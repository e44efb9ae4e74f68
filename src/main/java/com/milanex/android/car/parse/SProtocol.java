/*
 * Passes each chunk that the TCPClient reader receives through ConversionByte.decodeData before
 * the chunk reaches the session's accept queue.
 */
package com.milanex.android.car.parse;

import com.milanex.android.car.socket.utill.ConversionByte;

/**
 * <p>描述 : 客户端读取数据的协议 <br>
 */
public class SProtocol {

	public byte[] decode(byte[] data) {
		return ConversionByte.decodeData(data);
	}

}
