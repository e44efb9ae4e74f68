/*
 * Holds a login name and password as plain strings, both null until set; the login request carries
 * them as they stand, inside USERNAME and PASSWORD elements.
 */
package com.milanex.android.car.beans;

/**
 * <p>描述 : 登录用户 <br>
 */
public class User {

	private String userName = null;
	private String password = null;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
