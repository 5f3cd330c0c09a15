/*
 * Decrypts text with DesCipher under the DESede/CBC/PKCS5Padding transformation and decodes the
 * result as UTF-8; identity returns its argument unchanged.
 */
package dalvenix.tjtech.cc.core.utils;

import android.text.TextUtils;

import java.nio.charset.Charset;

public class CryptoUtils {
    /**
     * 解密数据
     */
    public static String decrypt(String s) {
        // Null or empty input returns null without calling DesCipher.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        byte[] decryptBytes = DesCipher.decrypt(s.getBytes(), "DES_KEY_PLACEHOLDER_0024".getBytes(), "DESede/CBC/PKCS5Padding","cbc!#@IV".getBytes());
        return new String(decryptBytes, Charset.forName("UTF-8"));
    }

    /**
     * 原样返回传入的字符串
     */
    public static String identity(String value) {
        return value;
    }
}
