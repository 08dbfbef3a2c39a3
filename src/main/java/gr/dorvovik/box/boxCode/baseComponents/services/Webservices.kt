/*
 * Webservices is the single entry point for the app's calls to the backend, and every call goes
 * through RestClient.restFoodClient. It uses two styles. Plain functions build a request, then
 * enqueue the call with a closure object made for that endpoint, which wraps the caller's
 * BaseCallback. Suspend functions pass two closure objects to networkCall, one as getApiResponse
 * and one as fallback, and return the NetworkResult it produces. The object keeps no state of its
 * own. It reads the login flag from UserSingleton and the selected address from AddressManager,
 * and two loaders read JSON files from the app's assets.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiSampleAnswerModel
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiRegisterSampleReviewRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.CancelGiftCardRequest
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetGiftCardsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.RegisterSampleReviewResponse
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopProductSearchResponse
import gr.dorvovik.box.boxCode.dataLayer.networkCall
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiCheckSMOrderRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiConfirmPrizeRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiCreateSMCardEmailRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiCreateSMCardRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiDeleteSMCardRequest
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
import gr.dorvovik.box.boxCode.dataLayer.requestModels.SMOtpReasonType
import gr.dorvovik.box.boxCode.dataLayer.requestModels.SetLoyaltyEventRequest
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.AvailabilityOrigin
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CampaignsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CanDeliverToCoordsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CheckOrderResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CheckProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CreateEmailSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CreateSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CreateUserRatingResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.EventHistoryResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.FiltersSearchResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetCategoriesAndOfferPreviewResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetCategoryProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetLowProbabilityCouponResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetMsisdnOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetOfferResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetProductResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetRewardsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopAvailabilityResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopRatingsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetSmCardsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetUserAssetsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetUserResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.InShopBannerProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.InitiateSessionResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.PriceResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ReferralResultResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.RewardClaimResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.SendEmailOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.SendOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ShopDetails
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ShopsSearchResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.VerifyMsisdnLoginOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.VerifyMsisdnOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.contests.ConfirmPrizeResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.contests.GetContestParticipationResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.contests.GetContestsParticipationsResponse
import gr.dorvovik.box.boxCode.deprecatedCode.helperModels.ApiCheckProductPriceModel
import gr.dorvovik.box.boxCode.exception.WaveResponseThrowable
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.models.enums.OtpReasonEnum
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.GeneralUtils
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiConfigurationResponse
import gr.valdato.kmmsharedmodule.api.apiServices.KmmShopService
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.db.models.TasteModel
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.utils.base.JsonUtils

import java.util.ArrayList

import kotlinx.serialization.decodeFromString

/**
 * No fields are declared, so nothing is carried from one call to the next. Every result reaches
 * the caller through a callback closure, a NetworkResult or a loader's return value.
 */
object Webservices {

    //region login

    fun getOTPForVerification(phone: String?, email : String?, reason: OtpReasonEnum, callback: BaseCallback<GetMsisdnOtpResponse, Throwable>) {
        // The request is rejected before any network work when both phone and email are null or
        // empty, or when the reason is UNKNOWN. The caller then gets onFailure with a
        // WaveResponseThrowable built from null, and no call is enqueued.
        if (((phone==null || phone.isEmpty()) && (email==null || email.isEmpty())) || reason== OtpReasonEnum.UNKNOWN){
            callback.onFailure(WaveResponseThrowable(null))
            return
        }
        // A non-empty phone always wins, and email is used only when phone is null or empty. For
        // example, phone "" with email "x@y" takes the email route. Because the guard above has
        // already run, email is non-empty on that route, so its fallback to "" does not apply.
        val call = if (phone!=null && phone.isNotEmpty())
            RestClient.restFoodClient.getMsisdnOTP(ApiGetMsisdnOtpRequest(msisdn = phone, reason = reason.nameText))
        else RestClient.restFoodClient.getEmailOTP(ApiGetEmailOtpRequest(email = email?:"", reason = reason.nameText))
        // Both routes share one closure type, so the caller's callback receives a
        // GetMsisdnOtpResponse even when the OTP was requested by email.
        call.enqueue(
            WebservicesGetOTPForVerificationClosure(
                callback
            )
        )
    }

