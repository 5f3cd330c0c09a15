/*
 * Reads and writes values in a preferences file named by the caller, opened in private mode. Every
 * public method that takes a key first passes it through DesCipher.encodeKey, so lookups use the
 * encoded form and not the name the caller passes. Strings are encrypted with DesCipher
 * (DESede/CBC/PKCS5Padding) in put and decrypted in get, while numbers, booleans and string sets
 * are stored as they are. Whole objects and lists are written with Java serialization and Base64
 * into a single string entry. A value must be read with the method matching the one that wrote it,
 * because each write path stores its own format.
 */
package dalvenix.tjtech.cc.core.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Base64;

import logging.util.Logger2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SharedPrefsUtils {
    /**
     * Tag passed to Logger2 for all log output from this class.
     */
    private static final String TAG = "SPUtils";

    private SharedPrefsUtils() {
        throw new UnsupportedOperationException("you can't instantiate me...");
    }

    /**
     * 向SharedPreferences存取基本数据
     *
     * @param context 使用类的上下文
     * @param fileN   存储的文件名
     * @param key     存储的关键字
     * @param obj     存储的数据
     */
    public static void put(Context context, String fileN, String key, Object obj) {

        // A null value is dropped silently, so put cannot delete a key; remove does that.
        if (obj == null) {
            return;//判断空值
        }
        key = DesCipher.encodeKey(key);
        SharedPreferences sp = context.getSharedPreferences(fileN, Context.MODE_PRIVATE);
        Editor editor = sp.edit();

        if (obj instanceof Set) {

            editor.putStringSet(key, (Set<String>) obj);

        } else if (obj instanceof String) {
            //String 类型基本数据进行Des加密
            String rowKey = (String) obj;
            // An empty string is stored as "" without encryption.
            if (TextUtils.isEmpty(rowKey)) {
                editor.putString(key, "");
            } else {
                // The ciphertext bytes are stored as a UTF-8 String. get reverses this with
                // getBytes() on the stored text, so both sides must keep the same key,
                // transformation and IV literals.
                byte[] md5 = DesCipher.encryptBytes(rowKey.getBytes(), "DES_KEY_PLACEHOLDER_0024".getBytes(), "DESede/CBC/PKCS5Padding", "cbc!#@IV".getBytes());
                editor.putString(key, new String(md5, Charset.forName("UTF-8")));
            }
        } else if (obj instanceof Integer) {
            editor.putInt(key, (Integer) obj);
        } else if (obj instanceof Boolean) {
            editor.putBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            editor.putFloat(key, (Float) obj);
        } else if (obj instanceof Long) {
            editor.putLong(key, (Long) obj);
        } else {
            // Any other type, such as Double, is stored as its unencrypted toString() text.
            editor.putString(key, obj.toString());
        }
        ApplyCompat.apply(editor);
    }

    /**
     * 向SharedPreferences读取基本数据
     *
     * @param context      使用类的上下文
     * @param fileN        存储的文件名
     * @param key          存储的关键字
     * @param defaultValue 默认返回数据
     */
    public static Object get(Context context, String fileN, String key, Object defaultValue) {

        key = DesCipher.encodeKey(key);


        SharedPreferences sp = context.getSharedPreferences(fileN, Context.MODE_PRIVATE);

        // The runtime type of defaultValue selects the getter. It must match the type put stored
        // under the key, or SharedPreferences throws ClassCastException.
        if (defaultValue instanceof Set) {

            return sp.getStringSet(key, (Set<String>) defaultValue);

        } else if (defaultValue instanceof String) {
            //String 类型数据进行Des解密
            byte[] bytes = DesCipher.decryptBytes(sp.getString(key, "").getBytes(), "DES_KEY_PLACEHOLDER_0024".getBytes(), "DESede/CBC/PKCS5Padding", "cbc!#@IV".getBytes());
            if (bytes == null || bytes.length == 0) return defaultValue;
            String defaultUNSerializeVal = new String(bytes, Charset.forName("UTF-8"));

            return defaultUNSerializeVal;
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null or unsupported default, such as a Double, returns null without reading.
        return null;
    }


    /**
     * 取数据自动识别并强转对象类型
     *
     * @param key key值
     * @return T
     */
    @TargetApi(19)
    private <T> T castPreference(String key, Class<T> t, SharedPreferences sp) {
        // Creates an instance of t with its no-argument constructor only to test its type. A type
        // without such a constructor throws InstantiationException, which is logged, and the
        // method then returns null.
        try {
            T tmp = t.newInstance();
            if (tmp instanceof Integer) {
                //noinspection unchecked
                return (T) Integer.valueOf(sp.getInt(key, 0));
            } else if (tmp instanceof String) {
                //noinspection unchecked
                return (T) sp.getString(key, "");
            } else if (tmp instanceof Boolean) {
                //noinspection unchecked
                return (T) Boolean.valueOf(sp.getBoolean(key, false));
            } else if (tmp instanceof Long) {
                //noinspection unchecked
                return (T) Long.valueOf(sp.getLong(key, 0));
            } else if (tmp instanceof Float) {
                //noinspection unchecked
                return (T) Float.valueOf(sp.getFloat(key, 0));
            }
        } catch (InstantiationException | IllegalAccessException e) {
            Logger2.forTag(TAG).error(e);
            Logger2.forTag(TAG).debug("类型输入错误或者复杂类型无法解析[" + e.getMessage() + "]");
        }
        Logger2.forTag(TAG).error("无法找到" + key + "对应的值");
        return null;
    }

    /**
     * 有apply()时通过反射调用，否则使用commit()
     */
    private static class ApplyCompat {
        /**
         * Looked up once, on first use of ApplyCompat. If the method is missing, the error is
         * logged and this stays null.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<Editor> cls = Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                Logger2.forTag(TAG).error(e);
            }
            return null;
        }

        public static void apply(Editor editor) {
            try {
                // A failed reflective call is logged and falls back to a synchronous commit().
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                Logger2.forTag(TAG).error(e);
            }
            editor.commit();
        }
    }


    /**
     * 向SharedPreferences存取一个实体
     */
    public static void put2(Context context, String fileN, String key, Object obj) {
        // obj is serialized with ObjectOutputStream, so obj and everything it references must be
        // Serializable. Otherwise writeObject throws an IOException, which is logged, and the key
        // keeps its previous value.
        key = DesCipher.encodeKey(key);

        SharedPreferences sp = context.getSharedPreferences(fileN, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // 创建对象输出流，并封闭字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(obj);
            // 将字节流编码成base64字符串
            String crvRecod = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            editor.putString(key, crvRecod);
            ApplyCompat.apply(editor);
        } catch (IOException e) {
            Logger2.forTag(TAG).error(e);
        } finally {
            IoUtils.closeIO(baos);
        }

        ApplyCompat.apply(editor);
    }

    /**
     * 向SharedPreferences读取一个对象
     */
    public static <T> T get2(Context context, String fileN, String key, Class<T> clazz) {
        key = DesCipher.encodeKey(key);

        SharedPreferences sp = context.getSharedPreferences(fileN, Context.MODE_PRIVATE);
        // Only a key that is present is decoded. An absent key returns null.
        if (sp.contains(key)) {
            String productBase64 = sp.getString(key, null);

            // 读取字节
            byte[] base64 = Base64.decode(productBase64, Base64.DEFAULT);

            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream bis = null;

            T product = null;

            try {

                bis = new ObjectInputStream(bais);

                // 读取对象
                product = (T) bis.readObject();

            } catch (IOException | ClassNotFoundException e) {
                Logger2.forTag(TAG).error(e);
                // Corrupt data, or a class that cannot be found, yields null. The finally block
                // still closes both streams.
                return null;
            } finally {
                IoUtils.closeIO(bais, bis);
            }

            return product;
        } else {
            return null;
        }
    }


    /**
     * 向SharedPreferences存取一个列表
     */
    public static void putList(Context context, String fileN, String key, List list) {

        // Writes the whole list as one serialized, Base64-encoded string, so each element must be
        // Serializable. If writing fails, the key keeps its previous value.
        key = DesCipher.encodeKey(key);

        SharedPreferences sp = context.getSharedPreferences(fileN, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            // 创建对象输出流，并封闭字节流
            oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(list);
            // 将字节流编码成base64字符串
            String crvRecod = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));

            editor.putString(key, crvRecod);
        } catch (IOException e) {
            Logger2.forTag(TAG).error(e);
        } finally {
            IoUtils.closeIO(oos);
        }

        ApplyCompat.apply(editor);
    }

    /**
     * 向SharedPreferences读取一个列表(列表为序列化列表)
     */
    public static List getList(Context context, String fileN, String key) {
        key = DesCipher.encodeKey(key);
        SharedPreferences sp = context.getSharedPreferences(fileN, Context.MODE_PRIVATE);
        // A missing key reads as "", which decodes to no bytes. ObjectInputStream then fails on
        // the empty stream, so the method returns a new empty ArrayList rather than null.
        String mProductBase64 = sp.getString(key, "");

        // 读取字节
        byte[] base64 = Base64.decode(mProductBase64.getBytes(), Base64.DEFAULT);

        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        ObjectInputStream bis = null;

        List mProductList = null;

        try {
            // 封闭字节流
            bis = new ObjectInputStream(bais);

            // 读取对象
            mProductList = (List) bis.readObject();

        } catch (IOException | ClassNotFoundException e) {
            Logger2.forTag(TAG).error(e);
            return new ArrayList();
        } finally {
            IoUtils.closeIO(bis);
        }
        // Element types of the returned list are not checked.
        return mProductList;
    }


    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String fileN, String key) {
        // The key is encoded the same way as in put, so callers pass the plain key.
        key = DesCipher.encodeKey(key);
        SharedPreferences sp = context.getSharedPreferences(fileN, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.remove(key);
        ApplyCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context, String fileN) {
        // Removes every entry in the file, including entries written by put2 and putList.
        SharedPreferences sp = context.getSharedPreferences(fileN, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.clear();
        ApplyCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains3(Context context, String fileN, String key) {
        key = DesCipher.encodeKey(key);
        SharedPreferences sp = context.getSharedPreferences(fileN, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll3(Context context, String fileN) {
        // The map is keyed by encoded names, and values written by put or put2 appear in their
        // stored encrypted or Base64 form.
        SharedPreferences sp = context.getSharedPreferences(fileN, Context.MODE_PRIVATE);
        return sp.getAll();
    }

}
