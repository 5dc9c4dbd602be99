/*
 * Builds and caches one ApiService for the current base URL, and builds a new one when the system
 * property has changed since the last call. apiService is synchronized, so concurrent first calls
 * share one instance.
 */
package com.jallenia.base.data.net

import com.jallenia.base.manager.LoginManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the [ApiService]. The backend's address is a setting: the system property
 * [BASE_URL_PROPERTY] (set by tests and the start runner), else [DEFAULT_BASE_URL] on this machine.
 */
object RetrofitClient {
    const val BASE_URL_PROPERTY = "jallenia.base.url"
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    /**
     * The URL the cached service was built for; each call compares it with the property's current
     * value.
     */
    private var baseUrl: String? = null
    private var service: ApiService? = null

    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL

    @Synchronized
    fun apiService(): ApiService {
        val url = baseUrl()
        val current = service
        if (current != null && url == baseUrl) return current
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = LoginManager.token
                // The token is read for each request, so a login after the service was built still
                // applies; a null or empty token sends no header.
                val request = if (token.isNullOrEmpty()) chain.request()
                else chain.request().newBuilder().header("token", token).build()
                chain.proceed(request)
            }
            .build()
        // Scalars comes first, so a String answer such as text2audio's is read raw; every other
        // type falls to Gson.
        val created = Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
        baseUrl = url
        service = created
        return created
    }
}

fun getApi(): ApiService = RetrofitClient.apiService()
