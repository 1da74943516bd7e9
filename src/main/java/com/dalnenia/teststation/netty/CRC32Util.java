/*
 * Checksums data with java.util.zip.CRC32 and passes the result to ByteUtil for the byte order.
 */
package com.dalnenia.teststation.netty;

import java.util.zip.CRC32;

public class CRC32Util {
    /** CRC-32 of the bytes as 4 big-endian bytes. */
    public static byte[] getCRC32ByteArray(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        // The int cast keeps the low 32 bits: the check value 0xCBF43926 of "123456789" becomes
        // {CB, F4, 39, 26}.
        return ByteUtil.intToByteArray((int) crc32.getValue());
    }
}
