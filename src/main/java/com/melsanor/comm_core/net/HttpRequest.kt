/*
 * Builds one Gson Retrofit lazily and keeps it until setBaseUrl or reset clears it. Each request
 * gets HttpUtils's headers copied at send time, so later header changes reach services that
 * already exist.
 */
package com.melsanor.comm_core.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpRequest {
    /**
     * Call setBaseUrl before create, because Retrofit rejects this empty url.
     */
    private var baseUrl = ""
    private var retrofit: Retrofit? = null

    fun setBaseUrl(url: String) {
        baseUrl = url
        reset()
    }

    fun reset() {
        retrofit = null
    }

    /** Every call carries the headers of HttpUtils. */
    fun <T> create(service: Class<T>): T = (retrofit ?: Retrofit.Builder().baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            HttpUtils.getHashMap().forEach { (name, value) -> request.header(name, value) }
            chain.proceed(request.build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create()).build()
        .also { retrofit = it }).create(service)
}
