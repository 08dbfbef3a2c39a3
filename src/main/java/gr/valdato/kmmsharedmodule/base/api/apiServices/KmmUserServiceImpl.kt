/*
 * Sends the preferred-language update as a PUT to api/users/preferred-language through the
 * injected HttpClient. The request object is the body, and the reply is read into a
 * KmmApiBaseResponseWithoutPayload.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.RestClient
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiSetPreferredLanguageRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponseWithoutPayload
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody

/**
 * Shared implementation of [KmmUserService].
 */
class KmmUserServiceImpl(private val client: HttpClient) : KmmUserService {

    override suspend fun setPreferredLanguage(
        request: ApiSetPreferredLanguageRequest?
    ): KmmApiBaseResponseWithoutPayload =
        client.put(RestClient.constructBaseURL("api/users/preferred-language")) {
            // The request, which may be null, is passed to setBody as is; no header or query
            // parameter is added.
            setBody(request)
        }.body()
}
