/*
 * Implements KmmGeneralService over a Ktor HttpClient supplied by the caller, issuing one GET
 * request per method. Each method passes a relative path to RestClient.constructBaseURL, sends the
 * request to the URL it returns, and decodes the body into the matching KmmApiBaseResponse type.
 * No state is kept beyond the injected client, so calls are independent and can run in any order.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.RestClient
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiDiscoverItemsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetDiscoverFiltersResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetSectionsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiLoyaltyCampaignsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiPromoBannersResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiPromoCampaignsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

/**
 * All six calls share this client, and its configuration, including whatever plugins body() relies
 * on to decode these types, comes from whoever builds it.
 */
class KmmGeneralServiceImpl(private val client : HttpClient) : KmmGeneralService
{
    override suspend fun getPromoCampaigns(): KmmApiBaseResponse<ApiPromoCampaignsResponse, ApiEmptyData> {
        val function = "api/promos/campaigns"
        val url = RestClient.constructBaseURL(function)

        val response = client.request {
            method = HttpMethod.Get
            url(url)
        }
        // body() decodes using the type given here, so this generic must match the interface's
        // return type exactly; a response that cannot be converted makes this suspend call throw.
        return response.body<KmmApiBaseResponse<ApiPromoCampaignsResponse, ApiEmptyData>>()
    }

    override suspend fun getBanners(): KmmApiBaseResponse<ApiPromoBannersResponse, ApiEmptyData> {
        val function = "api/banners"
        val url = RestClient.constructBaseURL(function)

        val response = client.request {
            method = HttpMethod.Get
            url(url)
        }
        return response.body<KmmApiBaseResponse<ApiPromoBannersResponse, ApiEmptyData>>()
    }

    override suspend fun getLoyaltyCampaigns(): KmmApiBaseResponse<ApiLoyaltyCampaignsResponse, ApiEmptyData> {
        val function = "api/box/loyalty/campaigns"
        val url = RestClient.constructBaseURL(function)

        val response = client.request {
            method = HttpMethod.Get
            url(url)
        }
        return response.body<KmmApiBaseResponse<ApiLoyaltyCampaignsResponse, ApiEmptyData>>()
    }

    override suspend fun getSections(): KmmApiBaseResponse<ApiGetSectionsResponse, ApiEmptyData> {
        val function = "api/sections"
        val url = RestClient.constructBaseURL(function)

        val response = client.request {
            method = HttpMethod.Get
            url(url)
        }
        return response.body<KmmApiBaseResponse<ApiGetSectionsResponse, ApiEmptyData>>()
    }

    override suspend fun getDiscoverItems(): KmmApiBaseResponse<ApiDiscoverItemsResponse, ApiEmptyData> {
        // The query string travels inside the path argument, so constructBaseURL receives it along
        // with the route, and every request asks for includeAllDrinks=true.
        val function = "api/box/discoverItems?includeAllDrinks=true"
        val url = RestClient.constructBaseURL(function)

        val response = client.request {
            method = HttpMethod.Get
            url(url)
        }
        return response.body<KmmApiBaseResponse<ApiDiscoverItemsResponse, ApiEmptyData>>()
    }

    override suspend fun getDiscoverFilters(): KmmApiBaseResponse<ApiGetDiscoverFiltersResponse, ApiEmptyData> {
        val function = "api/discover-filters"
        val url = RestClient.constructBaseURL(function)

        val response = client.request {
            method = HttpMethod.Get
            url(url)
            // Only this endpoint sends the Accept-Version header; the value 2 is passed as an Int,
            // and Ktor adds it to the request as its string form.
            header("Accept-Version", 2)
        }
        return response.body<KmmApiBaseResponse<ApiGetDiscoverFiltersResponse, ApiEmptyData>>()
    }
}
