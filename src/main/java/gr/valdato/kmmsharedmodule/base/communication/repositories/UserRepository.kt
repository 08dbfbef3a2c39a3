/*
 * Sends the user's preferred language to the backend through the injected KmmUserService, and the
 * base repository helper turns that call into a KmmResult.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiSetPreferredLanguageRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.api.apiServices.KmmUserService
import gr.valdato.kmmsharedmodule.base.db.models.EntityModel
import org.koin.core.component.inject

class UserRepository: KmmBaseRepository() {
    /**
     * Resolved lazily from Koin on first access, so a KmmUserService definition must be registered
     * before setPreferredLanguage is first called.
     */
    private val apiService: KmmUserService by inject()

    suspend fun setPreferredLanguage(preferredLanguage: String): KmmResult<KmmBaseResponse<ApiResponse, ApiResponse, EntityModel>> {
        // The language string is placed in the request unchanged, with no validation in this
        // method.
        return performApiRequestWithEmptyResponse {
            apiService.setPreferredLanguage(
                ApiSetPreferredLanguageRequest(preferredLanguage = preferredLanguage)
            )
        }
    }

}
