/*
 * Implements the shop endpoints as Ktor GET calls on the injected HttpClient. Each call builds its
 * URL from a relative path through RestClient.constructBaseURL. It then decodes the reply into a
 * KmmApiBaseResponse with the matching payload type. Where the path holds brace placeholders, the
 * request builder swaps the matching path segment for the argument, and other inputs travel as
 * query parameters. Two calls also send an Accept-Version header of 3.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.RestClient
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCanDeliverToCoordsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCheckoutInfoResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetShopResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url

class KmmShopServiceImpl(private val client: HttpClient) : KmmShopService {
    override suspend fun getShopAvailability(
        collectionType: Int,
        origin: String?,
        lat: String?,
        lng: String?,
        deliveryEta: Int
    ): KmmApiBaseResponse<ApiShopAvailabilityResponse, ApiEmptyData> {
        return client.get {
            url(RestClient.constructBaseURL("api/shops/{collectionType}/daas-available"))

            // Fill the {collectionType} placeholder in the path
            val segments = ArrayList(url.pathSegments)
            // indexOf finds only the first segment equal to the placeholder; if none matches it
            // returns -1 and the path is sent unchanged.
            val index = segments.indexOf("{collectionType}")
            if (index >= 0) segments[index] = collectionType.toString()
            // The list is an edited copy, so assigning it back is what actually updates the
            // request path.
            url.pathSegments = segments

            // Ktor's parameter skips null values, so a null origin, lat or lng leaves that query
            // key out entirely.
            parameter("origin", origin)
            parameter("latitude", lat)
            parameter("longitude", lng)
            parameter("deliveryEta", deliveryEta)
        }.body()
    }

    override suspend fun getCheckoutInfo(
        collectionType: Int,
        cartPrice: Int,
        weightedItemsTotal: Int
    ): KmmApiBaseResponse<ApiCheckoutInfoResponse, ApiEmptyData> {
        return client.get {
            url(RestClient.constructBaseURL("api/checkout-info"))

            // All three values are non-null Ints, so every request carries all three keys.
            parameter("collectionType", collectionType)
            parameter("cartPrice", cartPrice)
            parameter("weightedItemsTotal", weightedItemsTotal)
        }.body()
    }

    override suspend fun canDeliverToCoords(
        shopId: String?,
        lat: String?,
        lng: String?
    ): KmmApiBaseResponse<ApiCanDeliverToCoordsResponse, ApiEmptyData> {
        return client.get {
            url(RestClient.constructBaseURL("api/food/canDeliverToCoords/{shopId}/{lat}/{lng}"))

            header("Accept-Version", 3)

            // Fill the {shopId}, {lat} and {lng} placeholders in the path
            val shopIdSegments = ArrayList(url.pathSegments)
            val shopIdIndex = shopIdSegments.indexOf("{shopId}")
            if (shopIdIndex >= 0) shopIdSegments[shopIdIndex] = shopId.toString()
            url.pathSegments = shopIdSegments

            // Each placeholder gets its own copy, find and assign pass; for example shopId "12",
            // lat "37.9" and lng "23.7" turn .../{shopId}/{lat}/{lng} into .../12/37.9/23.7.
            val latSegments = ArrayList(url.pathSegments)
            val latIndex = latSegments.indexOf("{lat}")
            if (latIndex >= 0) latSegments[latIndex] = lat.toString()
            url.pathSegments = latSegments

            val lngSegments = ArrayList(url.pathSegments)
            val lngIndex = lngSegments.indexOf("{lng}")
            if (lngIndex >= 0) lngSegments[lngIndex] = lng.toString()
            url.pathSegments = lngSegments
        }.body()
    }

    override suspend fun getShopByVanityUrl(
        vanityUrl: String?,
        lat: String?,
        lng: String?,
        origin: KmmShopService.Origin
    ): KmmApiBaseResponse<ApiGetShopResponse, ApiEmptyData> {
        return client.get {
            url(RestClient.constructBaseURL("api/shops/findShopByVanityUrl"))

            header("Accept-Version", 3)

            parameter("vanity_url", vanityUrl)
            parameter("lat", lat)
            parameter("lng", lng)
            parameter("origin", origin.actual)
        }.body()
    }

    companion object
}
