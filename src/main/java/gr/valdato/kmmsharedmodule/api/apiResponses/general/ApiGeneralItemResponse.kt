/*
 * Groups four optional settings sections that kotlinx.serialization decodes; any section missing
 * from input stays null.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses.general

import kotlinx.serialization.Serializable

@Serializable
open class ApiGeneralItemResponse {
    /**
     * Setters are private, so outside code can only read these values.
     */
    var shopFiltering: ApiShopFilteringResponse? = null
        private set
    var segmentation: ApiSegmentationResponse? = null
        private set
    var seasonality: ApiSeasonalityResponse? = null
        private set
    var sorting: ApiSortingResponse? = null
        private set
}
