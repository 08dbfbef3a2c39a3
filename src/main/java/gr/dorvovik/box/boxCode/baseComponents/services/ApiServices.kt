/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each method returns a Call that does nothing until it is executed or
 * enqueued; a Call runs only once, so a retry needs clone(). Many responses are parsed into
 * BaseApiRemoteResponse, whose second type argument is EmptyExtraInfo or ApiExtraInfoResponse; the
 * others are parsed into an endpoint-specific type or ApiBaseResponse. Several methods share one
 * URL and differ only by HTTP method or by body type. Nullable @Query arguments are left out of
 * the URL when null.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiCouponsResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiExtraInfoResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiRatingModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiShopsResponse
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiAddCouponToWalletRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiCheckSMOrderRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiConfirmPrizeRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiCreateSMCardEmailRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiCreateSMCardRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiDeleteSMCardRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiFiltersSearchRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiGetContestParticipantionRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiGetEmailOtpRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiGetMsisdnOtpRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiGetSMCardRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiGetSegmentInfoRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiLoginSmCardRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiOrderRatingRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiResendEmailSmCardOTPRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiResendSmCardPasswordRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiVerifyEmailLoginOtpRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiVerifyMsisdnLoginOtpRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiVerifySmEmailOtpRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiVerifySmOtpRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.CheckProductsRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.GdprChangeRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.InitiateSessionRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.RewardClaimRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.SetLoyaltyEventRequest
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCampaignsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCanDeliverToCoordsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCheckOrderResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCheckProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCheckReferralResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCreateEmailSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCreateSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiEventHistoryResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiFiltersSearchResponsePayload
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetCategoryProductResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetCouponResponsePayload
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetEdenredStatusResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetLowProbabilityCouponResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetMsisdnOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetOfferResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetProductResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetProductsCategoryPayload
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetShopRatingsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetSmCardsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetUserAssetsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetUserResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiInShopBannerProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiInitiateSessionResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiPriceResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiRewardClaimResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiRewardsPayload
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiSendEmailOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiSendOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiShopAvailability
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiShopModelResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiShopProductSearchResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiShopsSearchResponsePayload
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiVerifyMsisdnLoginOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiVerifyMsisdnOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.contests.ApiConfirmPrizeResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.contests.ApiGetContestParticipationResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.contests.ApiGetContestsParticipationsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.contests.ApiGetWonContestsParticipationsResponse
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiRegisterSampleReviewRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.CancelGiftCardRequest
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetGiftCardsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiRegisterSampleReviewResponse
import gr.dorvovik.box.boxCode.deprecatedCode.ApiGetProductsResponsePayload
import gr.dorvovik.box.boxCode.deprecatedCode.helperModels.ApiCheckProductPriceModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each member is an abstract method whose annotations fully describe its request, so adding an
 * endpoint means adding an annotated method here; Retrofit rejects a method that has no HTTP
 * method annotation.
 */
interface ApiServices {

    /**
     * The Accept-Version header goes only on requests from methods that declare it, which here
     * means getShop, canDeliverToCoords and foodSearch. Null query values are dropped, so
     * getShop("x", null, null, null, null) requests only ?vanity_url=x.
     */
    @GET("/api/shops/findShopByVanityUrl")
    @Headers("Accept-Version: 3")
    fun getShop(
        @Query("vanity_url") vanityUrl: String?,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
        @Query("postalCodes") postalCodes: String?,
        @Query("origin") origin: String?,
    ): Call<BaseApiRemoteResponse<ApiShopModelResponse, EmptyExtraInfo>>

    /**
     * Parsed directly into ApiGetUserResponse with no BaseApiRemoteResponse wrapper; changeGdpr
     * returns the same type.
     */
    @GET("/api/users/me")
    fun getProfile(): Call<ApiGetUserResponse>

    @POST("/api/coupon-wallet")
    fun addCouponToWallet(@Body coupon: ApiAddCouponToWalletRequest): Call<BaseApiRemoteResponse<ApiGetCouponResponsePayload, EmptyExtraInfo>>

    /**
     * locationKey is required and is URL-encoded into ?key=, so characters such as & or = stay
     * inside the value.
     */
    @GET("/api/shops/getShopsByLocation")
    fun getShopsByLocation(@Query("key") locationKey: String): Call<BaseApiRemoteResponse<ApiShopsResponse, EmptyExtraInfo>>

