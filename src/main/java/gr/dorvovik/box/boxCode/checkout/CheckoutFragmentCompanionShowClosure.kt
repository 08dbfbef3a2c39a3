package gr.dorvovik.box.boxCode.checkout

import android.view.ViewGroup
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.CheckOrderResponseTransformer
import gr.dorvovik.box.boxCode.fragments.KotlinBaseFragment
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.helpers.runOnBgWithLoader
import gr.dorvovik.box.boxCode.models.enums.MyBoxDeliverTime
import gr.dorvovik.box.boxCode.models.enums.SegmentName
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.singletons.OrderPreferencesSingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.mappers.AddressMapper
import gr.valdato.kmmsharedmodule.communication.mappers.ShopMapper
import gr.valdato.kmmsharedmodule.logic.checkout.DrinkCampaign
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmCampaignEventNamesEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

/**
 * Opens the checkout screen as a pop-up over the given fragment. The Int argument is ignored; the
 * type only matches the (Int) -> Unit callback shape it is passed as.
 */
class CheckoutFragmentCompanionShowClosure(
    private val fragment: KotlinBaseFragment?,
    private val rootView: ViewGroup,
    private val shopOrderHelper: ShopOrderHelper
) : (Int) -> Unit {
    /**
     * Dark mode is read once here, on the calling thread, before the background work starts, and
     * is passed into the prefs below.
     */
    override fun invoke(value: Int) {
        var isDarkMode = false
        // With no fragment or no context, isDarkMode stays false.
        fragment?.context?.let { context -> isDarkMode = DarkModeUtils.isAppInDarkMode(context) }

        // The first block builds the prefs and the fragment off the main thread behind a loader.
        // The second block receives that fragment and shows it.
        rootView.runOnBgWithLoader(
            {
                // Timeslots for both order types are converted up front, because the scheduled
                // fallback below reads deliveryTimeSlots from this shop.
                val kmmShop = ShopMapper.toKmmShop(
                    shop = shopOrderHelper.shop,
                    deliveryTimeslots = shopOrderHelper.getTimeslots(KmmOrderTypeEnum.DELIVERY).map { it.toKmmTimeSlot() },
                    takeawayTimeslots = shopOrderHelper.getTimeslots(KmmOrderTypeEnum.TAKEAWAY).map { it.toKmmTimeSlot() },
                )

                val orderOptionsSingleton = OrderOptionsSingleton.sharedInstance

                // Without a selected slot, "soon" falls back to ASAP and scheduled to the shop's first delivery slot
                val timeSlotOption = if (orderOptionsSingleton.deliveryTime == MyBoxDeliverTime.Soon) {
                    orderOptionsSingleton.selectedTimeSlot?.let {
                        KmmMyBoxDeliverTimeType.SoonestScheduled(
                            it.toKmmTimeSlot()
                        )
                    } ?: KmmMyBoxDeliverTimeType.Asap
                } else {
                    orderOptionsSingleton.selectedTimeSlot?.let {
                        KmmMyBoxDeliverTimeType.Scheduled(
                            it.toKmmTimeSlot()
                        )
                    } ?: KmmMyBoxDeliverTimeType.Scheduled(kmmShop.deliveryTimeSlots.first())
                }

                // The prefs must be stored before CheckoutFragment is created, because the
                // checkout view model reads them from ViewModelPrefs rather than from the
                // fragment.
                ViewModelPrefs.setCheckoutPrefs(
                    KmmCheckoutViewModel.Prefs(
                        sourceApp = OrderPreferencesSingleton.sharedInstance.sourceApp,
                        synergies = OrderPreferencesSingleton.sharedInstance.synergies,
                        smLoyaltyInfo = Singleton.sharedInstance.configuration?.smLoyaltyInfo?.firstOrNull { it.integrator == shopOrderHelper.shop.company },
                        marketEventsAmount = LoyaltySingleton.sharedInstance.getCampaign(
                            KmmCampaignEventNamesEnum.FirstOrderWithCard
                        )?.marketPlacePointsAmount ?: 0,
                        isEnableCashForTakeAway = Singleton.sharedInstance.isEnableCashForTakeAway,
                        tipConfigurationInfo = Singleton.sharedInstance.configuration?.tip,
                        ekeDonationData = Singleton.sharedInstance.ekeDonationData,
                        userBankLoyaltyInfoList = Singleton.sharedInstance.bankLoyaltyInfoList,
                        checkOrderResponse = CheckOrderResponseTransformer.transform(shopOrderHelper.checkOrderResponse),
                        preselectedCoupon = OrderOptionsSingleton.sharedInstance.coupon,
                        couponPreselectionSource = OrderOptionsSingleton.sharedInstance.couponPreselectionSource,
                        shopAvailabilityResponse =
                        shopOrderHelper.shopDelay?.mapToApiShopAvailabilityResponse(),
                        priceCalculationInfo = Singleton.sharedInstance.configuration?.priceCalculationInfo?.info,
                        userFullName = UserSingleton.sharedInstance.userFullName,
                        isDorvovikCustomer = UserSingleton.sharedInstance.isDorvovikUser,
                        hasPayedUsingCard = UserSingleton.sharedInstance.hasPayedUsingCard,
                        selectedAddress = AddressManager.sharedInstance.getSelectedAddress()
                            ?.let { AddressMapper.toKmmAddress(it) },
                        userLoyaltyPoints = LoyaltySingleton.sharedInstance.latestKnownUserPoints,
                        userSegmentName = UserSingleton.sharedInstance.userSegment.nameText,
                        hasOrders = UserSingleton.sharedInstance.hasOrders,
                        isEligibleForLowProbabilityCoupon = UserSingleton.sharedInstance.isEligibleForLowProbabilityCoupon,
                        lowProbabilityCoupon = UserSingleton.sharedInstance.lowProbabilityCoupon,
                        promoCampaignsOverriddenByCouponSynergiesHashMap = PromoCampaignsRepository.campaignsOverriddenByCouponSynergiesHashMap,
                        shop = kmmShop,
                        smLoyaltyCard = UserSingleton.sharedInstance.getSmLoyaltyCard(
                            shopOrderHelper.shop.company ?: ""
                        ),
                        createOrderExtraCampaigns = OrderOptionsSingleton.sharedInstance.createOrderExtraCampaigns,
                        deliveryType = shopOrderHelper.orderType,
                        timeSlotOption = timeSlotOption,
                        drinkCampaignProducts = shopOrderHelper.drinkCampaignProducts.map {
                            // Only campaign names and product ids are carried over; the other
                            // product data is dropped.
                            DrinkCampaign(
                                campaignName = it.campaign.name,
                                products = it.products.map { product -> product.id })
                        },
                        userPhone = UserSingleton.sharedInstance.getContactPhone(),
                        userId = UserSingleton.sharedInstance.userInfo?.guid,
                        userSegment = SegmentName.userSegmentEventParam,
                        userNetwork = SegmentName.userNetworkEventParam,
                        dorvovikOne = SegmentName.userIsDorvovikOneEventParam,
                        dorvovikTV = SegmentName.userIsDorvovikTVEventParam,
                        trackingLiveRateTimeSeconds = Singleton.sharedInstance.liveTrackingTimeInterval,
                        userAssets = UserSingleton.sharedInstance.userAssetInfo?.let { ArrayList(it) } ?: ArrayList(),
                        integratorsList = Singleton.sharedInstance.configuration?.smLoyaltyInfo?.let { ArrayList(it) } ?: ArrayList(),
                        bafConfigBannersModel = Singleton.sharedInstance.bafDetails,
                        wasCardRequestSent = OrderOptionsSingleton.sharedInstance.wasCardCreated,
                        isDarkMode = isDarkMode
                    ),
                )

                // Clears OrderPreferencesSingleton's coupon after the prefs are built. The
                // preselected coupon passed above comes from OrderOptionsSingleton, so it is not
                // affected.
                OrderPreferencesSingleton.sharedInstance.coupon = null

                val checkoutFragment = CheckoutFragment(
                ).also {
                    it.shopOrderHelper = shopOrderHelper
                }
                // This value is what runOnBgWithLoader hands to the second block.
                checkoutFragment
            },
            { checkoutFragment: CheckoutFragment ->
                fragment?.startFragmentAsPopUp(checkoutFragment, addToBackStack = true)
            },
        )
    }
}
