/*
 * Callback with a success result, a separate typed data delivery and an error string.
 */
package com.quarero.gac.areavehicle.callback;

public interface TypedCallback<T> {
	void onSuccess(T result);

	void onError(String error);

	void onData(T data);
}