    /**
     * type fills the {couponsType} segment and is percent-encoded, so a slash inside it is encoded
     * and does not add a path level.
     */
    @GET("/api/coupon-wallet/main-view/{couponsType}")
    fun getAvailableOrUnAvailableCoupons(@Path("couponsType") type: String): Call<BaseApiRemoteResponse<ApiCouponsResponse, EmptyExtraInfo>>

    @GET("/api/coupon-wallet/shop/{collectionType}")
    fun getCouponsForShop(@Path("collectionType") collectionType: Int): Call<BaseApiRemoteResponse<ApiCouponsResponse, EmptyExtraInfo>>

    /**
     * Coordinates travel as String path segments, so the caller controls their format: shop "s1"
     * with lat "37.98" and lng "23.72" gives /api/food/canDeliverToCoords/s1/37.98/23.72.
     */
    @GET("/api/food/canDeliverToCoords/{shopId}/{lat}/{lng}")
    @Headers("Accept-Version: 3")
    fun canDeliverToCoords(@Path("shopId") shopId: String, @Path("lat") lat: String, @Path("lng") lng: String): Call<ApiCanDeliverToCoordsResponse>

    @POST("/api/users/change/gdprConsent")
    fun changeGdpr(@Body request: GdprChangeRequest): Call<ApiGetUserResponse>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path
     * instead of the host root. The two forms give the same URL only when the base URL has no
     * path. hideOffers is sent unchanged under the key offers, as "true" or "false".
     */
    @POST("api/shops/{collectionType}/check-availability-products-offers")
    fun checkCartProducts(
        @Path("collectionType") collectionType: Int,
        @Query("supermarketGroup") supermarketGroup: Int?,
        @Query("offers") hideOffers: Boolean,
        @Body request: CheckProductsRequest
    ): Call<BaseApiRemoteResponse<ApiCheckProductsResponse, EmptyExtraInfo>>

    @GET("/api/box/check/referral")
    fun checkReferral(@Query("code") code: String): Call<ApiCheckReferralResponse>

    @POST("/api/items/promo-products-offers")
    fun filtersSearch(@Body request: ApiFiltersSearchRequest): Call<BaseApiRemoteResponse<ApiFiltersSearchResponsePayload, EmptyExtraInfo>>

    @GET("/api/box/loyalty/campaigns")
    fun getCampaigns(): Call<BaseApiRemoteResponse<ApiCampaignsResponse.ApiCampaignsPayload, EmptyExtraInfo>>

    /**
     * shopId, supermarketGroup and company are each omitted when null. Passing only collectionType
     * 1 therefore requests /api/shops/1/categories-offers-preview with no query string.
     */
    @GET("/api/shops/{collectionType}/categories-offers-preview")
    fun getCategoriesAndOfferPreview(
        @Path("collectionType") collectionType: Int,
        @Query("shopId") shopId: String?,
        @Query("supermarketGroup") supermarketGroup: Int?,
        @Query("company") company: String?
    ): Call<BaseApiRemoteResponse<ApiGetProductsCategoryPayload, EmptyExtraInfo>>

    /**
     * The extra-info type is ApiExtraInfoResponse rather than EmptyExtraInfo. timestamp is a
     * String? here but a Long? in getProducts, and either is dropped when null.
     */
    @GET("/api/shops/{collectionType}/category/{categoryId}")
    fun getCategoryProducts(
        @Path("collectionType") collectionType: Int,
        @Path("categoryId") categoryId: String,
        @Query("timestamp") timestamp: String?,
        @Query("supermarketGroup") supermarketGroup: Int?,
    ): Call<BaseApiRemoteResponse<ApiGetCategoryProductResponse.ApiGetCategoryProductPayload, ApiExtraInfoResponse>>

    /**
     * Despite the get prefix, this sends a PUT with ApiGetSegmentInfoRequest as its body, and the
     * reply is not wrapped in BaseApiRemoteResponse.
     */
    @PUT("/api/users/segmentInfo")
    fun getUserAssets(@Body body: ApiGetSegmentInfoRequest): Call<ApiGetUserAssetsResponse>

