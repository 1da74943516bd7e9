/*
 * Times each call and writes one line before it and one after it through Log.println, using the
 * builder's priority and tags. Instances come only from Builder. Logging stays off unless
 * loggable(true) is set, because the flag defaults to false.
 */
package me.goldze.mvvmhabit.http.interceptor.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request line and each response's code and time to the Android log. */
public class LoggingInterceptor implements Interceptor {
    /**
     * The builder is kept by reference, so setters called after build still change this
     * interceptor.
     */
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // When logging is off, the request passes through without timing.
        if (!builder.loggable) return chain.proceed(request);
        Log.println(builder.type, builder.requestTag, request.method() + " " + request.url());
        long start = System.nanoTime();
        // An IOException from proceed propagates, and no response line is logged.
        Response response = chain.proceed(request);
        // The duration covers later interceptors and the network. For example, 1 250 000 000 ns
        // becomes 1250 ms, truncated.
        long ms = (System.nanoTime() - start) / 1000000L;
        Log.println(builder.type, builder.responseTag, response.code() + " " + response.message() + " " + request.url() + " (" + ms + "ms)");
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int type = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** Log priority, e.g. Log.INFO. */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
