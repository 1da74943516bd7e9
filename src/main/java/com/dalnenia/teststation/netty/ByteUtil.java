/*
 * Splits a short or an int into bytes, most significant first: 258 becomes {1, 2} and 0x01020304
 * becomes {1, 2, 3, 4}.
 */
package com.dalnenia.teststation.netty;

/** Big-endian (network order) conversions for the request header. */
public class ByteUtil {
    public static byte[] shortToByteArray(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] intToByteArray(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
