/*
 * Declares suspend calls for shop lookup by vanity URL, delivery checks by coordinates, shop
 * availability and checkout info. Each call returns KmmApiBaseResponse with ApiEmptyData as its
 * second type argument. Latitude and longitude are passed as nullable strings, not numbers.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCanDeliverToCoordsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCheckoutInfoResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetShopResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse

interface KmmShopService {
    suspend fun getShopByVanityUrl(
        vanityUrl: String?,
        lat: String?,
        lng: String?,
        origin: Origin
    ): KmmApiBaseResponse<ApiGetShopResponse, ApiEmptyData>

    suspend fun canDeliverToCoords(
        shopId: String?,
        lat: String?,
        lng: String?
    ): KmmApiBaseResponse<ApiCanDeliverToCoordsResponse, ApiEmptyData>

    /**
     * Only getShopByVanityUrl takes an Origin, and each constant carries a lowercase string in
     * actual. getShopAvailability takes its origin as a plain nullable String instead.
     */
    enum class Origin(val actual: String) {
        SHOP(actual = "shop"),
        CART("cart"),
        MAIN("main"),
        CHECKOUT("checkout")
    }

    /**
     * Here collectionType and deliveryEta are non-null Ints, so callers must always supply a value
     * for them.
     */
    suspend fun getShopAvailability(
        collectionType: Int,
        origin: String?,
        lat: String?,
        lng: String?,
        deliveryEta: Int
    ): KmmApiBaseResponse<ApiShopAvailabilityResponse, ApiEmptyData>

    suspend fun getCheckoutInfo(
        collectionType: Int,
        cartPrice: Int,
        weightedItemsTotal: Int
    ): KmmApiBaseResponse<ApiCheckoutInfoResponse, ApiEmptyData>

}
