package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiSetPreferredLanguageRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponseWithoutPayload

/**
 * Shared user service interface.
 */
interface KmmUserService {
    /**
     * Sets the user's preferred language on backend.
     */
    suspend fun setPreferredLanguage(request: ApiSetPreferredLanguageRequest?): KmmApiBaseResponseWithoutPayload
}
