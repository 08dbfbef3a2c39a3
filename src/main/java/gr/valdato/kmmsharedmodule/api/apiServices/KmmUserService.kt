/*
 * Declares the user-service contract: one suspend call sending a preferred-language request,
 * answered without payload.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiSetPreferredLanguageRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponseWithoutPayload

interface KmmUserService {
    suspend fun setPreferredLanguage(request: ApiSetPreferredLanguageRequest?): KmmApiBaseResponseWithoutPayload
}
