/*
 * Holds lazily built, shared HTTP clients for the app's API. The first getRestFoodClient call,
 * also reached through restFoodClient, builds an OkHttpClient with the configured timeouts and
 * FoodInterceptor. It wraps that client in a Retrofit ApiServices with Gson conversion and caches
 * the result. resetClients clears all three references under the same lock.
 */
package gr.dorvovik.box.boxCode.dataLayer

import gr.dorvovik.box.boxCode.baseComponents.services.ApiServices
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's Retrofit client for the consumer API (ApiConstants.BACKEND_URL). The clients are built
 * on first use and dropped by resetClients, so the next call builds them again.
 */
object RestClient {

    var foodOkHttpClient: OkHttpClient? = null
        private set

    /**
     * Client of the ordering API (ApiConstants.BACKEND_URL_ORDERS); built together with the
     * consumer client so both can be cancelled and reset together.
     */
    var foodOrderOkHttpClient: OkHttpClient? = null
        private set

    private var foodClient: ApiServices? = null

    val restFoodClient: ApiServices
        @JvmName("restFoodClient") get() = getRestFoodClient()

    /**
     * Synchronized on the object so concurrent first calls build a single client; later calls
     * return the cached foodClient at once.
     */
    @Synchronized
    fun getRestFoodClient(): ApiServices {
        foodClient?.let { return it }
        val okHttpClient = buildOkHttpClient()
        foodOkHttpClient = okHttpClient
        // Nothing else in this object builds the ordering client, so it stays null until
        // getRestFoodClient first runs or after resetClients until the next call.
        if (foodOrderOkHttpClient == null) foodOrderOkHttpClient = buildOkHttpClient()
        val client = Retrofit.Builder()
            .baseUrl(ApiConstants.BACKEND_URL)
            .client(okHttpClient)
            // replies reach the screens on the main thread, as Retrofit does on Android
            .callbackExecutor(android.os.Handler(android.os.Looper.getMainLooper())::post)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiServices::class.java)
        foodClient = client
        return client
    }

    @Synchronized
    fun resetClients() {
        foodClient = null
        foodOkHttpClient = null
        foodOrderOkHttpClient = null
    }

    /**
     * Each call yields a new, independent client; the timeout constants are read as seconds.
     */
    private fun buildOkHttpClient(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(ApiConstants.HTTP_CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(ApiConstants.HTTP_READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .addInterceptor(FoodInterceptor())
            .build()
}
