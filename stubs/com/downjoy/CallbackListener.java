/*
 * Stand-in for the Downjoy channel SDK's callback: code 2000 is success.
 */
package com.downjoy;

public interface CallbackListener<T> {

	void callback(int code, T obj);
}
