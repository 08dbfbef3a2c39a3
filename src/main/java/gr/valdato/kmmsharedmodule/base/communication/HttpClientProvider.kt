/*
 * Supplies a Ktor HTTP client that runs on an OkHttp engine built with default builder settings.
 */
package gr.valdato.kmmsharedmodule.base.communication

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.OkHttpClient

actual class HttpClientProvider {

    actual val httpClient: HttpClient
        get() {
            val okHttpClient = OkHttpClient.Builder()
                .build()

            return HttpClient(OkHttp) {
                engine {
                    preconfigured = okHttpClient
                }
            }
        }
}
