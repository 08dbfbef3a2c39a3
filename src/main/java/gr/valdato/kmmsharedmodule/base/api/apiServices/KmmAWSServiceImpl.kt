/*
 * Network KmmAWSService that sends a GET through the injected Ktor HttpClient and lets body()
 * decode the reply into the declared KmmApiBaseResponse type, using whatever content negotiation
 * the client was built with.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiFAQsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiLanguageResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class KmmAWSServiceImpl(private val client: HttpClient) : KmmAWSService {
    override suspend fun getConfig(): KmmApiBaseResponse<ApiConfigurationResponse, ApiEmptyData> {
        // The configuration address is read from KmmCommunication.environment on every call, so a
        // change to the environment applies to the next request.
        return client.get(KmmCommunication.environment.configurationUrl).body()
    }

    override suspend fun getFAQs(faqUrl: String): KmmApiBaseResponse<ApiFAQsResponse, ApiEmptyData> {
        // faqUrl is used as given, and errors from the request or from decoding the body reach the
        // caller.
        return client.get(faqUrl).body()
    }

    override suspend fun getLanguagePack(
        languageUrl: String
    ): KmmApiBaseResponse<ApiLanguageResponse, ApiEmptyData> {
        return client.get(languageUrl).body()
    }
}