    /**
     * Same URL as getContestsParticipants; only the HTTP method tells them apart: POST with a body
     * here, and GET with no body there.
     */
    @POST("/api/contest-participants")
    fun getContestParticipant(@Body request: ApiGetContestParticipantionRequest): Call<ApiGetContestParticipationResponse>

    @GET("/api/contest-participants")
    fun getContestsParticipants(): Call<ApiGetContestsParticipationsResponse>

    @GET("api/payment/edenred/status")
    fun getEdenredStatus(): Call<ApiGetEdenredStatusResponse>

    @GET("/api/user/event-history")
    fun getEventHistory(): Call<BaseApiRemoteResponse<ApiEventHistoryResponse, ApiExtraInfoResponse>>

    @GET("/api/promo-coupons/explore")
    fun getLowOrderProbabilityCoupon(): Call<BaseApiRemoteResponse<ApiGetLowProbabilityCouponResponse, EmptyExtraInfo>>

    /**
     * collectionType is always sent, while supermarketGroup disappears when null. For id "42",
     * group null and type 3, the request is api/offers/details/42?collectionType=3, on a path
     * relative to the base URL.
     */
    @GET("api/offers/details/{id}")
    fun getOffer(
        @Path("id") offerId: String,
        @Query("supermarketGroup") supermarketGroup: Int?,
        @Query("collectionType") collectionType: Int
    ): Call<ApiGetOfferResponse>

    @GET("api/products/{id}")
    fun getProduct(
        @Path("id") productId: String,
        @Query("supermarketGroup") supermarketGroup: Int?,
        @Query("collectionType") collectionType: Int
    ): Call<ApiGetProductResponse>

    /**
     * Here collectionType is a query value, not a path segment as in the shop endpoints. A null
     * timestamp is dropped.
     */
    @GET("/api/shops/getItems")
    fun getProducts(
        @Query("collectionType") collectionType: Int,
        @Query("timestamp") timestamp: Long?
    ): Call<BaseApiRemoteResponse<ApiGetProductsResponsePayload, ApiExtraInfoResponse>>

    /**
     * Same path as createRating: a GET filtered by collectionType here, and a POST with a body
     * there. Both use ApiExtraInfoResponse.
     */
    @GET("/api/ratings")
    fun getPublicShopRatings(@Query("collectionType") collectionType: Int): Call<BaseApiRemoteResponse<ApiGetShopRatingsResponse, ApiExtraInfoResponse>>

    /**
     * includeSegments=true is fixed in the annotation string, so it is sent on every call and no
     * caller can change it.
     */
    @GET("api/rewards?includeSegments=true")
    fun getRewards(): Call<BaseApiRemoteResponse<ApiRewardsPayload, EmptyExtraInfo>>

    @GET("/api/users/getSuperMarketCards")
    fun getSmCards(): Call<ApiGetSmCardsResponse>

    @GET("/api/contest-participants/winners")
    fun getWonContests(): Call<ApiGetWonContestsParticipationsResponse>

    /**
     * getMsisdnOTP and getEmailOTP POST to the same generateOTP URL and both parse
     * ApiGetMsisdnOtpResponse. Only the body type the caller passes differs.
     */
    @POST("/api/user/verify/generateOTP")
    fun getMsisdnOTP(@Body body: ApiGetMsisdnOtpRequest): Call<ApiGetMsisdnOtpResponse>

    @POST("/api/user/verify/generateOTP")
    fun getEmailOTP(@Body body: ApiGetEmailOtpRequest): Call<ApiGetMsisdnOtpResponse>

    /**
     * This is the only verify call that uses GET. The msisdn goes in the path and the Int otp in
     * the query, so 4821 is sent as ?otp=4821.
     */
    @GET("/api/user/verify/{msisdn}/verifyOTP")
    fun verifyMsisdnOTP(@Path("msisdn") msisdn: String, @Query("otp") otp: Int): Call<ApiVerifyMsisdnOtpResponse>

    /**
     * verifyEmailLoginOTP and verifyMsisdnLoginOTP are both PUTs whose results share
     * ApiVerifyMsisdnLoginOtpResponse; the body type is what differs.
     */
    @PUT(" /api/user/verify/verifyOTP")
    fun verifyEmailLoginOTP(@Body body: ApiVerifyEmailLoginOtpRequest): Call<ApiVerifyMsisdnLoginOtpResponse>

