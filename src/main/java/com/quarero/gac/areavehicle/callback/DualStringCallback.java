/*
 * Extends BaseCallback with an extra hook that receives two strings, a value and a status.
 */
package com.quarero.gac.areavehicle.callback;

public interface DualStringCallback<T> extends BaseCallback<T> {
    void onPair(String value, String status);
}