    /**
     * This function neither validates the reason nor maps it. The raw string goes into the request
     * as given, unlike getOTPForVerification, which rejects UNKNOWN and sends nameText.
     */
    fun getMsisdnOTP(phone: String, reason: String, callback: BaseCallback<GetMsisdnOtpResponse, Throwable>) {
        RestClient.restFoodClient.getMsisdnOTP(ApiGetMsisdnOtpRequest(msisdn = phone, reason = reason)).enqueue(WebservicesGetMsisdnOTPClosure(callback))
    }

    /**
     * Phone and otp go to the client as two separate arguments rather than inside a request
     * object. The otp is typed Int here, while the login-verification function below takes it as a
     * String.
     */
    fun verifyMsisdnOtp(phone: String, otp: Int, callback: BaseCallback<VerifyMsisdnOtpResponse, Throwable>) {
        RestClient.restFoodClient.verifyMsisdnOTP(phone, otp).enqueue(WebservicesVerifyMsisdnOtpClosure(callback))
    }

    fun verifyEmailOrMsisdnOtp(phone: String?, email : String?, otp: String, callback: BaseCallback<VerifyMsisdnLoginOtpResponse, Throwable>) {
        // Only a null phone selects the email route. An empty phone string still builds the msisdn
        // request. When both are null, the email request is built with an empty email.
        val call = if (phone !=null)
            RestClient.restFoodClient.verifyMsisdnLoginOTP(ApiVerifyMsisdnLoginOtpRequest(msisdn = phone, otp = otp))
        else RestClient.restFoodClient.verifyEmailLoginOTP(ApiVerifyEmailLoginOtpRequest(email = email?:"", otp = otp))
        call.enqueue(WebservicesVerifyEmailOrMsisdnOtpClosure(callback))
    }

    //endregion

    //region kmm calls

    suspend fun getShopsByLocation(locationKey: String): NetworkResult<GetShopsResponse> {
        // Like every suspend function here, this one enqueues nothing itself. It builds the
        // getApiResponse closure from the inputs and a fallback closure, then returns whatever
        // NetworkResult networkCall yields.
        return networkCall(getApiResponse = WebservicesGetShopsByLocationClosure2(locationKey), fallback = WebservicesGetShopsByLocationClosure3())
    }

    suspend fun getShopsForAddress(address: UserAddressModel): NetworkResult<GetShopsResponse> {
        // The whole UserAddressModel is handed to the getApiResponse closure. The fallback closure
        // gets no arguments.
        return networkCall(getApiResponse = WebservicesGetShopsForAddressClosure2(address), fallback = WebservicesGetShopsForAddressClosure3())
    }

    suspend fun getCouponsForShop(shopCollectionType: Int): NetworkResult<List<KmmCouponModel>> {
        // shopCollectionType reaches only the getApiResponse closure, and the fallback is built
        // empty.
        return networkCall(getApiResponse = WebservicesGetCouponsForShopClosure2(shopCollectionType), fallback = WebservicesGetCouponsForShopClosure3())
    }

    suspend fun getAvailableOrUnAvailableCoupons(available: Boolean): NetworkResult<List<KmmCouponModel>> {
        // The available flag is passed through unchanged, so one function serves both the
        // available and the unavailable coupon lists.
        return networkCall(getApiResponse = WebservicesGetAvailableOrUnAvailableCouponsClosure2(available), fallback = WebservicesGetAvailableOrUnAvailableCouponsClosure3())
    }

    suspend fun getShopRatings(collectionType: Int): NetworkResult<GetShopRatingsResponse> {
        // Only collectionType is forwarded, and it goes to the getApiResponse closure.
        return networkCall(getApiResponse = WebservicesGetShopRatingsClosure2(collectionType), fallback = WebservicesGetShopRatingsClosure3())
    }