    @PUT("/api/user/verify/verifyOTP")
    fun verifyMsisdnLoginOTP(@Body body: ApiVerifyMsisdnLoginOtpRequest): Call<ApiVerifyMsisdnLoginOtpResponse>

    @PUT("/api/contest-participants/winners/confirmation")
    fun confirmPrize(@Body request: ApiConfirmPrizeRequest): Call<ApiConfirmPrizeResponse>

    /**
     * Parsed into ApiBaseResponse from deprecatedCode, as are five other calls in this interface.
     */
    @PUT("/api/users/setLoyaltyEvent")
    fun setLoyaltyEvent(@Body request: SetLoyaltyEventRequest): Call<ApiBaseResponse>

    @POST("/api/coupons/{code}/redeem")
    fun redeemCoupon(@Path("code") code: String): Call<BaseApiRemoteResponse<ApiGetCouponResponsePayload, EmptyExtraInfo>>

    @POST("/api/ratings")
    fun createRating(@Body request: ApiOrderRatingRequest): Call<BaseApiRemoteResponse<ApiRatingModel, ApiExtraInfoResponse>>

    /**
     * key fills the last path segment; like redeemCoupon, this POST goes out with an empty body.
     */
    @POST("/api/user/event-history/{key}")
    fun postEventHistory(@Path("key") key: String): Call<BaseApiRemoteResponse<ApiEventHistoryResponse, ApiExtraInfoResponse>>

    /**
     * Relative path. This call, loginSMLoyaltyCard and both verifySMLoyaltyCardOTP overloads all
     * parse ApiGetSMCardResponse.
     */
    @POST("api/integration/supermarket/card/info")
    fun getSMLoyaltyCard(@Body request: ApiGetSMCardRequest): Call<ApiGetSMCardResponse>

    /**
     * Both createSMLoyaltyCard overloads hit the same URL. Kotlin picks one by the static type of
     * the request, and that choice also decides the reply type: an ApiCreateSMCardEmailRequest
     * yields ApiCreateEmailSMCardResponse.
     */
    @POST("/api/integration/supermarket/card/create")
    fun createSMLoyaltyCard(@Body request: ApiCreateSMCardRequest): Call<ApiCreateSMCardResponse>

    @POST("/api/integration/supermarket/card/create")
    fun createSMLoyaltyCard(@Body request: ApiCreateSMCardEmailRequest): Call<ApiCreateEmailSMCardResponse>

    @POST("api/integration/supermarket/card/remove")
    fun deleteSMLoyaltyCard(@Body request: ApiDeleteSMCardRequest): Call<ApiBaseResponse>

    @POST("/api/integration/supermarket/card/login")
    fun loginSMLoyaltyCard(@Body request: ApiLoginSmCardRequest): Call<ApiGetSMCardResponse>

    /**
     * Both verifySMLoyaltyCardOTP overloads post to the same URL and parse the same type, so only
     * the shape of the body differs.
     */
    @POST("/api/integration/supermarket/card/verifyOTP")
    fun verifySMLoyaltyCardOTP(@Body request: ApiVerifySmOtpRequest): Call<ApiGetSMCardResponse>

    @POST("/api/integration/supermarket/card/verifyOTP")
    fun verifySMLoyaltyCardOTP(@Body request: ApiVerifySmEmailOtpRequest): Call<ApiGetSMCardResponse>

    /**
     * The sendSMLoyaltyCardOTP overloads share one URL but not a result.
     * ApiResendEmailSmCardOTPRequest yields ApiSendEmailOtpResponse, and
     * ApiResendSmCardPasswordRequest yields ApiSendOtpResponse.
     */
    @POST("/api/integration/supermarket/card/sendOTP")
    fun sendSMLoyaltyCardOTP(@Body request: ApiResendEmailSmCardOTPRequest): Call<ApiSendEmailOtpResponse>

    @POST("/api/integration/supermarket/card/sendOTP")
    fun sendSMLoyaltyCardOTP(@Body request: ApiResendSmCardPasswordRequest): Call<ApiSendOtpResponse>

