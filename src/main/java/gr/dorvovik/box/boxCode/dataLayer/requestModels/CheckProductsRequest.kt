/*
 * Request body that bundles product and offer availability models with grouping strings; all three
 * lists are non-null but may be empty.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiOfferAvailabilityModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductAvailabilityModel

data class CheckProductsRequest(
    val products:List<ApiProductAvailabilityModel>,
    val offers:List<ApiOfferAvailabilityModel>,
    val groupings:List<String>
)
