/*
 * Retrofit interface declaring a GET request that returns the latest release as a VersionBean
 * call.
 */
package com.dalnenia.teststation.base

import me.goldze.mvvmhabit.entity.VersionBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

interface VersionService {
    @Headers("url_key:base_url_version")
    @GET("apps/latest/YOUR_APP_ID?api_token=YOUR_API_TOKEN")
    fun checkVersion(): Call<VersionBean>
}
