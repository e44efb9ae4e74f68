package com.milanex.android.car.sys;

import com.milanex.android.car.beans.User;

/**
 * <p>描述 : 工作线程接口 <br>
 */
public interface WorkListenter {
	
	/**
	 * SystemWork always returns false and does not read inform.
	 */
	public boolean text(String inform);
	
	/**
	 * SystemWork ignores user and sends a fixed request.
	 */
	public void login(User user);
	
}
