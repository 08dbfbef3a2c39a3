/*
 * Repository for user settings calls: it sends the preferred-language update through the
 * Koin-injected user service.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiSetPreferredLanguageRequest
import gr.valdato.kmmsharedmodule.api.apiServices.KmmUserService
import org.koin.core.component.inject

class UserRepository : KmmBaseRepository() {

    /**
     * `by inject()` resolves lazily, on the first access of `apiService`. Koin must therefore be
     * started before the first `setPreferredLanguage` call.
     */
    private val apiService: KmmUserService by inject()

    //Update Current user
    suspend fun setPreferredLanguage(preferredLanguage: String) = performApiRequestWithEmptyResponse {
        // The language string is wrapped as given in the request object, with no checks or
        // changes.
        apiService.setPreferredLanguage(ApiSetPreferredLanguageRequest(preferredLanguage))
    }

}
