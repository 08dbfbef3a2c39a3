/*
 * Assembles a GetShopsResponse by converting each shop with ShopModelTransformer and building the
 * optional notification alert and location from the API response.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiShopsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.NotificationAlert
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ShopsLocations
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ShopModelTransformer
import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.utils.getIf

object GetShopsResponseTransformer {
    fun transform(apiResponse: ApiShopsResponse): GetShopsResponse {
        // A null shops list becomes an empty ArrayList, while a missing alert or location stays
        // null.
        return GetShopsResponse(
            shops = apiResponse.shops?.map { ShopModelTransformer.transform(it) }?.let { ArrayList(it) } ?: ArrayList(),
            notificationAlert = apiResponse.notificationAlert?.let { it ->
                NotificationAlert(it.title, it.message.orEmpty()).getIf {
                    // The message was already passed through orEmpty, so a missing message becomes
                    // an empty string and fails this isNotNullOrEmpty predicate given to getIf.
                    it?.message.isNotNullOrEmpty()
                }
            },
            location = apiResponse.location?.let {
                // A present location with null name or postal codes gets empty values instead.
                ShopsLocations(it.name.orEmpty(), it.postalCodes.orEmpty())
            }
        )
    }

}
