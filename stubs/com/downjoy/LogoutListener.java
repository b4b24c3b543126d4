/*
 * Stand-in for the Downjoy channel SDK's sign-out listener.
 */
package com.downjoy;

public interface LogoutListener {

	void onLogoutSuccess();

	void onLogoutError(String msg);
}
