package me.goldze.mvvmhabit.http.interceptor;

import java.io.IOException;

import me.goldze.mvvmhabit.base.Constants;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request's "url_key" header picks its host: "guanqu_url" the property teststation.guanqu_url,
 * "base_url_version" teststation.version_url (both default to Constants.baseUrl). The header is
 * dropped.
 */
public class MultiBaseUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String key = request.header("url_key");
        // Requests without the marker pass through untouched.
        if (key == null) return chain.proceed(request);
        String base = null;
        if ("guanqu_url".equals(key)) base = System.getProperty("teststation.guanqu_url", Constants.baseUrl);
        else if ("base_url_version".equals(key)) base = System.getProperty("teststation.version_url", Constants.baseUrl);
        // The marker is removed so it never reaches the server.
        Request.Builder builder = request.newBuilder().removeHeader("url_key");
        // An unknown key, or a base that does not parse, leaves the URL unchanged. Only the header
        // is removed.
        HttpUrl host = base == null ? null : HttpUrl.parse(base);
        if (host != null) {
            builder.url(request.url().newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build());
        }
        return chain.proceed(builder.build());
    }
}
