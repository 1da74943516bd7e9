/*
 * Single-value enum that LoggingInterceptor.Builder.setLevel stores.
 */
package me.goldze.mvvmhabit.http.interceptor.logging;

/** How much LoggingInterceptor writes: BASIC is one line per request and per response. */
public enum Level {
    BASIC
}
