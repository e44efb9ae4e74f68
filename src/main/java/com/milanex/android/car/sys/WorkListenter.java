package com.milanex.android.car.sys;

import com.milanex.android.car.beans.User;

/**
 * <p>描述 : 工作线程接口 <br>
 */
public interface WorkListenter {
	
	/**
	 * Sends inform, GB2312; returns whether it was written.
	 */
	public boolean text(String inform);
	
	/**
	 * Sends the CM_MobileLOGIN request with the user's name and password.
	 */
	public void login(User user);
	
}
