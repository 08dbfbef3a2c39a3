/*
 * Fetches promo banners from the web service and, on success, caches the banners and their
 * timestamp in the shared PromoSingleton before returning the result unchanged. Failures pass
 * through without touching the cached values.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetPromoBannersResponse
import gr.dorvovik.box.boxCode.singletons.PromoSingleton
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel

/**
 * Webservice helper. Handles the promo related calls.
 */
class PromoRepository : Repository() {

    companion object {

        suspend fun getRemotePromos(): NetworkResult<gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetPromoBannersResponse> {
            val result = Webservices.getPromoBanners()
            when (result) {
                is NetworkResult.Success -> {
                    // Both fields are overwritten together, so a success carrying null banners
                    // clears the previously cached list.
                    store(result.data.promoBanners, result.data.timestamp)
                }
                else -> {}
            }

            // Callers get the same result object whether or not it was cached.
            return result
        }

        private fun store(
            promos: ArrayList<KmmPromoBannerModel>?,
            timestamp: Long?
        ) {
            PromoSingleton.sharedInstance.promos = promos
            PromoSingleton.sharedInstance.timestamp = timestamp
        }
    }

}
