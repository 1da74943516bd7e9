/*
 * Builds the one Retrofit instance that the app's service interfaces use, and offers a helper that
 * runs RxJava requests off the main thread. The object's init block runs on first access. It reads
 * BaseApplication.getInstance() for the headers, the cookie store and the cache directory, so that
 * call must already return the running application. Callers get service implementations from
 * create. They pass the resulting Observable and an Observer to execute, which schedules the work
 * and the callbacks.
 */
package me.goldze.mvvmhabit.Api

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.net.URLEncoder
import java.util.HashMap
import java.util.concurrent.TimeUnit

import me.goldze.mvvmhabit.base.BaseApplication
import me.goldze.mvvmhabit.base.Constants
import me.goldze.mvvmhabit.http.MyGsonConverterFactory
import me.goldze.mvvmhabit.http.cookie.CookieJarImpl
import me.goldze.mvvmhabit.http.cookie.store.PersistentCookieStore
import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor
import me.goldze.mvvmhabit.http.interceptor.CacheInterceptor
import me.goldze.mvvmhabit.http.interceptor.MultiBaseUrlInterceptor
import me.goldze.mvvmhabit.http.interceptor.logging.Level
import me.goldze.mvvmhabit.http.interceptor.logging.LoggingInterceptor
import me.goldze.mvvmhabit.utils.AppUtils

import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.internal.platform.Platform

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object RetrofitClient {

    /**
     * Assigned once in init and never changed, so every service shares the same cookies, cache and
     * connection pool.
     */
    private val retrofit: Retrofit

    init {
        // These fixed headers go to BaseInterceptor. Their values are computed once, when
        // RetrofitClient is first used.
        val headers: MutableMap<String, String> = HashMap()
        // The app name is URL-encoded as UTF-8 so that it stays plain ASCII. A name with Chinese
        // characters would otherwise be rejected by OkHttp as a header value.
        headers["app"] = URLEncoder.encode(AppUtils.getAppName(BaseApplication.getInstance()), "UTF-8")
        headers["app_version"] = AppUtils.getVersionCode(BaseApplication.getInstance()).toString()
        // Interceptors run in the order they are added: BaseInterceptor, then
        // MultiBaseUrlInterceptor, then CacheInterceptor, then logging. The cache holds up to 10 *
        // 1024 * 1024 = 10,485,760 bytes in qs_cache. The pool keeps at most 8 idle connections
        // and closes each one after 15 idle seconds. Read timeout keeps OkHttp's default.
        val okHttpClient = OkHttpClient.Builder()
                        .cookieJar(
                                CookieJarImpl(
                                        PersistentCookieStore(
                                                BaseApplication.getInstance()
                                        )
                                )
                        )
                        .cache(
                                Cache(
                                        File(BaseApplication.getInstance().cacheDir, "qs_cache"),
                                        10 * 1024 * 1024L
                                )
                        )
                        .addInterceptor(BaseInterceptor(headers)) //设置请求头信息
                        .addInterceptor(MultiBaseUrlInterceptor())
                        .addInterceptor(
                                CacheInterceptor(
                                        BaseApplication.getInstance()
                                )
                        ) //缓存拦截器
              .addInterceptor(
                  LoggingInterceptor.Builder()
                    .loggable(true) //io调试时应设置为true 发布时需要设置为false
                    .setLevel(Level.BASIC)
                    .log(Platform.INFO)
                    .request("Request")
                    .response("Response")
                    .build()
              )
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .connectionPool(ConnectionPool(8, 15, TimeUnit.SECONDS))
                        .build()
        // The RxJava2 adapter lets service methods return Observable types as well as Call.
        // Retrofit requires Constants.baseUrl to end with a slash.
        retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //设置使用rxjava
                .addConverterFactory(
                        MyGsonConverterFactory.create()
                ) //使用的是自定义属性gson 解析数据的
                .baseUrl(Constants.baseUrl)
                .build()
    }

    /**
     * Returns a runtime proxy for a service interface, for example
     * create(ApiServices::class.java). Each call makes a new proxy backed by the same Retrofit
     * instance.
     */
    fun <T> create(service: Class<T>): T {
        return retrofit.create<T>(service)
    }

  /**
   * 执行请求，可以看到这里所有请求都使用子线程执行，观察类回调在主线程
   */
  fun <T> execute(
        observable: Observable<T>,
        subscriber: Observer<T>
  ) {
        // subscribeOn runs the upstream work, including the network call, on an IO thread.
        // observeOn delivers onNext, onError and onComplete on the main thread, so the Observer
        // may update views. Nothing is returned, so the caller gets the Disposable only through
        // the Observer's onSubscribe.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
    }
}