    fun getSegmentInfo(assets: ArrayList<String>, callback: BaseCallback<GetUserAssetsResponse, Throwable>) {
        // When no user is logged in, the function returns without calling the callback at all.
        // Callers that wait for onSuccess or onFailure must not depend on it in that case.
        if (!UserSingleton.sharedInstance.userHasLoggedId()) return
        // The request is created with its no-argument constructor, and assets is then set on it.
        // The caller's list is assigned as the same reference.
        val request = ApiGetSegmentInfoRequest().apply { this.assets = assets }
        RestClient.restFoodClient.getUserAssets(request).enqueue(WebservicesGetSegmentInfoClosure(callback))
    }

    fun checkReferral(code: String, callback: BaseCallback<ReferralResultResponse, Throwable>) {
        RestClient.restFoodClient.checkReferral(code).enqueue(WebservicesCheckReferralClosure(callback))
    }

    fun canDeliverToCoords(shopId: String, lat: String, lng: String, callback: BaseCallback<CanDeliverToCoordsResponse, Throwable>) {
        // Latitude and longitude are already strings here and are forwarded unchanged. Compare
        // getShopAvailability, which converts the address's coordinates with toString.
        RestClient.restFoodClient.canDeliverToCoords(shopId, lat, lng).enqueue(WebservicesCanDeliverToCoordsClosure(callback))
    }

    fun getShopAvailability(collectionType: Int, projectedDeliveryETA: Int, origin: AvailabilityOrigin, callback: BaseCallback<GetShopAvailabilityResponse, Throwable>) {
        // The coordinates come from the currently selected address, not from a parameter, so the
        // result follows whatever address AddressManager holds at call time.
        val centralAddress = AddressManager.sharedInstance.selectedAddress
        // With no selected address, nothing is sent and the callback is never invoked, neither
        // success nor failure.
        if (centralAddress != null) {
            // The request sends origin.value rather than the enum itself. projectedDeliveryETA is
            // passed last, after the two coordinate strings.
            RestClient.restFoodClient.getShopAvailability(collectionType, origin.value, centralAddress.latitude.toString(), centralAddress.longitude.toString(), projectedDeliveryETA).enqueue(WebservicesGetShopAvailabilityClosure1x1(callback))
        }
    }

    fun getProduct(productId: String, collectionType: Int, supermarketGroup: Int, callback: BaseCallback<GetProductResponse, Throwable>, tastes: ArrayList<TasteModel>) {
        // A supermarketGroup of 0 becomes null, so no group is sent. Any other value is sent as
        // is. For example, 0 gives null and 3 gives 3.
        val groupType = if (supermarketGroup!=0) supermarketGroup else null
        // The closure gets collectionType and tastes along with the callback, so it has both
        // available when it handles the response.
        RestClient.restFoodClient.getProduct(productId, groupType, collectionType).enqueue(WebservicesGetProductClosure(callback, collectionType, tastes))
    }

    suspend fun getEventHistory(): NetworkResult<EventHistoryResponse> {
        // Neither closure receives any input, so the request depends only on what the closures and
        // networkCall supply.
        return networkCall(getApiResponse = WebservicesGetEventHistoryClosure2(), fallback = WebservicesGetEventHistoryClosure3())
    }

    suspend fun setEventHistory(key: String): NetworkResult<EventHistoryResponse> {
        // key is the only input, and it is given to the getApiResponse closure.
        return networkCall(getApiResponse = WebservicesSetEventHistoryClosure2(key), fallback = WebservicesSetEventHistoryClosure3())
    }

    suspend fun redeemCoupon(code: String): NetworkResult<KmmCouponModel> {
        // Redeeming and adding to the wallet both take a single code. They differ only in the
        // closure pair they hand to networkCall.
        return networkCall(getApiResponse = WebservicesRedeemCouponClosure2(code), fallback = WebservicesRedeemCouponClosure3())
    }

