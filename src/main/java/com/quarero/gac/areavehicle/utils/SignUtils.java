/*
 * Computes a request signature. The path without its first character, the parameters sorted by key
 * and the access token are joined with underscores, URL-encoded as UTF-8, then hashed with MD5
 * into 32 lowercase hex characters. sign is the entry point and returns null if the encoding or
 * the digest is unavailable.
 */
package com.quarero.gac.areavehicle.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Signature generating utility
 *
 */
public class SignUtils {

    /**
     * Create signature
     *
     * @param params Sign Parameters
     * @return Returns a 32-character hexadecimal signature string
     */
    private static String buildSignString(String path, Map<String, String> params, String accessToken)
            throws UnsupportedEncodingException,
            NoSuchAlgorithmException {

        // Sorting a copy leaves the caller's map untouched.
        List<Map.Entry<String, String>> infoIds = new LinkedList<Map.Entry<String, String>>(params
                .entrySet());
        // Sort
        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                // String.compareTo orders by UTF-16 code unit, so uppercase keys precede lowercase
                // ones and "a10" precedes "a2"; a null key throws.
                return (o1.getKey()).compareTo(o2.getKey());
            }
        });

        // Splicing
        StringBuilder sb = new StringBuilder();
        sb.append(path).append("_");
        for (Map.Entry<String, String> item : infoIds) {
            // A null value is appended as the text null.
            sb.append(item.getKey()).append("=").append(item.getValue()).append("_");
        }

        sb.append(accessToken);
        // Example: path api/x, params {b=2, a=1} and token T give api/x_a=1_b=2_T, which encodes
        // to api%2Fx_a%3D1_b%3D2_T before hashing.
        return md5Hex(URLEncoder.encode(sb.toString(), "UTF-8").toString());

    }

    /**
     * Get MD5 encrypted hexadecimal string
     */
    private final static String md5Hex(String str) throws NoSuchAlgorithmException,
            UnsupportedEncodingException {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
                'e', 'f' };
        byte[] btInput = str.getBytes("UTF-8");
        MessageDigest mdInst = MessageDigest.getInstance("md5");
        mdInst.update(btInput);
        byte[] md = mdInst.digest();
        int j = md.length;
        char str0[] = new char[j * 2];
        int k = 0;
        for (int i = 0; i < j; i++) {
            byte byte0 = md[i];
            // The byte widens to int with sign extension before >>>, so the 0x0f mask is what
            // isolates the high nibble; byte 0xAB yields 'a' and then 'b'.
            str0[k++] = hexDigits[byte0 >>> 4 & 0x0f];
            str0[k++] = hexDigits[byte0 & 0x0f];
        }
        return new String(str0);
    }

    public static String sign(String path, Map<String, String> params, String accessToken) {
        // Drops the first character, whatever it is; an empty path throws
        // StringIndexOutOfBoundsException.
        path = path.substring(1);
        String signatureString = null;
        try {
            signatureString = buildSignString(path, params, accessToken);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return signatureString;
    }

}
