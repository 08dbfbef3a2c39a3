/*
 * Declares six suspend fetches for promo campaigns, banners, loyalty campaigns, sections, discover
 * items and discover filters. Each returns a KmmApiBaseResponse whose second type argument is
 * ApiEmptyData, and each must be called from a coroutine.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiDiscoverItemsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetDiscoverFiltersResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetSectionsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiLoyaltyCampaignsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiPromoBannersResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiPromoCampaignsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse

/**
 * None of the methods takes parameters, so any query values or headers a request needs are fixed
 * inside the implementation rather than chosen by the caller.
 */
interface KmmGeneralService {
    suspend fun getPromoCampaigns(): KmmApiBaseResponse<ApiPromoCampaignsResponse, ApiEmptyData>
    suspend fun getDiscoverItems(): KmmApiBaseResponse<ApiDiscoverItemsResponse, ApiEmptyData>
    suspend fun getDiscoverFilters(): KmmApiBaseResponse<ApiGetDiscoverFiltersResponse, ApiEmptyData>
    suspend fun getBanners(): KmmApiBaseResponse<ApiPromoBannersResponse, ApiEmptyData>
    suspend fun getLoyaltyCampaigns(): KmmApiBaseResponse<ApiLoyaltyCampaignsResponse, ApiEmptyData>
    suspend fun getSections(): KmmApiBaseResponse<ApiGetSectionsResponse, ApiEmptyData>
}