    suspend fun addCouponToWallet(code: String): NetworkResult<KmmCouponModel> {
        return networkCall(getApiResponse = WebservicesAddCouponToWalletClosure2(code), fallback = WebservicesAddCouponToWalletClosure3())
    }

    suspend fun getSearchResults(businessVertical: String?, lat: String, lng: String, terms: String?, limit: Int?, tastes: ArrayList<TasteModel>): NetworkResult<ShopsSearchResponse> {
        // tastes goes only to the fallback closure. Every search parameter, including the nullable
        // businessVertical, terms and limit, goes to getApiResponse unchanged.
        return networkCall(getApiResponse = WebservicesGetSearchResultsClosure2(businessVertical, lat, lng, terms, limit), fallback = WebservicesGetSearchResultsClosure3(tastes))
    }

    suspend fun getShop(vanityUrl: String?, origin: KmmShopService.Origin?): NetworkResult<ShopDetails> {
        // If no address is selected, this returns a NetworkResult.Error that wraps a
        // WaveResponseThrowable built from null. networkCall is not reached.
        val centralAddress = AddressManager.sharedInstance.selectedAddress ?: return NetworkResult.Error(ErrorWrapperModel(WaveResponseThrowable(null)))
        // Prefer the address's postal code list, otherwise fall back to its single postal code
        val postalCodes =  if (!centralAddress.postalCodes.isNullOrEmpty()) centralAddress.postalCodes else if (centralAddress.postalCode.isNotNullOrEmpty()) listOf(centralAddress.postalCode?:"") else null
        // postalCodes is the address's list when that list has entries, a one-element list when
        // only postalCode is set, and null when neither is set. The null is passed to the closure
        // as is. The closure also gets the whole address and the nullable origin.
        return networkCall(getApiResponse = WebservicesGetShopClosure2(vanityUrl, centralAddress, postalCodes, origin), fallback = WebservicesGetShopClosure3())
    }

    //endregion

    //region

    fun getSMCards(callback: BaseCallback<GetSmCardsResponse, Throwable>) {
        // The same login guard as getSegmentInfo applies: when nobody is logged in, the function
        // returns silently and the callback is never called.
        if(!UserSingleton.sharedInstance.userHasLoggedId()) return
        RestClient.restFoodClient.getSmCards().enqueue(WebservicesGetSMCardsClosure(callback))
    }

    fun getSMLoyaltyCard(request: ApiGetSMCardRequest, callback: BaseCallback<GetSMCardResponse, Throwable>) {
        // The caller builds the request. This function only forwards it and wraps the callback.
        RestClient.restFoodClient.getSMLoyaltyCard(request).enqueue(WebservicesGetSMLoyaltyCardClosure(callback))
    }

    fun createSMLoyaltyCard(request: ApiCreateSMCardRequest, callback: BaseCallback<CreateSMCardResponse, Throwable>) {
        RestClient.restFoodClient.createSMLoyaltyCard(request).enqueue(WebservicesCreateSMLoyaltyCardClosure(callback))
    }

    fun createSMLoyaltyEmailCard(request: ApiCreateSMCardEmailRequest, callback: BaseCallback<CreateEmailSMCardResponse, Throwable>) {
        // The same client method, createSMLoyaltyCard, is called here with an
        // ApiCreateSMCardEmailRequest. The email variant differs from the phone variant in its
        // request type and its closure.
        RestClient.restFoodClient.createSMLoyaltyCard(request).enqueue(WebservicesCreateSMLoyaltyEmailCardClosure(callback))
    }

    fun loginSMLoyaltyCard(request: ApiLoginSmCardRequest, callback: BaseCallback<GetSMCardResponse, Throwable>) {
        RestClient.restFoodClient.loginSMLoyaltyCard(request).enqueue(WebservicesLoginSMLoyaltyCardClosure(callback))
    }

