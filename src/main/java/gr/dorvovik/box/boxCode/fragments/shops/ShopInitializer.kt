/*
 * Loads the data a shop screen needs by putting async calls in a list and handing that list to
 * ServiceInitializer, which runs them against the given fragment. The coupons call is optional.
 * The call for the remote shop details and the menu-mode call are mandatory. Results flow into
 * shared helpers: shopOrderHelper.shop and its time slots are replaced from the fetched details,
 * and shopMenuHelper receives the coupons and the suggestion banner response. Which menu call is
 * added is decided once, while the list is built, from the shop held at that moment.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.adapters.ShopProductsAdapter
import gr.dorvovik.box.boxCode.adapters.grid.ShopGridLayoutHelper
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.status
import gr.dorvovik.box.boxCode.dataLayer.repositories.CouponsRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.NotificationAlert
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ShopDetails
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.ShopSuggestionBannersManager
import gr.dorvovik.box.boxCode.utils.ServiceInitializer
import gr.valdato.kmmsharedmodule.api.apiServices.KmmShopService
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmShopStatusEnum
import gr.valdato.kmmsharedmodule.utils.getIf

object ShopInitializer {

    /**
     * Fetches the shop by its vanityUrl. On success it also refreshes the order helper and awaits
     * the campaign products call, so banner state is in place before the shop result is returned.
     * The helper is left untouched when the banner manager is null.
     */
    private suspend fun getShopAndBanners(shop: ShopModel, shopSuggestionBannerManager: ShopSuggestionBannersManager?,
                                  shopOrderHelper: ShopOrderHelper) : NetworkResult<ShopDetails> {

        val result = ShopRepository.getRemoteShop(shop.vanityUrl, KmmShopService.Origin.SHOP)

        if(result is NetworkResult.Success && shopSuggestionBannerManager != null){
            val shopDetails = result.data
            shopOrderHelper.shop = shopDetails.shop
            // A missing timeslots list becomes an empty list, so the helper never receives null.
            shopOrderHelper.setTimeSlots(shopDetails.timeslots ?: arrayListOf())

            // The campaign products result is not used here
            when (shopSuggestionBannerManager.getProductsForCampaigns()) {
                is NetworkResult.Success -> {}
                is NetworkResult.Error -> {}
            }
        }

        return result
    }


    fun initialize(baseFragment: BaseFragment?,
                   shopOrderHelper: ShopOrderHelper,
                   shopMenuHelper: ShopMenuHelper,
                   shopSuggestionBannerManager: ShopSuggestionBannersManager?,
                   adapter: ShopProductsAdapter?,
                   didReceive: ((ShopModel, NotificationAlert?) -> Unit)?,
                   onComplete: (() -> Unit)?,
                   onClose: (() -> Unit)?
    ){

        // This captures the shop from before the refresh, so the coupon collection type and the
        // OPEN check below use the old shop even after getShopAndBanners replaces
        // shopOrderHelper.shop.
        val shop = shopOrderHelper.shop

        val asyncCallList = arrayListOf<ServiceInitializer.AsyncCall>()

        // The coupons are not mandatory (isMandatory = false); the other calls are.
        asyncCallList.add(ServiceInitializer.AsyncCall(apiCall = {
            CouponsRepository.getCouponsForShop(shopCollectionType = shop.collectionType)
        }, isMandatory = false, onResult = { result ->
            shopMenuHelper.setShopCoupons((result as NetworkResult.Success).data as List<KmmCouponModel>)
        }
        ))

        asyncCallList.add(ServiceInitializer.AsyncCall(apiCall = {
            getShopAndBanners(shop = shopOrderHelper.shop, shopSuggestionBannerManager = shopSuggestionBannerManager, shopOrderHelper = shopOrderHelper)
        }, isMandatory = true, onResult = { result ->
            val it = (result as NetworkResult.Success).data as ShopDetails

            if(!ShopModelHelper.isMenuDisplayByCategory(shop)){
                // The banner response is handed to the menu only when it has at least one
                // campaign, so an empty or null response leaves the menu's previous value
                // unchanged.
                if(shopSuggestionBannerManager?.bannerResponse?.campaigns?.isNotEmpty() == true) {
                    shopMenuHelper.suggestionBannerResponse = shopSuggestionBannerManager.bannerResponse
                }
            }

            didReceive?.invoke(it.shop, it.notificationAlert.getIf { shop.status == KmmShopStatusEnum.OPEN })
        }
        ))



        // The menu-mode branch is chosen from the shop as it is now, before any call has run. The
        // choice is not rechecked after the details refresh.
        if (ShopModelHelper.isMenuDisplayByCategory(shopOrderHelper.shop)){
            asyncCallList.add(ServiceInitializer.AsyncCall(apiCall = {
                ShopGridLayoutHelper.getCategoriesAndOfferPreview(shopOrderHelper.shop)
            }, isMandatory = true, onResult = ShopInitializerInitializeClosure6(shopMenuHelper, adapter)
            ))
        }else {
            asyncCallList.add(ServiceInitializer.AsyncCall(apiCall = ShopInitializerInitializeClosure7(shopOrderHelper), isMandatory = true))
        }


        // Starts the calls with an empty list of call ids and forwards the completion and close
        // callbacks unchanged.
        ServiceInitializer(
            listOfCalls = asyncCallList,
            baseFragment = baseFragment).start(asyncCallsIds = arrayListOf(), onComplete = onComplete, onClose = onClose)

    }


}
