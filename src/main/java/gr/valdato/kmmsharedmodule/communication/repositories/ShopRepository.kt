/*
 * Wraps shop and SM endpoint calls in suspend functions. Each one runs its service call through
 * the inherited performApiRequest, typed by the response class, ApiEmptyData and EntityModel. The
 * service comes from Koin injection, so a KmmApiServices binding must be registered before any
 * method runs. checkOrder and getShopByVanityUrl also convert a successful result with
 * mapOnSuccess, while the other methods return the request result as it is.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCanDeliverToCoordsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCheckOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCheckoutInfoResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetShopResponse
import gr.valdato.kmmsharedmodule.db.models.EntityModel
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCheckSMOrderRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmAvailabilityOrigin
import gr.valdato.kmmsharedmodule.api.apiServices.KmmApiServices
import gr.valdato.kmmsharedmodule.api.apiServices.KmmShopService
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMPlasticBagsCalculation
import gr.valdato.kmmsharedmodule.utils.orFalse
import org.koin.core.component.inject

class ShopRepository: KmmBaseRepository() {

    /**
     * Koin resolves this lazily on first access, not when the repository is constructed.
     */
    private val apiService: KmmApiServices by inject()

    /**
     * The coordinates stay strings all the way to the service, so their formatting is left to the
     * caller.
     */
    suspend fun canDeliverToCoords(shopId: String, lat: String, lng: String) = performApiRequest<ApiCanDeliverToCoordsResponse, ApiEmptyData, EntityModel> {
        apiService.shopService().canDeliverToCoords(shopId, lat, lng)
    }

    suspend fun checkOrder(body: ApiCheckSMOrderRequest) = performApiRequest<ApiCheckOrderResponse, ApiEmptyData, EntityModel> {
        apiService.smService().checkOrder(body)
    }.mapOnSuccess {
        // Missing payload fields fall back to false or 0, so a payload without loyalty data yields
        // zero points and discounts. plasticBags stays null only when the payload has no bag
        // object; a present object with missing numbers becomes a calculation of 0, 0, 0.
        KmmCheckOrder(
            hasLoyaltyDiscount = it.payload.hasLoyaltyDiscount.orFalse(),
            pointsToRedeem = it.payload.pointsToRedeem ?: 0,
            priceDiscount = it.payload.priceDiscount ?: 0,
            pointsFromOrder = it.payload.pointsFromOrder ?: 0,
            cardPoints = it.payload.cardPoints ?: 0,
            orderPrice = it.payload.orderPrice ?: 0,
            hasPendingOrders = it.payload.hasPendingOrders.orFalse(),
            plasticBags = it.payload.plasticBags?.let { plasticBag ->
                KmmSMPlasticBagsCalculation(
                    plasticBag.quantity ?: 0,
                    plasticBag.price ?: 0,
                    plasticBag.totalPrice ?: 0
                )
            }
        )
    }

    suspend fun getCheckoutInfo(
        collectionType: Int,
        cartPrice: Int,
        weightedItemsTotal: Int,
    ) = performApiRequest<ApiCheckoutInfoResponse, ApiEmptyData, EntityModel> {
        apiService.shopService().getCheckoutInfo(collectionType, cartPrice, weightedItemsTotal)
    }

    suspend fun getShopAvailability(
        collectionType: Int,
        origin: KmmAvailabilityOrigin,
        lat: String,
        lng: String,
        deliveryEta: Int
    ) = performApiRequest<ApiShopAvailabilityResponse, ApiEmptyData, EntityModel> {
        // Named arguments keep the Int and String parameters from being swapped, and origin is
        // sent as its value rather than as the enum.
        apiService.shopService().getShopAvailability(
            collectionType = collectionType,
            origin = origin.value,
            lat = lat,
            lng = lng,
            deliveryEta = deliveryEta
        )
    }

    suspend fun getShopByVanityUrl(vanityUrl: String, lat: String, lng: String, origin: KmmShopService.Origin) =
        performApiRequest<ApiGetShopResponse, ApiEmptyData, EntityModel> {
            // Unlike getShopAvailability, origin goes to the service as KmmShopService.Origin
            // itself, and success is mapped by ShopRepositoryGetShopByVanityUrlClosure3.
            apiService.shopService().getShopByVanityUrl(vanityUrl, lat, lng, origin)
    }.mapOnSuccess(ShopRepositoryGetShopByVanityUrlClosure3())
}
