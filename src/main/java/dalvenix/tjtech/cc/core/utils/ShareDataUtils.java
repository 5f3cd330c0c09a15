/*
 * Stores and reads primitive and String values in one fixed preferences file, opened with mode 0,
 * which is Context.MODE_PRIVATE. Each write opens an Editor, makes one change and hands the Editor
 * to ApplyCompat. ApplyCompat uses Editor.apply when reflection finds it and Editor.commit
 * otherwise. Reads choose the typed getter from the runtime type of the default they are given.
 */
package dalvenix.tjtech.cc.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class ShareDataUtils {

    public static final String PREFS_NAME = "share_data";

    /**
     * put preferences
     *
     * @param context 使用类的上下文
     * @param key     The name of the preference to modify
     * @param obj     存储的数据
     */
    public static void put(Context context, String key, Object obj) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settings.edit();
        // Only String, Integer, Boolean, Float and Long are written. Any other type, including
        // null or a Double, adds nothing, but the empty edit is still flushed below.
        if (obj instanceof String) {
            editor.putString(key, (String) obj);
        } else if (obj instanceof Integer) {
            editor.putInt(key, (Integer) obj);
        } else if (obj instanceof Boolean) {
            editor.putBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            editor.putFloat(key, (Float) obj);
        } else if (obj instanceof Long) {
            editor.putLong(key, (Long) obj);
        }

        ApplyCompat.apply(editor);
    }


    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        // The default both supplies the fallback and chooses the getter, so get(ctx, "n", 0) reads
        // an int. A null or unsupported default returns null without reading.
        if (defaultObject instanceof String) {
            return settings.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return settings.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return settings.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return settings.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return settings.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    public static void remove(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settings.edit();
        editor.remove(key);
        ApplyCompat.apply(editor);
    }

    public static void clear(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settings.edit();
        editor.clear();
        ApplyCompat.apply(editor);
    }

    public static boolean contains4(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        return settings.contains(key);
    }

    /**
     * The returned map holds every entry in the file, not only those written through put.
     */
    public static Map<String, ?> getAll4(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        return settings.getAll();
    }

    private static class ApplyCompat {
        /**
         * Resolved once, when ApplyCompat is first used. It is null if Editor has no public apply
         * method.
         */
        private final static Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<Editor> cls = Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        public static void apply(Editor editor) {
            try {
                // apply() writes to disk asynchronously. If the reflective call throws one of the
                // caught exceptions, control falls through to commit(), which writes
                // synchronously.
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }
}
