/*
 * Background thread and WorkListenter implementation for the dispatch client. text and login wrap
 * GB2312-encoded text in an Up frame and send it through the owning SystemClient, while run loops
 * until close is called.
 */
package com.milanex.android.car.sys;

import com.milanex.android.car.beans.User;
import com.milanex.android.car.parse.Up;
import com.milanex.android.car.socket.utill.ChartTool;

import java.text.DecimalFormat;

/**
 * <p>描述 : 处理指挥调度系统 <br>
 * <p>程序 : Java 原生Socket<br>
 */
public class SystemWork extends Thread implements WorkListenter{

	private static DecimalFormat keFormat = null;
	private static DecimalFormat lonlatFormat = null;
	private static DecimalFormat directionFormat = null;
	private static DecimalFormat speedFormat = null;
	/**
	 * volatile, so the loop sees the change that close makes from another thread.
	 */
	private volatile boolean running = true;
	private int sleep = 1000;
	private long gpsTime = 0;
	private boolean gpsFlag = false;
	private SystemClient client = null;
	private int pictureSize = 482;

	public SystemWork(SystemClient client) {
		this.client = client;
	}
	
	public void init(){
		// init starts the thread, so it may be called only once; a second Thread.start throws
		// IllegalThreadStateException.
		start();
	}
	
	public void close(){
		try {
			running = false;
			// interrupt cuts the current sleep short; the loop then sees running as false and
			// exits.
			interrupt();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		long time = System.currentTimeMillis();
		long Encrypt_time = System.currentTimeMillis();
		while(running){
			long tag = System.currentTimeMillis();
			// The two timestamps only roll forward once 1800000 ms (30 minutes) and 30000 ms (30
			// seconds) have passed; each pass then sleeps for sleep ms, 1000 by default.
			if((tag-time)>=1800000){
				time = tag;
			}
			long end = System.currentTimeMillis();
			if(end-Encrypt_time>=30000){
				Encrypt_time=end;
			}
			try {
				sleep(sleep);
			} catch (InterruptedException e) {}
		}
	}

	@Override
	public boolean text(String infor) {
		Up up = new Up();
		up.setInfo(ChartTool.encode(infor,"GB2312"));
		return client.send(up.createByte());
	}
	
	@Override
	public void login(User user) {
		Up up = new Up();
		// The request is a single HTTP GET line whose query carries a CM_MobileLOGIN XML body with
		// the user's name and password inserted into it.
		String request = "GET /isapidebug/GPSa.dll?MfcISAPICommand=GetData&data=<ROOT><USERID></USERID><CMDTYPE>CM_MobileLOGIN</CMDTYPE><PARADATA><LOGINTYPE>1</LOGINTYPE><USERNAME>"+user.getUserName()+"</USERNAME><PASSWORD>"+user.getPassword()+"</PASSWORD></PARADATA></ROOT> HTTP/1.1\r\n";
		up.setInfo(ChartTool.encode(request,"GB2312"));
		client.send(up.createByte());
	}
	
}
