/*
 * Generic callback that delivers either a typed result or an error message string.
 */
package com.quarero.gac.areavehicle.callback;

public interface BaseCallback<T> {
    void onResult(T address);

    void onFailure(String error);
}
