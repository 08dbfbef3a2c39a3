/*
 * Calls the coupon and coupon-wallet endpoints through the injected Ktor HttpClient, with one
 * suspend function per request. Each function builds its URL from RestClient.constructBaseURL and
 * decodes the reply into a KmmApiBaseResponse whose payload type fits the call. Path templates
 * hold placeholders in braces, and each method replaces them with its argument by editing the URL
 * builder's path segments before the request is sent. The methods share no state beyond the
 * client, so no call order is required.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.RestClient
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiAddCouponToWalletRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCouponsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSingleCouponResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmApiCheckoutCouponsRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.util.InternalAPI

class KmmCouponsServiceImpl constructor(private val client: HttpClient) : KmmCouponsService {
    /**
     *
     * Add coupon to user's wallet
     *
     * @return [KmmApiBaseResponse<ApiSingleCouponResponse, ApiEmptyData>]
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun addCoupon( body: ApiAddCouponToWalletRequest) : KmmApiBaseResponse<ApiSingleCouponResponse, ApiEmptyData> = client.post (RestClient.constructBaseURL("api/coupon-wallet")){
        // The request object goes to setBody as is, so its encoding depends on how the client is
        // configured; the trailing body() call decodes the response into the declared return type.
        setBody(body)
    }.body()
    /**
     *
     * Check if coupon code is valid
     *
     * @param code Coupons code
     * @param collectionType Collections Type
     * @return [KmmApiBaseResponse<ApiSingleCouponResponse, ApiEmptyData>]
     */
    @OptIn(InternalAPI::class)
    @Suppress("UNCHECKED_CAST")
    override suspend fun checkCoupon( code: String, collectionType: Int) : KmmApiBaseResponse<ApiSingleCouponResponse, ApiEmptyData> = client.get (RestClient.constructBaseURL("api/coupons/{code}/check")){
        // Copies the segments, finds the one equal to the placeholder and replaces it with the
        // code; if no segment matches, the path keeps the literal template.
        url {  
            val segments = ArrayList(pathSegments)
            val index = segments.indexOf("{code}")
            if (index >= 0) segments[index] = code
            pathSegments = segments
        }
        // The collection type travels as the "shop" query parameter, so 2 adds shop=2 to the URL.
        parameter("shop", collectionType)
        // sets the builder's own current body again
        setBody(body)
    }.body()
    /**
     *
     * Get available or un-available coupons
     *
     * @param type Coupons type
     * @return [KmmApiBaseResponse<ApiCouponsResponse, ApiEmptyData>]
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAvailableOrUnAvailableCoupons( type: String) : KmmApiBaseResponse<ApiCouponsResponse, ApiEmptyData> = client.get (RestClient.constructBaseURL("api/coupon-wallet/main-view/{couponsType}")){
        // Replaces the placeholder segment with the type string; an empty type leaves an empty
        // segment in its place.
        url {  
            val segments = ArrayList(pathSegments)
            val index = segments.indexOf("{couponsType}")
            if (index >= 0) segments[index] = type
            pathSegments = segments
        }
    }.body()

    /**
     * Posts the checkout request to the checkout path for the given collection type and returns
     * the matching wallet coupons.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getCheckoutWalletCoupons(collectionType: Int, body: KmmApiCheckoutCouponsRequest): KmmApiBaseResponse<ApiCouponsResponse, ApiEmptyData> = client.post (RestClient.constructBaseURL("api/coupon-wallet/checkout/{collectionType}")){
        url {
            val segments = ArrayList(pathSegments)
            val index = segments.indexOf("{collectionType}")
            // The integer is turned into text for the segment, so 3 gives the path
            // api/coupon-wallet/checkout/3.
            if (index >= 0) segments[index] = collectionType.toString()
            pathSegments = segments
        }

        // The body is set after the URL is rewritten; the two steps are independent, so their
        // order does not change the request.
        setBody(body)

    }.body()

    /**
     *
     * Redeem coupon from user's wallet
     *
     * @param code Coupons code
     * @return [KmmApiBaseResponse<ApiSingleCouponResponse, ApiEmptyData>]
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun redeemCoupon( code: String) : KmmApiBaseResponse<ApiSingleCouponResponse, ApiEmptyData> = client.post (RestClient.constructBaseURL("api/coupons/{code}/redeem")){
        // Uses the same placeholder swap as checkCoupon, but sends no body and no query
        // parameters.
        url {  
            val segments = ArrayList(pathSegments)
            val index = segments.indexOf("{code}")
            if (index >= 0) segments[index] = code
            pathSegments = segments
        }
    }.body()

}