    /**
     * Takes the same request type as the second sendSMLoyaltyCardOTP overload but posts it to
     * card/forgotPass, so the method name, not the argument type, picks the endpoint.
     */
    @POST("/api/integration/supermarket/card/forgotPass")
    fun resendSMLoyaltyCardPass(@Body request: ApiResendSmCardPasswordRequest): Call<ApiBaseResponse>

    @DELETE("api/payment/edenred/logout")
    fun edenredLogout(): Call<ApiBaseResponse>

    /**
     * Here the coordinates are query values named latitude and longitude, unlike getShop's lat and
     * lng. Only postalCodes may be null, and it is omitted when it is.
     */
    @GET("/api/shops")
    @Headers("Accept-Version: 3")
    fun foodSearch(
        @Query("latitude") lat: String,
        @Query("longitude") lng: String,
        @Query("postalCodes") postalCodes: String?)
    : Call<BaseApiRemoteResponse<ApiShopsResponse, EmptyExtraInfo>>

    /**
     * businessVertical, term and limit are dropped when null. A call with only coordinates "1.5"
     * and "2.5" therefore requests /api/items?latitude=1.5&longitude=2.5.
     */
    @GET("/api/items")
    fun searchShops(
        @Query("businessVertical") businessVertical: String?,
        @Query("latitude") lat: String,
        @Query("longitude") lng: String,
        @Query("term") terms: String?,
        @Query("limit") limit: Int?
    ): Call<BaseApiRemoteResponse<ApiShopsSearchResponsePayload, EmptyExtraInfo>>

    /**
     * term is required here, unlike in searchShops.
     */
    @GET("/api/items/grocery/{collectionType}")
    fun searchGroceryShopProduct(
        @Path("collectionType") collectionType: Int,
        @Query("term") term: String,
        @Query("supermarketGroup") supermarketGroup: Int?
    ): Call<BaseApiRemoteResponse<ApiShopProductSearchResponse, EmptyExtraInfo>>

    @POST("api/integration/supermarket/order/check")
    fun checkSmOrder(@Body request: ApiCheckSMOrderRequest): Call<ApiCheckOrderResponse>

    @POST("/api/products/custom/price")
    fun calculatePrice(@Body request: ApiCheckProductPriceModel): Call<ApiPriceResponse>

    /**
     * Every query argument is non-null, so all four are always sent. deliveryEta goes out under
     * the key deliveryETA, so 30 gives deliveryETA=30.
     */
    @GET("/api/shops/{collectionType}/daas-available")
    fun getShopAvailability(
        @Path("collectionType") collectionType: Int,
        @Query("origin") origin: String,
        @Query("latitude") lat: String,
        @Query("longitude") lng: String,
        @Query("deliveryETA") deliveryEta: Int
    ): Call<ApiShopAvailability>

    /**
     * promoCampaigns is a single non-null String sent as given; supermarketGroup is omitted when
     * null. The path is relative to the base URL.
     */
    @GET("api/shops/{collectionType}/promo-products-offers")
    fun getSuggestionBannersProducts(
        @Path("collectionType") collectionType: Int,
        @Query("supermarketGroup") supermarketGroup: Int?,
        @Query("promoCampaigns") promoCampaigns: String
    ): Call<BaseApiRemoteResponse<ApiInShopBannerProductsResponse, EmptyExtraInfo>>

    @POST("api/users/initiate-session")
    fun initiateSession(@Body body: InitiateSessionRequest): Call<ApiInitiateSessionResponse>

    @POST("/api/rewards/claim")
    fun claimReward(@Body request: RewardClaimRequest): Call<ApiRewardClaimResponse>

    @GET("/api/giftcards")
    fun getUserGiftCards(): Call<ApiGetGiftCardsResponse>

    @POST("/api/giftcards/cancel")
    fun cancelGiftCard(@Body request: CancelGiftCardRequest): Call<ApiBaseResponse>

    /**
     * orderId fills the path and the review travels in the body.
     */
    @POST("/api/orders/{orderId}/sample/review")
    fun registerSampleReview(@Path("orderId") orderId: String, @Body request: ApiRegisterSampleReviewRequest): Call<ApiRegisterSampleReviewResponse>

    @POST("/api/orders/{orderId}/sample/reject")
    fun rejectSampleReview(@Path("orderId") orderId: String): Call<ApiBaseResponse>
}
