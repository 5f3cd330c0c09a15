package com.quarero.gac.areavehicle.utils;

import timber.log.Timber;

/**
 * Error texts as the models pass them to onFailure: an HTTP failure arrives as its status code,
 * so an expired login is the text "401".
 */
public class ErrorCodeUtils {

    public static boolean isLoginInvalid(String error) {
        return ResponseCodeChecker.isUnauthorizedCode(error);
    }

    /**
     * Logs an error that is not a login failure; showing it is left to the caller.
     */
    public static void handleError(String error) {
        Timber.e("request failed: %s", error);
    }
}
