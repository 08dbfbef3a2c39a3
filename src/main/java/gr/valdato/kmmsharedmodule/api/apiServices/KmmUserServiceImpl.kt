/*
 * Implements the user service over Ktor: setPreferredLanguage PUTs the request object as the body
 * to the preferred-language endpoint and decodes the reply as a payload-less response.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.RestClient
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiSetPreferredLanguageRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponseWithoutPayload
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url

class KmmUserServiceImpl(private val client: HttpClient) : KmmUserService {
    override suspend fun setPreferredLanguage(request: ApiSetPreferredLanguageRequest?): KmmApiBaseResponseWithoutPayload {
        return client.put {
            url(RestClient.constructBaseURL("api/users/preferred-language"))
            // How the request object is encoded depends on the plugins installed on the injected
            // client.
            setBody(request)
        }.body()
    }
}