    fun deleteSMCard(smCardId: String, supermarket: String, callback: BaseCallback<BaseResponse, Throwable>) {
        // smCardId and supermarket are passed by position, so their order must match the
        // constructor of ApiDeleteSMCardRequest.
        val apiDeleteSMCardRequest = ApiDeleteSMCardRequest(smCardId, supermarket)
        RestClient.restFoodClient.deleteSMLoyaltyCard(apiDeleteSMCardRequest).enqueue(WebservicesDeleteSMCardClosure(callback))
    }

    fun resendSMCardPassword(smCardId: String, supermarket: String, callback: BaseCallback<BaseResponse, Throwable>) {
        // The third argument is null here. sendSMCardOtp builds the same request type with
        // reason.value in that slot, so this argument is the only difference between the two
        // request bodies.
        val apiResendSMCardPass = ApiResendSmCardPasswordRequest(smCardId, supermarket, null)
        RestClient.restFoodClient.resendSMLoyaltyCardPass(apiResendSMCardPass).enqueue(WebservicesResendSMCardPasswordClosure(callback))
    }

    fun sendSMCardOtp(smCardId: String, supermarket: String, reason: SMOtpReasonType, callback: BaseCallback<SendOtpResponse, Throwable>) {
        // Although the request type is named for password resends, it is reused with a reason
        // value to ask for a card OTP.
        val apiResendSmCardOTPRequest = ApiResendSmCardPasswordRequest(smCardId, supermarket, reason.value)
        RestClient.restFoodClient.sendSMLoyaltyCardOTP(apiResendSmCardOTPRequest).enqueue(WebservicesSendSMCardOtpClosure(callback))
    }

    fun sendEmailSMCardOtp(email: String, supermarket: String, reason: SMOtpReasonType, callback: BaseCallback<SendEmailOtpResponse, Throwable>) {
        // The email variant has its own request type but calls the same client method,
        // sendSMLoyaltyCardOTP.
        val apiResendSmCardOTPRequest = ApiResendEmailSmCardOTPRequest(email, supermarket, reason.value)
        // The email is also passed to the closure, so it is available when the response is
        // handled. The phone variant's closure does not get it.
        RestClient.restFoodClient.sendSMLoyaltyCardOTP(apiResendSmCardOTPRequest).enqueue(WebservicesSendEmailSMCardOtpClosure(callback, email))
    }

    fun verifySMCardOtp(
        msisdn: String,
        otp: String,
        supermarket: String,
        saveLoyaltyCard: Boolean,
        callback: BaseCallback<GetSMCardResponse, Throwable>
    ) {
        // saveLoyaltyCard is sent in the request body with the other fields, in this positional
        // order.
        val verifySmCardOtpRequest = ApiVerifySmOtpRequest(msisdn, otp, supermarket, saveLoyaltyCard)
        RestClient.restFoodClient.verifySMLoyaltyCardOTP(verifySmCardOtpRequest).enqueue(WebservicesVerifySMCardOtpClosure(callback))
    }

    fun verifySMCardEmailOtp(
        email: String,
        otpId: String,
        otpCode: String,
        supermarket: String,
        saveLoyaltyCard: Boolean,
        callback: BaseCallback<GetSMCardResponse, Throwable>
    ) {
        // The email flow identifies the OTP by both otpId and otpCode, whereas the phone flow
        // sends only otp. Both flows call verifySMLoyaltyCardOTP.
        val verifySmCardOtpRequest = ApiVerifySmEmailOtpRequest(email, otpId, otpCode, supermarket, saveLoyaltyCard)
        RestClient.restFoodClient.verifySMLoyaltyCardOTP(verifySmCardOtpRequest).enqueue(WebservicesVerifySMCardEmailOtpClosure(callback))
    }

    //endregion

    //region kmm

    suspend fun searchGroceryShopProduct(collectionType: Int, term: String, supermarketGroup: Int?, tastes: ArrayList<TasteModel>): NetworkResult<ShopProductSearchResponse> {
        // supermarketGroup is nullable here and is passed through without the 0-to-null mapping
        // used by getProduct and getOffer.
        return networkCall(getApiResponse = WebservicesSearchGroceryShopProductClosure2(collectionType, term, supermarketGroup), fallback = WebservicesSearchGroceryShopProductClosure3(tastes))
    }

