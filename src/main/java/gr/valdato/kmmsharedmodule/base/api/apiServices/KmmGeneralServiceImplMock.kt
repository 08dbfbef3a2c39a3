/*
 * Gives KmmGeneralService an implementation that does no I/O and answers every call with a canned
 * result. Each of the six methods builds a new KmmApiBaseResponse around the default-constructed
 * response type for that endpoint, with ApiEmptyData as meta. Nothing is shared between calls, so
 * call order does not matter and one caller cannot see changes another caller makes to a returned
 * object.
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
 * The class is open, so a subclass can override single endpoints with richer data and keep the
 * defaults for the rest.
 */
open class KmmGeneralServiceImplMock : KmmGeneralService {
    /**
     * This method suspends but never actually suspends, so it completes at once in whatever
     * coroutine calls it.
     */
    override suspend fun getBanners(): KmmApiBaseResponse<ApiPromoBannersResponse, ApiEmptyData> {
        return KmmApiBaseResponse(
            data = ApiPromoBannersResponse(),
            meta = ApiEmptyData()
        )
    }

    override suspend fun getDiscoverFilters(): KmmApiBaseResponse<ApiGetDiscoverFiltersResponse, ApiEmptyData> {
        return KmmApiBaseResponse(
            data = ApiGetDiscoverFiltersResponse(),
            meta = ApiEmptyData()
        )
    }

    /**
     * The contents of the discover items come entirely from the no-argument constructor of
     * ApiDiscoverItemsResponse.
     */
    override suspend fun getDiscoverItems(): KmmApiBaseResponse<ApiDiscoverItemsResponse, ApiEmptyData> {
        return KmmApiBaseResponse(
            data = ApiDiscoverItemsResponse(),
            meta = ApiEmptyData()
        )
    }

    override suspend fun getLoyaltyCampaigns(): KmmApiBaseResponse<ApiLoyaltyCampaignsResponse, ApiEmptyData> {
        return KmmApiBaseResponse(
            data = ApiLoyaltyCampaignsResponse(),
            meta = ApiEmptyData()
        )
    }

    override suspend fun getSections(): KmmApiBaseResponse<ApiGetSectionsResponse, ApiEmptyData> {
        return KmmApiBaseResponse(
            data = ApiGetSectionsResponse(),
            meta = ApiEmptyData()
        )
    }

    /**
     * Promo campaigns follow the same pattern as banners and loyalty campaigns: default data and
     * empty meta.
     */
    override suspend fun getPromoCampaigns(): KmmApiBaseResponse<ApiPromoCampaignsResponse, ApiEmptyData> {
        return KmmApiBaseResponse(
            data = ApiPromoCampaignsResponse(),
            meta = ApiEmptyData()
        )
    }
}
