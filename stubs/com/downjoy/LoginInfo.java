/*
 * Stand-in for the Downjoy channel SDK's sign-in result.
 */
package com.downjoy;

public class LoginInfo {

	private final String umid, token;

	public LoginInfo(String umid, String token) {
		this.umid = umid;
		this.token = token;
	}

	public String getUmid() {
		return umid;
	}

	public String getToken() {
		return token;
	}
}
