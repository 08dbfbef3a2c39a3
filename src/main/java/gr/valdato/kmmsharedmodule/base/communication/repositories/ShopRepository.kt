/*
 * Wraps the shop and supermarket endpoints of KmmApiServices in suspend functions, each sending
 * its call through performApiRequest from KmmBaseRepository to get a result object. checkOrder and
 * getShopByVanityUrl then reshape the success value with mapOnSuccess. The other methods return
 * the wrapped response as it comes.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiCheckSMOrderRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmAvailabilityOrigin
import gr.valdato.kmmsharedmodule.base.api.apiServices.KmmApiServices
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSMPlasticBagsCalculation
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.base.utils.orFalse

import org.koin.core.component.inject

class ShopRepository : KmmBaseRepository() {
    /**
     * Koin resolves this lazily on first access, so KmmApiServices must be registered in the Koin
     * graph before any request method runs.
     */
    private val apiService: KmmApiServices by inject()
    /**
     * Null lat or lng are passed to the service unchanged.
     */
    suspend fun canDeliverToCoords(shopId: String, lat: String?, lng: String?) =
        performApiRequest {
            apiService.shopService().canDeliverToCoords(shopId, lat, lng)
        }

    suspend fun checkOrder(body: ApiCheckSMOrderRequest) =
        performApiRequest {
            apiService.smService().checkOrder(body)
        }.mapOnSuccess {
            // Missing numbers become 0 and missing flags become false, so only
            // plasticBagsCalculation can be null, when the payload has no plasticBags. For
            // example, a null pointsToRedeem yields 0.
            KmmCheckOrder(
                hasLoyaltyDiscount = it.payload.hasLoyaltyDiscount.orFalse(),
                pointsToRedeem = it.payload.pointsToRedeem ?: 0,
                priceDiscount = it.payload.priceDiscount ?: 0,
                pointsFromOrder = it.payload.pointsFromOrder ?: 0,
                cardPoints = it.payload.cardPoints ?: 0,
                orderPrice = it.payload.orderPrice ?: 0,
                hasPendingOrders = it.payload.hasPendingOrders.orFalse(),
                plasticBagsCalculation = it.payload.plasticBags?.let { bags ->
                    KmmSMPlasticBagsCalculation(
                        priceBasePlasticBag = bags.quantity ?: 0,
                        priceBaseEachPlasticBag = bags.price ?: 0,
                        priceAllPlasticBags = bags.totalPrice ?: 0
                    )
                }
            )
        }

    suspend fun getCheckoutInfo(collectionType: Int) =
        performApiRequest {
            apiService.shopService().getCheckoutInfo(collectionType)
        }

    suspend fun getShopAvailability(
        collectionType: Int,
        origin: KmmAvailabilityOrigin,
        lat: String?,
        lng: String?,
        deliveryEta: Int
    ) =
        performApiRequest {
            // The origin is sent as its value property, not as the enum itself.
            apiService.shopService()
                .getShopAvailability(collectionType, origin.value, lat, lng, deliveryEta)
        }

    /**
     * The success value goes through ShopRepositoryGetShopByVanityUrlClosure3 in mapOnSuccess,
     * which yields the declared KmmResult<ArrayList<KmmTimeSlot>>.
     */
    suspend fun getShopByVanityUrl(vanityUrl: String, lat:String, lng: String): KmmResult<ArrayList<KmmTimeSlot>> =
        performApiRequest {
            apiService.shopService()
                .getShopByVanityUrl(vanityUrl, lat, lng)
        }.mapOnSuccess(ShopRepositoryGetShopByVanityUrlClosure3())
}
