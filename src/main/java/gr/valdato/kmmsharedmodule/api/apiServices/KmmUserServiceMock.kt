/*
 * Implements the user service by answering any preferred-language request, null included, with a
 * new empty response without payload and no network work.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiSetPreferredLanguageRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponseWithoutPayload

class KmmUserServiceMock : KmmUserService {
    override suspend fun setPreferredLanguage(request: ApiSetPreferredLanguageRequest?): KmmApiBaseResponseWithoutPayload {
        return KmmApiBaseResponseWithoutPayload()
    }
}