    suspend fun getCategoriesAndOfferPreview(collectionType: Int, shopId: String, supermarketGroup: Int?, company: String?, tastes: ArrayList<TasteModel>): NetworkResult<GetCategoriesAndOfferPreviewResponse> {
        // collectionType goes to both closures. shopId and company reach only getApiResponse, and
        // tastes only the fallback.
        return networkCall(getApiResponse = WebservicesGetCategoriesAndOfferPreviewClosure2(collectionType, shopId, supermarketGroup, company), fallback = WebservicesGetCategoriesAndOfferPreviewClosure3(collectionType, tastes))
    }

    suspend fun getCategoryProducts(collectionType: Int, categoryId: String, timestamp: Long?, supermarketGroup: Int?, tastes: ArrayList<TasteModel>): NetworkResult<GetCategoryProductsResponse> {
        // timestamp comes first in the closure's arguments, not in the function's parameter order.
        // Keep this order matched to the closure's constructor when changing the call.
        return networkCall(getApiResponse = WebservicesGetCategoryProductsClosure2(timestamp, collectionType, categoryId, supermarketGroup), fallback = WebservicesGetCategoryProductsClosure3(collectionType, tastes))
    }

    suspend fun getFilterSearchResults(shops: ArrayList<Int>, promoCampaigns: ArrayList<String>?, offerTypes: ArrayList<String>?, tags: ArrayList<String>?, groupings: ArrayList<String>?, brand: String?, tastes: ArrayList<TasteModel>): NetworkResult<FiltersSearchResponse> {
        // shops is required, while every other filter list and brand may be null and is forwarded
        // as null.
        return networkCall(getApiResponse = WebservicesGetFilterSearchResultsClosure2(shops, promoCampaigns, offerTypes, tags, groupings, brand), fallback = WebservicesGetFilterSearchResultsClosure3(tastes))
    }

    suspend fun createRating(request: ApiOrderRatingRequest): NetworkResult<CreateUserRatingResponse> {
        // The caller's rating request goes to getApiResponse unchanged, and the fallback gets no
        // arguments.
        return networkCall(getApiResponse = WebservicesCreateRatingClosure2(request), fallback = WebservicesCreateRatingClosure3())
    }

    suspend fun checkProducts(request: CheckProductsRequest, collectionType: Int, supermarketGroup: Int, hideOffers: Boolean, tastes: ArrayList<TasteModel>): NetworkResult<CheckProductsResponse> {
        // supermarketGroup comes first and request last in the closure's arguments, the reverse of
        // the function's parameter order. hideOffers reaches only getApiResponse.
        return networkCall(getApiResponse = WebservicesCheckProductsClosure2(supermarketGroup, collectionType, hideOffers, request), fallback = WebservicesCheckProductsClosure3(collectionType, tastes))
    }

    suspend fun getProductsSuspend(collectionType: Int, timestamp: Long?, tastes: ArrayList<TasteModel>) : NetworkResult<GetProductsResponse> {
        // The closure's arguments are in the order timestamp, then collectionType, which differs
        // from the function's parameters. A null timestamp is forwarded as null.
        return networkCall(getApiResponse = WebservicesGetProductsSuspendClosure2(timestamp, collectionType), fallback = WebservicesGetProductsSuspendClosure3(collectionType, tastes))
    }

    suspend fun getLoyaltyCampaigns(): NetworkResult<CampaignsResponse> {
        // Loyalty campaigns and rewards take no inputs. Each returns whatever NetworkResult
        // networkCall builds from its closure pair.
        return networkCall(getApiResponse = WebservicesGetLoyaltyCampaignsClosure2(), fallback = WebservicesGetLoyaltyCampaignsClosure3())
    }

    suspend fun getRewards(): NetworkResult<GetRewardsResponse> {
        return networkCall(getApiResponse = WebservicesGetRewardsClosure2(), fallback = WebservicesGetRewardsClosure3())
    }

