/*
 * Assembles binary request frames in three steps. getEncryptBytes turns an object into encrypted
 * JSON bytes, and getRequestHeader builds a header from those bytes, a direction flag and a
 * function code. getRequestBody then joins the header, the content and a CRC32 of the content.
 */
package com.dalnenia.teststation.netty;

import com.google.gson.Gson;

public class RequestUtil {


    /**
     * Serializes with default Gson settings and passes the JSON string to Blowfish.encryptBytes;
     * these encrypted bytes are what the header length should describe.
     */
    public static byte[] getEncryptBytes(Object obj){
        String jsonStr = new Gson().toJson(obj);
        Blowfish blowfish = new Blowfish();
        return blowfish.encryptBytes(jsonStr);
    }

    /**
     * 请求头：
     * 	0xFE 0xED 0xFE 方向（1字节） 版本号（1字节） 校验方式（1字节） 功能码（2字节） 内容长度（4字节）
     * @param content 请求内容
     * @param flag 方向
     * @param function 功能码
     * @return 请求头字节
     */
    public static byte[] getRequestHeader(byte[] content,int flag,int function){
        //                请求头
        byte[] request = {(byte) 0xFE,(byte) 0xED,(byte) 0xFE,(byte) flag, 0x01, 0x02};
        //                功能码 2字节,
        byte[] functionCodeBytes = ByteUtil.shortToByteArray((short) function);
        //                数据长度  4字节
        byte[] bodyLengthBytes = ByteUtil.intToByteArray(content.length);

        // The length field holds only the content length, excluding header and checksum, and only
        // the low 16 bits of function are kept.
        byte[] combinBody = new byte[request.length + functionCodeBytes.length + bodyLengthBytes.length];
        System.arraycopy(request,0,combinBody,0, request.length);
        System.arraycopy(functionCodeBytes,0,combinBody, request.length,functionCodeBytes.length);
        System.arraycopy(bodyLengthBytes,0,combinBody, request.length + functionCodeBytes.length, bodyLengthBytes.length);
        return combinBody;
    }

    /**
     *请求头 + 请求数据 + crc32校验码
     * @param content
     * @return
     */
    public static byte[] getRequestBody(byte[] header, byte[] content){
        // The CRC covers only content, and header is copied unchanged, so header must have been
        // built from this same content for its length field to match.
        byte[] crcBytes = CRC32Util.getCRC32ByteArray(content);
        byte[] combinBytes = new byte[header.length + content.length  + crcBytes.length];
        System.arraycopy(header,0,combinBytes,0, header.length);
        System.arraycopy(content,0,combinBytes, header.length, content.length);
        System.arraycopy(crcBytes,0,combinBytes, header.length + content.length, crcBytes.length);
        return combinBytes;
    }
}
