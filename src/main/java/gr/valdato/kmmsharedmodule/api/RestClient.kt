/*
 * Builds Ktor clients from the base client of a new HttpClientProvider, and joins endpoints onto
 * configured base URLs. getHttpClient adds a status observer, a validator that reports failed
 * statuses and JSON-mapping errors to FirebaseLogger, the shared features, and default headers
 * taken from the environment, the saved language and the access token. getHttpClientForConfig adds
 * only the observer and the shared features, with no validation and no default headers. Both call
 * installFeatures for timeouts, lenient JSON, optional caching and logging.
 */
package gr.valdato.kmmsharedmodule.api

import gr.valdato.kmmsharedmodule.base.ApiConstants
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.HttpClientProvider
import gr.valdato.kmmsharedmodule.logic.language.KmmLanguageManager
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.base.ILogger

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

object RestClient {

    /**
     * Plain concatenation with no separator added, so the endpoint must supply any slash the base
     * URL lacks.
     */
    internal fun constructBaseURL(endpoint: String): String {
        return "${ApiConstants.default.baseUrl}$endpoint"
    }
    internal fun constructBaseOrdersURL(endpoint: String): String {
        return "${ApiConstants.default.baseOrdersUrl}$endpoint"
    }

    fun getHttpClient(withCache: Boolean = false): HttpClient {
        return HttpClientProvider().httpClient.config {
            ResponseObserver { response ->
                ILogger.i("HTTP status: ${response.status.value}")
            }
            HttpResponseValidator {
                // Only logs non-success statuses and throws nothing itself, so such responses
                // still reach the caller.
                validateResponse { response ->
                    if (!response.status.isSuccess()) {
                        FirebaseLogger.logBadResponseException(
                            response.call.request.url.toString(),
                            response.status.value
                        )
                    }
                }
                handleResponseExceptionWithRequest { exception, request ->
                    if (exception.toString().contains("JsonConvertException")) {
                        FirebaseLogger.logMappingException(request.url.toString(), exception)
                    }
                }
            }
            installFeatures(withCache)
            // Ktor applies this block to each request, so environment, language and token values
            // are read when each request is made.
            defaultRequest {
                header(HttpHeaders.Accept, ContentType.Application.Json)
                header(HttpHeaders.ContentType, ContentType.Application.Json)
                if (withCache) {
                    // 7200 seconds is two hours. The header is sent only when withCache is true,
                    // which is also when HttpCache is installed.
                    header(HttpHeaders.CacheControl, "public, max-age=7200") //2h
                }
                header("appID", KmmCommunication.environment.appID)
                header("isRooted", KmmCommunication.environment.isRooted)
                header("App-Build-Number", KmmCommunication.environment.buildNumber)
                header("App-Version", KmmCommunication.environment.version)
                header("User-Agent", KmmCommunication.environment.userAgent)
                // With no saved language code, which is an empty string, no Accept-Language header
                // is sent.
                if (KmmLanguageManager.lastSavedLanguageCode.isNotEmpty()) {
                    header(HttpHeaders.AcceptLanguage, KmmLanguageManager.lastSavedLanguageCode)
                }
                header(HttpHeaders.Connection, "close")
                // Authorization is sent only if the interface exists and its token is non-null and
                // non-empty, as "Bearer " followed by the token.
                KmmCommunication.getInterface()?.accessToken?.run {
                    if (isNotNullOrEmpty()) header(
                        HttpHeaders.Authorization,
                        "Bearer $this"
                    )
                }
            }
        }
    }

    fun getHttpClientForConfig(withCache: Boolean = false): HttpClient {
        return HttpClientProvider().httpClient.config {
            ResponseObserver { response ->
                ILogger.i("HTTP status: ${response.status.value}")
            }
            installFeatures(withCache)
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    private fun HttpClientConfig<*>.installFeatures(withCache: Boolean): HttpClientConfig<*> {
        install(HttpTimeout) {
            // 60000 ms is 60 seconds for the whole request, with the same limit for the connect
            // phase.
            requestTimeoutMillis = 60000
            connectTimeoutMillis = 60000
        }
        install(ContentNegotiation) {
            json(
                Json {
                    prettyPrint = true
                    useAlternativeNames = false
                    // Unknown server fields are skipped, and with explicitNulls false, missing
                    // nullable fields decode as null instead of failing.
                    ignoreUnknownKeys = true
                    explicitNulls = false
                }
            )
        }
        if (withCache) {
            install(HttpCache)
        }
        install(Logging) {
            logger = DSQHttpLogger()
            // Release builds log nothing. Other builds log everything, including headers and
            // bodies.
            level =  if (KmmCommunication.environment.releaseMode) LogLevel.NONE else LogLevel.ALL
        }

        // Returns the receiver so it could be chained, though both callers ignore the result.
        return this
    }
}