    //endregion

    //region callbacks

    fun getProfile(callback: BaseCallback<GetUserResponse, Throwable>) {
        // When nobody is logged in, the function silently skips the call and the callback is never
        // reached.
        if(UserSingleton.sharedInstance.userHasLoggedId())
            RestClient.restFoodClient.getProfile().enqueue(WebservicesGetProfileClosure(callback))
    }

    fun changeGdpr(request: GdprChangeRequest, callback: BaseCallback<GetUserResponse, Throwable>) {
        // The GDPR change is answered with a GetUserResponse, the same type getProfile delivers.
        RestClient.restFoodClient.changeGdpr(request).enqueue(WebservicesChangeGdprClosure(callback))
    }

    fun calculatePrice(productPriceModel: ApiCheckProductPriceModel, callback: BaseCallback<PriceResponse, Throwable>) {
        // The price model goes straight to calculatePrice, and its answer comes back only through
        // the wrapped callback.
        RestClient.restFoodClient.calculatePrice(productPriceModel).enqueue(
            WebservicesCalculatePriceClosure(
                callback
            )
        )
    }

    fun getOffer(
        offerId: String,
        collectionType: Int,
        supermarketGroup: Int,
        callback: BaseCallback<GetOfferResponse, Throwable>
    ) {
        // This applies the same rule as getProduct: a supermarketGroup of 0 is sent as a null
        // group and any other value as is. Unlike getProduct, this closure gets only the callback.
        val groupType = if (supermarketGroup!=0) supermarketGroup else null
        RestClient.restFoodClient.getOffer(offerId, groupType, collectionType).enqueue(
            WebservicesGetOfferClosure(
                callback
            )
        )
    }

    fun checkSMOrder(request: ApiCheckSMOrderRequest, callback: BaseCallback<CheckOrderResponse, Throwable>) {
        RestClient.restFoodClient.checkSmOrder(request).enqueue(WebservicesCheckSMOrderClosure(callback))
    }

    fun getContestsPartcipations(callback: BaseCallback<GetContestsParticipationsResponse, Throwable>) {
        // Both contest lists deliver GetContestsParticipationsResponse, but each uses its own
        // endpoint and its own closure.
        RestClient.restFoodClient.getContestsParticipants().enqueue(WebservicesGetContestsPartcipationsClosure(callback))
    }

    fun getWonContestsPartcipations(callback: BaseCallback<GetContestsParticipationsResponse, Throwable>) {
        RestClient.restFoodClient.getWonContests().enqueue(WebservicesGetWonContestsPartcipationsClosure(callback))
    }

    fun getContestPartcipation(externalContestId: Long, contactPhone: String, callback: BaseCallback<GetContestParticipationResponse, Throwable>) {
        // One participation is looked up by the pair externalContestId and contactPhone, packed
        // into a single request object.
        RestClient.restFoodClient.getContestParticipant(ApiGetContestParticipantionRequest(externalContestId, contactPhone)).enqueue(WebservicesGetContestPartcipationClosure(callback))
    }

    fun confirmPrize(externalContestId: Long, confirm: Boolean, callback: BaseCallback<ConfirmPrizeResponse, Throwable>) {
        // The confirm flag is sent unchanged next to the contest id, so the same call records
        // either an acceptance or a refusal of the prize.
        RestClient.restFoodClient.confirmPrize(ApiConfirmPrizeRequest(externalContestId, confirm)).enqueue(WebservicesConfirmPrizeClosure(callback))
    }

    fun setLoyaltyEvent(event: String, callback: BaseCallback<BaseResponse, Throwable>) {
        // The event string is wrapped in a SetLoyaltyEventRequest. The reply is a plain
        // BaseResponse.
        val setLoyaltyEventRequest = SetLoyaltyEventRequest(event)
        RestClient.restFoodClient.setLoyaltyEvent(setLoyaltyEventRequest).enqueue(WebservicesSetLoyaltyEventClosure(callback))
    }

