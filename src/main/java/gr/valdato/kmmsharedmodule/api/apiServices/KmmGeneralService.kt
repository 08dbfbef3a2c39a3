/*
 * Declares the suspending calls for discover filters and items, promo banners, promo and loyalty
 * campaigns, home items and sections. Every call returns a KmmApiBaseResponse whose second type
 * argument is ApiEmptyData. Callers must invoke the calls from a coroutine. The interface holds no
 * state and sets no order between calls.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDiscoverItemsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetDiscoverFiltersResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetSectionsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiHomeItemsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiLoyaltyCampaignsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiPromoBannersResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiPromoCampaignsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSinglePromoBannersResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse

interface KmmGeneralService {
    /**
     * Takes no arguments, so the request carries no filter input from the caller.
     */
    suspend fun getDiscoverFilters(): KmmApiBaseResponse<ApiGetDiscoverFiltersResponse, ApiEmptyData>
    suspend fun getDiscoverItems(): KmmApiBaseResponse<ApiDiscoverItemsResponse, ApiEmptyData>
    suspend fun getBanners(): KmmApiBaseResponse<ApiPromoBannersResponse, ApiEmptyData>
    /**
     * Shares its response type with getBannerById and getBannerBySlug; the two differ only in the
     * key used to find one banner.
     */
    suspend fun getBannerById(id: String): KmmApiBaseResponse<ApiSinglePromoBannersResponse, ApiEmptyData>
    suspend fun getBannerBySlug(slug: String): KmmApiBaseResponse<ApiSinglePromoBannersResponse, ApiEmptyData>
    /**
     * Promo and loyalty campaigns use separate calls with separate response types.
     */
    suspend fun getPromoCampaigns(): KmmApiBaseResponse<ApiPromoCampaignsResponse, ApiEmptyData>
    suspend fun getLoyaltyCampaigns(): KmmApiBaseResponse<ApiLoyaltyCampaignsResponse, ApiEmptyData>
    suspend fun getHomeItems(): KmmApiBaseResponse<ApiHomeItemsResponse, ApiEmptyData>
    suspend fun getSections(): KmmApiBaseResponse<ApiGetSectionsResponse, ApiEmptyData>
}
