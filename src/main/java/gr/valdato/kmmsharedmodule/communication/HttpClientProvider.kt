/*
 * Supplies a Ktor HttpClient whose engine is a default OkHttp client.
 */
package gr.valdato.kmmsharedmodule.communication

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.OkHttpClient

class HttpClientProvider {

    /**
     * A getter with no backing field, so every read builds a new OkHttpClient and a new
     * HttpClient.
     */
    val httpClient : HttpClient
        get() {

            val okHttpClient = OkHttpClient.Builder()
                .build()
            val httpClient = HttpClient(OkHttp) {
                engine {
                    preconfigured = okHttpClient
                }
            }
            return httpClient
        }
}
