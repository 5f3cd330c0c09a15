package com.quarero.gac.areavehicle.utils;

import android.content.Context;

import dalvenix.tjtech.cc.core.BaseView;

/**
 * Shows the screen's own loading indicator, so the presenter's later hideLoading/dismissLoading
 * on the same view closes it. A context that is not a view shows nothing.
 */
public class LoadingUtils {

    public static void show(Context context) {
        if (context instanceof BaseView) {
            ((BaseView) context).showLoading();
        }
    }

    public static void showLoading(Context context) {
        show(context);
    }
}
