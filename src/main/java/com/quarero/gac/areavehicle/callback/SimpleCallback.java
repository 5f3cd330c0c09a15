package com.quarero.gac.areavehicle.callback;

/**
 * Same shape as BaseCallback: onResult on success, onFailure with the message otherwise.
 */
public interface SimpleCallback<T> extends BaseCallback<T> {
}
