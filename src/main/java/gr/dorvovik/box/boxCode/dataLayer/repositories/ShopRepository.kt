/*
 * Fetches shop data through Webservices and copies results into shared app state: shop lists go to
 * ShopsSingleton, fetched shop details to ShopsDatabase and notification alerts to Singleton.
 * Availability uses a callback with three nullable slots. The suspend functions return
 * NetworkResult and change shared state only on Success. getShopsByKey also selects an address
 * built from the returned location and recomputes coupons from the open shops, so it depends on
 * setShops running first. getRecentOrderShops works only on local orders and the list passed in.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.databases.OrdersDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.ShopsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.AvailabilityOrigin
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopAvailabilityResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopRatingsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ShopDetails
import gr.dorvovik.box.boxCode.helpers.CouponHelper
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.toDateExt
import gr.valdato.kmmsharedmodule.api.apiServices.KmmShopService
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

class ShopRepository : gr.dorvovik.box.boxCode.dataLayer.repositories.Repository() {
    companion object {
        /**
         * Exactly one callback argument is non-null: the response on success, the first error
         * (built from the cause) on transport failure, or the second error when a response arrived
         * but isSuccessful is not true, which includes a null response.
         */
        fun getShopAvailability(
            collectionType: Int,
            projectedDeliveryETA: Int,
            origin: AvailabilityOrigin,
            results: (GetShopAvailabilityResponse?, ErrorWrapperModel?, ErrorWrapperModel?) -> Unit
        ) {
            Webservices.getShopAvailability(
                collectionType,
                projectedDeliveryETA,
                origin,
                object : BaseCallback<GetShopAvailabilityResponse, Throwable>() {
                    override fun onFailure(cause: Throwable?) {
                        super.onFailure(cause)
                        results.invoke(null, ErrorWrapperModel(cause), null)
                    }

                    override fun onResponse(response: GetShopAvailabilityResponse?) {
                        super.onResponse(response)
                        if (response?.isSuccessful == true) {
                            results.invoke(response, null, null)
                        } else {
                            results.invoke(null, null, ErrorWrapperModel(response?.error))
                        }

                    }
                })
        }

        fun store(shop: ShopModel) {
            ShopsDatabase.store(shop)
        }

        /**
         * Only a Success stores the shop locally before returning the same result; an Error is
         * passed through untouched.
         */
        suspend fun getRemoteShop(vanityUrl: String?, origin: KmmShopService.Origin?): NetworkResult<ShopDetails> {
            return when (val result = Webservices.getShop(vanityUrl, origin)) {
                is NetworkResult.Error -> result
                is NetworkResult.Success<ShopDetails> -> {
                    store(result.data.shop)
                    result
                }
            }
        }

        // Shops the user has ordered from, most recent order first, each stamped with its last order date
        fun getRecentOrderShops(shops: List<ShopModel>): ArrayList<ShopModel> {
            val orders = OrdersDatabase.getOrders()
            // Sorts newest first; an order whose date resolves to null counts as 0 and ends up
            // last.
            if (orders.size > 1) orders.sortByDescending { order ->
                return@sortByDescending order.createdAt?.toDateExt()?.time ?: 0L
            }

            return arrayListOf<ShopModel>().apply {
                // Orders are walked newest first and the contains check skips shops already added,
                // so each shop is stamped from its newest order. For example, orders for one shop
                // at times 300 and 100 give a single entry with 300. Shops without orders are left
                // out.
                orders.forEach { order ->
                    shops.filter { shop -> shop.id == order.shopId && !contains(shop) }.forEach { shop ->
                        shop.lastOrderDateAt = order.createdAt?.toDateExt()?.time
                        this.add(shop)
                    }
                }
            }
        }

        /**
         * On Success the shared shop list is replaced with a shuffled copy. An address is then
         * selected with the location name and its postal codes, or an empty list when there are
         * none. Coupons are recomputed last because they read openShops, which depends on the list
         * just set. An Error is rewrapped and changes no state.
         */
        suspend fun getShopsByKey(locationKey: String?): NetworkResult<Unit> {
            return when (val result = Webservices.getShopsByLocation(locationKey!!)) {

                is NetworkResult.Error<*> -> NetworkResult.Error(result.error)
                is NetworkResult.Success -> {
                    with(ShopsSingleton.sharedInstance) {
                        setShops(result.data.shops.shuffled() as ArrayList<ShopModel>)
                    }
                    AddressManager.sharedInstance
                        .selectAddressMock(UserAddressModel().apply {
                            locality = result.data.location?.name
                            postalCodes = result.data.location?.postalCodes ?: emptyList()
                        })

                    UserSingleton.sharedInstance.updateAvailableCoupons(
                        ArrayList(
                            CouponHelper.filterCouponsToDisplay(
                                CouponHelper.getLocalCoupons(),
                                ShopsSingleton.sharedInstance.openShops(),
                                UserSingleton.sharedInstance.eligibleGroupingNames
                            )
                        )
                    )

                    Singleton.sharedInstance.notificationAlert = result.data.notificationAlert
                    NetworkResult.Success(Unit)
                }
            }
        }

        /**
         * Updates the shop list and notification alert like getShopsByKey, but with no address
         * selection or coupon refresh. The list passed to setShops is also the one returned.
         */
        suspend fun getRemoteShopsForAddress(address: UserAddressModel?): NetworkResult<ArrayList<ShopModel>> {
            return when (val result = Webservices.getShopsForAddress(address!!)) {

                is NetworkResult.Error -> NetworkResult.Error(result.error)
                is NetworkResult.Success -> {
                    val shuffledShops = result.data.shops.shuffled() as ArrayList<ShopModel>
                    ShopsSingleton.sharedInstance.setShops(shuffledShops)
                    Singleton.sharedInstance.notificationAlert = result.data.notificationAlert
                    NetworkResult.Success(shuffledShops)
                }
            }
        }

        /**
         * Plain pass-through with no storage or shared-state update.
         */
        suspend fun getRemoteShopReviews(collectionType: Int): NetworkResult<GetShopRatingsResponse> {
            return Webservices.getShopRatings(collectionType)
        }
    }
}
