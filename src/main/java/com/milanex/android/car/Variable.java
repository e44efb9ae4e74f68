/*
 * Static, process-wide connection settings: the dispatch server's address, the read size, the send
 * buffer and the read timeout. Tests and the example overwrite sys_ip and sys_port before they
 * create a client.
 */
package com.milanex.android.car;

/**
 * <p>描述 : 系统设置 <br>
 * Plain settings that SystemClient.init reads; a caller may set them before init.
 */
public class Variable {

	//指挥调度系统
	public static String sys_ip = "127.0.0.1";
	public static int sys_port = 9000;
	// bytes a read takes at most
	public static int sys_read = 1024;
	// the socket's send buffer
	public static int sys_send = 1024;
	// ms: the socket read timeout, so that the reader looks at its running flag that often
	public static int sys_timeScan = 1000;

}
