package com.quarero.gac.areavehicle.cloud;

import com.quarero.gac.areavehicle.callback.BaseCallback;

/**
 * A BaseCallback under the name the certification model uses, so it can be passed on to any
 * method that takes a BaseCallback.
 */
public interface DataCallback<T> extends BaseCallback<T> {
}
