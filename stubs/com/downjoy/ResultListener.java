/*
 * Stand-in for the Downjoy channel SDK's listener of a server's answer.
 */
package com.downjoy;

public interface ResultListener {

	void onResult(Object data);
}
