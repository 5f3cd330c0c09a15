/*
 * Extends BaseCallback with an extra hook that receives a key and value string pair.
 */
package com.quarero.gac.areavehicle.callback;

public interface ExtendedCallback<T> extends BaseCallback<T> {
    void onPair(String key, String value);
}
