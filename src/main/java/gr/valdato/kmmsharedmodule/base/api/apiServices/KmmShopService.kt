/*
 * Declares the shop-related remote calls as suspending functions, so callers must invoke them from
 * a coroutine. Each one returns the shared response wrapper with its own result type and an empty
 * secondary payload, leaving transport and encoding to implementations.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCanDeliverToCoordsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCheckoutInfoResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetShopResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse

interface KmmShopService {
    suspend fun getShopByVanityUrl(vanityUrl: String?, lat: String?, lng: String?): KmmApiBaseResponse<ApiGetShopResponse, ApiEmptyData>
    /**
     * Coordinates and origin are nullable strings, while collectionType and deliveryEta are plain
     * ints and must always be supplied.
     */
    suspend fun getShopAvailability(collectionType: Int, origin: String?, lat: String?, lng: String?, deliveryEta: Int): KmmApiBaseResponse<ApiShopAvailabilityResponse, ApiEmptyData>
    suspend fun getCheckoutInfo(collectionType: Int): KmmApiBaseResponse<ApiCheckoutInfoResponse, ApiEmptyData>
    suspend fun canDeliverToCoords(shopId: String?, lat: String?, lng: String?): KmmApiBaseResponse<ApiCanDeliverToCoordsResponse, ApiEmptyData>
}
