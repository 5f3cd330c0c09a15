/*
 * Thin wrapper over SharedPrefsUtils that keeps two separate preference files, one for user data
 * and one for general app data. Each User-named method works on the user file and its plain-named
 * twin on the default file. This lets clearUserData wipe user data while leaving the default file
 * intact. The put methods write null as an empty string.
 */
package com.quarero.gac.areavehicle.utils;

import android.content.Context;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.SharedPrefsUtils;

public class PrefsUtils {

	/**
	 * Names of the two backing preference files; renaming either loses access to values already
	 * stored under the old name.
	 */
	private static final String DEFAULT_PREFS = "mobje_data";
	private static final String USER_PREFS = "mobje_user_data";

	public static void putUserString(Context ctx, String key, String value) {
		// Null is stored as an empty string instead of being passed on.
		SharedPrefsUtils.put(ctx, USER_PREFS, key, value == null ? "" : value);
	}

	public static String getUserString(Context ctx, String key, String defaultValue) {
		// The cast throws ClassCastException if the value returned for this key is not a String.
		return (String) SharedPrefsUtils.get(ctx, USER_PREFS, key, defaultValue);
	}

	public static void putUserObject(Context ctx, String key, Object objectValue) {
		// A null object becomes the String "", so the key may then hold a different type than
		// earlier writes gave it.
		SharedPrefsUtils.put(ctx, USER_PREFS, key, objectValue == null ? "" : objectValue);
	}

	public static Object getUserObject(Context ctx, String key, Object defaultObjectValue) {
		return SharedPrefsUtils.get(ctx, USER_PREFS, key, defaultObjectValue);
	}

	public static void putUserList(Context context, String key, List list) {
		SharedPrefsUtils.putList(context, USER_PREFS, key, list);
	}

	public static List getUserList(Context context, String key) {
		return SharedPrefsUtils.getList(context, USER_PREFS, key);
	}

	public static void removeUserValue(Context context, String key) {
		SharedPrefsUtils.remove(context, USER_PREFS, key);
	}

	public static void clearUserData(Context context) {
		// Removes every key in the user file only; the default file is untouched.
		SharedPrefsUtils.clear(context, USER_PREFS);
	}

	public static void putString(Context ctx, String key, String value) {
		SharedPrefsUtils.put(ctx, DEFAULT_PREFS, key, value == null ? "" : value);
	}

	public static String getString(Context ctx, String key, String defaultValue) {
		return (String) SharedPrefsUtils.get(ctx, DEFAULT_PREFS, key, defaultValue);
	}

	public static void putObject(Context ctx, String key, Object objectValue) {
		SharedPrefsUtils.put(ctx, DEFAULT_PREFS, key, objectValue == null ? "" : objectValue);
	}

	public static Object getObject(Context ctx, String key, Object defaultObjectValue) {
		return SharedPrefsUtils.get(ctx, DEFAULT_PREFS, key, defaultObjectValue);
	}

	public static void putList(Context context, String key, List list) {
		SharedPrefsUtils.putList(context, DEFAULT_PREFS, key, list);
	}

	public static List getList(Context context, String key) {
		return SharedPrefsUtils.getList(context, DEFAULT_PREFS, key);
	}

	public static void removeValue(Context context, String key) {
		SharedPrefsUtils.remove(context, DEFAULT_PREFS, key);
	}

	public static void clearData(Context context) {
		SharedPrefsUtils.clear(context, DEFAULT_PREFS);
	}
}
