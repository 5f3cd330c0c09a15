package com.quarero.gac.areavehicle.cloud;

import com.quarero.gac.areavehicle.callback.DualStringCallback;

/**
 * A DualStringCallback: onPair carries the server's error code and message, onFailure only a
 * message.
 */
public interface ErrorCodeCallback<T> extends DualStringCallback<T> {
}
