/*
 * Implements KmmAWSService with one Ktor HTTP GET per method on the injected client, then decodes
 * the response body into the declared KmmApiBaseResponse type through body().
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiConfigurationResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiFAQsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiLanguageResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

class KmmAWSServiceImpl(private val client: HttpClient) : KmmAWSService {
    override suspend fun getConfig(): KmmApiBaseResponse<ApiConfigurationResponse, ApiEmptyData> {
        return client.get {
            // The configuration URL is read from KmmCommunication.environment on each call rather
            // than passed in by the caller.
            url(KmmCommunication.environment.configurationUrl)
        }.body()
    }

    override suspend fun getFAQs(faqUrl: String): KmmApiBaseResponse<ApiFAQsResponse, ApiEmptyData> {
        return client.get {
            // The caller's URL is used exactly as given, and body() takes its target type from the
            // return type, so a payload that does not match that type makes the call throw instead
            // of returning.
            url(faqUrl)
        }.body()
    }

    override suspend fun getLanguagePack(languageUrl: String): KmmApiBaseResponse<ApiLanguageResponse, ApiEmptyData> {
        return client.get {
            url(languageUrl)
        }.body()
    }
}
