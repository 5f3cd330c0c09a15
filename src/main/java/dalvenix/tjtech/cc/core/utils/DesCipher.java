package dalvenix.tjtech.cc.core.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加密工具类（如 DESede/CBC/PKCS5Padding）。密文以 Base64 编码的字节返回，可原样转成字符串保存，
 * 解密时传入同样的字节。
 */
public class DesCipher {
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  private DesCipher() {
  }

  /**
   * 加密
   *
   * @param data 明文
   * @param key 密钥，DESede 为 24 字节
   * @param transformation 如 "DESede/CBC/PKCS5Padding"，算法名取 "/" 前的部分
   * @param iv 初始向量，8 字节
   * @return Base64 编码的密文，失败时为 null
   */
  public static byte[] encryptBytes(byte[] data, byte[] key, String transformation, byte[] iv) {
    try {
      return Base64.encode(crypt(Cipher.ENCRYPT_MODE, data, key, transformation, iv),
          Base64.NO_WRAP);
    } catch (GeneralSecurityException e) {
      return null;
    }
  }

  /**
   * 解密
   *
   * @param data encryptBytes 返回的 Base64 编码的密文
   * @return 明文；密文为空时返回空数组，无法解密时为 null
   */
  public static byte[] decryptBytes(byte[] data, byte[] key, String transformation, byte[] iv) {
    if (data == null || data.length == 0) {
      return new byte[0];
    }
    try {
      return crypt(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP), key, transformation,
          iv);
    } catch (GeneralSecurityException | IllegalArgumentException e) {
      // IllegalArgumentException: the stored text is not Base64.
      return null;
    }
  }

  /** 同 decryptBytes */
  public static byte[] decrypt(byte[] data, byte[] key, String transformation, byte[] iv) {
    return decryptBytes(data, key, transformation, iv);
  }

  /**
   * 把保存用的键名编码成 URL 安全的 Base64，同一键名结果不变
   *
   * @param key 键名，为 null 时返回 null
   */
  public static String encodeKey(String key) {
    if (key == null) {
      return null;
    }
    return Base64.encodeToString(key.getBytes(UTF_8),
        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
  }

  private static byte[] crypt(int mode, byte[] data, byte[] key, String transformation, byte[] iv)
      throws GeneralSecurityException {
    String algorithm = transformation.split("/")[0];
    Cipher cipher = Cipher.getInstance(transformation);
    cipher.init(mode, new SecretKeySpec(key, algorithm), new IvParameterSpec(iv));
    return cipher.doFinal(data);
  }
}
