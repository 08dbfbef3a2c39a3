package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiSetPreferredLanguageRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponseWithoutPayload

class KmmUserServiceMock : KmmUserService {
    override suspend fun setPreferredLanguage(request: ApiSetPreferredLanguageRequest): KmmApiBaseResponseWithoutPayload {
        // Answers with an empty response and never touches the network.
        return KmmApiBaseResponseWithoutPayload()
    }
}
