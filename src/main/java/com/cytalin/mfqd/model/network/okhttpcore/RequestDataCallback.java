/*
 * A callback base whose dataCallback overloads chain downward: the three-argument form drops the
 * bytes, the two-argument form drops the status code, and the one-argument form does nothing, so
 * subclasses override whichever level they need.
 */
package com.cytalin.mfqd.model.network.okhttpcore;

/**
 * 数据回调接口
 */
public abstract class RequestDataCallback<T> {
	public void dataCallback(T obj) {

	}

	public void dataCallback(int statusCode, T obj) {
		dataCallback(obj);
	}
	public void dataCallback(int statusCode, T obj, byte[] stringBytes) {
		dataCallback(statusCode,obj);

	}
}
