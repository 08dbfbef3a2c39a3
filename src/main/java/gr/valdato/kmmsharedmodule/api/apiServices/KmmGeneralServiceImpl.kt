/*
 * Fetches promo banners, discover filters and items, home content, loyalty and promo campaigns,
 * and sections from a REST backend through an injected Ktor HttpClient. Each method sends one GET
 * request to a path resolved by RestClient.constructBaseURL. It then reads the reply with body()
 * into KmmApiBaseResponse, whose second type argument is ApiEmptyData in every case. The methods
 * share no state beyond the client, so they can be called in any order. Only the two single-banner
 * lookups change the URL after building it, swapping a template segment for the caller's value.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.RestClient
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
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url

/**
 * body() can only produce the typed responses if the injected client has a content converter
 * installed for the server's response format.
 */
class KmmGeneralServiceImpl(private val client: HttpClient) : KmmGeneralService {
    override suspend fun getBannerById(id: String) : KmmApiBaseResponse<ApiSinglePromoBannersResponse, ApiEmptyData>  {
        return client.get {
            url(RestClient.constructBaseURL("api/promos/banner/{promoId}"))
            // Replace the "{promoId}" placeholder segment with the actual id
            val segments = ArrayList(url.pathSegments)
            val index = segments.indexOf("{promoId}")
            // If no segment equals "{promoId}" exactly, indexOf returns -1 and the path is sent as
            // constructBaseURL built it.
            if (index >= 0) {
                segments[index] = id
            }
            // Assigning the edited list back is what changes the request; editing only the copy
            // would leave the URL untouched.
            url.pathSegments = segments
        }.body()
    }

    override suspend fun getBannerBySlug(slug: String) : KmmApiBaseResponse<ApiSinglePromoBannersResponse, ApiEmptyData>  {
        return client.get {
            url(RestClient.constructBaseURL("api/banners/{promoSlug}"))
            // Replace the "{promoSlug}" placeholder segment with the actual slug
            val segments = ArrayList(url.pathSegments)
            // The lookup works the same way as in getBannerById: an exact match on "{promoSlug}",
            // or -1 and no change.
            val index = segments.indexOf("{promoSlug}")
            if (index >= 0) {
                segments[index] = slug
            }
            // The slug replaces a whole path segment rather than being spliced into the template
            // string.
            url.pathSegments = segments
        }.body()
    }

    override suspend fun getBanners() : KmmApiBaseResponse<ApiPromoBannersResponse, ApiEmptyData>  {
        return client.get {
            url(RestClient.constructBaseURL("api/banners"))
        }.body()
    }

    override suspend fun getDiscoverFilters() : KmmApiBaseResponse<ApiGetDiscoverFiltersResponse, ApiEmptyData>  {
        return client.get {
            url(RestClient.constructBaseURL("api/discover-filters"))
            // This is the only call that sends an Accept-Version header, set to 2.
            header("Accept-Version", 2)
        }.body()
    }

    override suspend fun getDiscoverItems() : KmmApiBaseResponse<ApiDiscoverItemsResponse, ApiEmptyData>  {
        return client.get {
            url(RestClient.constructBaseURL("api/box/discoverItems"))
            // Every discover-items request carries includeAllDrinks=true as a query parameter.
            parameter("includeAllDrinks", true)
        }.body()
    }

    override suspend fun getHomeItems() : KmmApiBaseResponse<ApiHomeItemsResponse, ApiEmptyData>  {
        return client.get {
            url(RestClient.constructBaseURL("api/home"))
        }.body()
    }

    override suspend fun getLoyaltyCampaigns() : KmmApiBaseResponse<ApiLoyaltyCampaignsResponse, ApiEmptyData>  {
        return client.get {
            url(RestClient.constructBaseURL("api/box/loyalty/campaigns"))
        }.body()
    }

    override suspend fun getPromoCampaigns() : KmmApiBaseResponse<ApiPromoCampaignsResponse, ApiEmptyData>  {
        return client.get {
            url(RestClient.constructBaseURL("api/promos/campaigns"))
        }.body()
    }

    override suspend fun getSections() : KmmApiBaseResponse<ApiGetSectionsResponse, ApiEmptyData>  {
        return client.get {
            url(RestClient.constructBaseURL("api/sections"))
        }.body()
    }
}
