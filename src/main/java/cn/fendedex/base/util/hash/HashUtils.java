/*
 * Hashes bytes with MD5 and returns 32 lowercase hex characters; any failure is rethrown as
 * IllegalStateException.
 */
package cn.fendedex.base.util.hash;

import java.security.MessageDigest;

/**
 * 摘要，结果为可作文件名的十六进制MD5
 */
public class HashUtils {

    public static String hash(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // %02x pads each byte to two digits, so byte 0x0a gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
