/*
 * Envelope that Gson fills from the server's JSON through the field names code, message and
 * result. isOk looks only at the code, so result can still be null on success.
 */
package me.goldze.mvvmhabit.http;

/** The server's answer: code (200 = success), message and result. */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public boolean isOk() {
        return code == 200;
    }
}
