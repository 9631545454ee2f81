/*
 * Helpers for the ad wrappers: joining strings with commas and hashing a byte range to a lowercase
 * hex MD5 string.
 */
package com.elvenor.advlib.__remote__.core.proto.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.List;

public class StringUtils {

    public static String splitList(List<String> list) {
        // ["a","b"] gives "a,b", and an empty list gives "".
        return TextUtils.join(",", list);
    }

    public static String byteMD5(byte[] data, int offset, int len) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data, offset, len);
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                // %02x prints a negative byte as its unsigned value, so every byte gives two
                // digits and the result is 32 characters long.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Checked digest errors are rethrown unchecked, so callers declare no exception.
            throw new IllegalStateException(e);
        }
    }
}