    fun initiateSession(request: InitiateSessionRequest, callback: BaseCallback<InitiateSessionResponse, Throwable>) {
        // The request is forwarded unchanged, and the session response reaches the caller only
        // through the closure.
        RestClient.restFoodClient.initiateSession(request).enqueue(WebservicesInitiateSessionClosure(callback))

    }

    fun claimReward(request: RewardClaimRequest, callback: BaseCallback<RewardClaimResponse, Throwable>) {
        // The reward claim is forwarded unchanged with its own closure type.
        RestClient.restFoodClient.claimReward(request).enqueue(WebservicesClaimRewardClosure(callback))

    }

    //endregion

    //region configs

    fun loadDefaultConfiguration() : ApiConfigurationResponse? {
        // When the asset cannot be read, getAssetFile's null is replaced with an empty string
        // before decoding.
        val jsonFile : String = GeneralUtils.getAssetFile(DSQApplication.getContext(),"app_configuration_default.json") ?: ""
        // Any exception thrown while decoding is printed and turned into a null return. Callers
        // therefore get either a parsed configuration or null, never a thrown error from this
        // step.
        return try {
             JsonUtils.getJson().decodeFromString<ApiConfigurationResponse?>(jsonFile)
        } catch (e: Exception) {
            println(e)
            null
        }
    }

    fun loadDefaultLanguageConfiguration() : String {
        // The language configuration is returned as raw text without parsing. A missing asset
        // yields an empty string.
        return GeneralUtils.getAssetFile(DSQApplication.getContext(),"app_language_config_default.json") ?: ""
    }

    //endregion

    //region

    suspend fun getSuggestionBannersProducts(shopCollectionType: Int, supermarketGroup: Int, promoCampaigns: ArrayList<String>, tastes: ArrayList<TasteModel>): NetworkResult<InShopBannerProductsResponse> = networkCall(
        getApiResponse = WebservicesGetSuggestionBannersProductsClosure2(supermarketGroup, promoCampaigns, shopCollectionType),
        fallback = WebservicesGetSuggestionBannersProductsClosure3(shopCollectionType, supermarketGroup, tastes))


    /**
     * Neither closure gets any input, so the request is fully defined by the closures themselves.
     */
    suspend fun getLowProbabilityCoupon(): NetworkResult<GetLowProbabilityCouponResponse> = networkCall(
        getApiResponse = WebservicesGetLowProbabilityCouponClosure2(),
        fallback = WebservicesGetLowProbabilityCouponClosure3())

    //endregion

    fun getUserGiftCards(callback: BaseCallback<GetGiftCardsResponse, Throwable>) {
        // Gift cards are fetched without the login check that getSMCards and getProfile apply.
        RestClient.restFoodClient.getUserGiftCards().enqueue(WebservicesGetUserGiftCardsClosure(callback))
    }

    fun cancelGiftCard(request: CancelGiftCardRequest, callback: BaseCallback<BaseResponse, Throwable>) {
        // This shares WebservicesBaseResponseClosure with rejectSampleReview because both
        // endpoints answer with a plain BaseResponse.
        RestClient.restFoodClient.cancelGiftCard(request).enqueue(WebservicesBaseResponseClosure(callback))
    }

    fun registerSampleReview(orderId: String, answers: ArrayList<ApiSampleAnswerModel>, callback: BaseCallback<RegisterSampleReviewResponse, Throwable>) {
        // orderId is sent as its own argument, and the answers list is wrapped in
        // ApiRegisterSampleReviewRequest as the body.
        RestClient.restFoodClient.registerSampleReview(orderId, ApiRegisterSampleReviewRequest(answers)).enqueue(WebservicesRegisterSampleReviewClosure(callback))
    }

    fun rejectSampleReview(orderId: String, callback: BaseCallback<BaseResponse, Throwable>) {
        // Rejecting a review sends only the orderId and reuses the shared BaseResponse closure.
        RestClient.restFoodClient.rejectSampleReview(orderId).enqueue(WebservicesBaseResponseClosure(callback))
    }
}
