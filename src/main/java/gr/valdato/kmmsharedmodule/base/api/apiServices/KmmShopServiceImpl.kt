/*
 * Sends the shop-related GET calls of KmmShopService through the injected Ktor HttpClient. Each
 * method builds a full URL from a path template with RestClient.constructBaseURL. It fills any
 * {name} placeholders with replacePathSegment, adds query parameters, and in some calls adds an
 * Accept-Version header. body() then reads the reply into a KmmApiBaseResponse of that method's
 * payload type. The client is the only state the methods share.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.RestClient
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCanDeliverToCoordsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCheckoutInfoResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetShopResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter

/**
 * Shared implementation of [KmmShopService].
 */
class KmmShopServiceImpl(private val client: HttpClient) : KmmShopService {

    companion object {
        /**
         * Only canDeliverToCoords and getShopByVanityUrl send this as the Accept-Version header;
         * the other two calls go out without it.
         */
        private const val ACCEPT_VERSION = 3
    }

    override suspend fun canDeliverToCoords(
        shopId: String?,
        lat: String?,
        lng: String?
    ): KmmApiBaseResponse<ApiCanDeliverToCoordsResponse, ApiEmptyData> =
        client.get(RestClient.constructBaseURL("api/food/canDeliverToCoords/{shopId}/{lat}/{lng}")) {
            header("Accept-Version", ACCEPT_VERSION)
            // For example, shopId "12", lat "37.9" and lng "23.7" turn the path into
            // api/food/canDeliverToCoords/12/37.9/23.7.
            replacePathSegment("shopId", shopId)
            replacePathSegment("lat", lat)
            replacePathSegment("lng", lng)
        }.body()

    override suspend fun getCheckoutInfo(
        collectionType: Int
    ): KmmApiBaseResponse<ApiCheckoutInfoResponse, ApiEmptyData> =
        client.get(RestClient.constructBaseURL("api/checkout-info")) {
            // Here collectionType goes in the query string, while getShopAvailability puts it in
            // the path.
            parameter("collectionType", collectionType)
        }.body()

    override suspend fun getShopAvailability(
        collectionType: Int,
        origin: String?,
        lat: String?,
        lng: String?,
        deliveryEta: Int
    ): KmmApiBaseResponse<ApiShopAvailabilityResponse, ApiEmptyData> =
        client.get(RestClient.constructBaseURL("api/shops/{collectionType}/daas-available")) {
            // The Int is written with toString, so 2 gives api/shops/2/daas-available.
            replacePathSegment("collectionType", collectionType)
            // Ktor's parameter skips null values, so a null origin, lat or lng leaves that key
            // out; lat and lng are sent as latitude and longitude.
            parameter("origin", origin)
            parameter("latitude", lat)
            parameter("longitude", lng)
            parameter("deliveryEta", deliveryEta)
        }.body()

    override suspend fun getShopByVanityUrl(
        vanityUrl: String?,
        lat: String?,
        lng: String?
    ): KmmApiBaseResponse<ApiGetShopResponse, ApiEmptyData> =
        client.get(RestClient.constructBaseURL("api/shops/findShopByVanityUrl")) {
            header("Accept-Version", ACCEPT_VERSION)
            parameter("vanity_url", vanityUrl)
            parameter("lat", lat)
            parameter("lng", lng)
        }.body()
}

/** Replaces the `{name}` placeholder segment of the request path with [value]. */
private fun HttpRequestBuilder.replacePathSegment(name: String, value: Any?) {
    // The segments are copied into a mutable list, edited there, and written back as a whole.
    val segments = ArrayList(url.pathSegments)
    // Only a segment equal to the whole placeholder matches, so {name} must fill an entire
    // segment; with no match the path is written back unchanged.
    val index = segments.indexOf("{$name}")
    if (index >= 0) {
        // A null value becomes the text "null" in the path, unlike a null query parameter.
        segments[index] = value.toString()
    }
    url.pathSegments = segments
}
