/*
 * A callable that prepares and opens the checkout screen. It turns the helper's shop and its
 * delivery and takeaway timeslots into the shared-module shop and picks a delivery-time choice
 * from the order options. It gathers user, loyalty, coupon and configuration data from the app
 * singletons into one checkout Prefs value and stores it in ViewModelPrefs. It then clears the
 * preferences coupon and builds a CheckoutFragment that carries the same helper. The owning
 * fragment shows that new fragment as a pop-up. The Prefs are stored before the fragment is
 * created, so they are already in place when it is shown.
 */
package gr.dorvovik.box.boxCode.checkout

import android.view.ViewGroup
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopAvailabilityResponse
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
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.mappers.AddressMapper
import gr.valdato.kmmsharedmodule.communication.mappers.ShopMapper
import gr.valdato.kmmsharedmodule.logic.checkout.DrinkCampaign
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmCampaignEventNamesEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

/**
 * Both fragment and rootView may be null, and the shopOrderHelper is shared with the
 * CheckoutFragment that gets created.
 */
class CheckoutFragmentCompanionShowClosure(
    private val fragment: KotlinBaseFragment?,
    private val rootView: ViewGroup?,
    private val shopOrderHelper: ShopOrderHelper
) : (Int) -> Unit {
    /**
     * runOnBgWithLoader receives two blocks. The first builds the Prefs and returns the new
     * fragment, and the second receives that fragment to show it.
     */
    override fun invoke(value: Int) {
        var isDarkMode = false
        // Dark mode is read from the fragment's context before the work block runs. If the
        // fragment or its context is null, the flag stays false.
        fragment?.context?.let { context -> isDarkMode = DarkModeUtils.isAppInDarkMode(context) }

        rootView.runOnBgWithLoader(
            {
                // Delivery and takeaway slots are fetched separately, converted to the
                // shared-module type and copied into new ArrayLists.
                val kmmShop = ShopMapper.toKmmShop(
                    shop = shopOrderHelper.shop,
                    deliveryTimeslot = ArrayList(shopOrderHelper.getTimeslots(KmmOrderTypeEnum.DELIVERY).map { it.toKmmTimeSlot() }),
                    takeawayTimeslot = ArrayList(shopOrderHelper.getTimeslots(KmmOrderTypeEnum.TAKEAWAY).map { it.toKmmTimeSlot() }),
                )

                val orderOptionsSingleton = OrderOptionsSingleton.sharedInstance

                // Without a selected slot, "soon" falls back to ASAP and scheduled to the shop's first delivery slot, or ASAP if it has none
                val timeSlotOption = if (orderOptionsSingleton.deliveryTime == MyBoxDeliverTime.Soon) {
                    orderOptionsSingleton.selectedTimeSlot?.let {
                        KmmMyBoxDeliverTimeType.SoonestScheduled(
                            it.toKmmTimeSlot()
                        )
                    } ?: KmmMyBoxDeliverTimeType.Asap
                } else {
                    // When a slot is already selected, it is used as the scheduled slot without
                    // any check against the shop's own slot list.
                    orderOptionsSingleton.selectedTimeSlot?.let {
                        KmmMyBoxDeliverTimeType.Scheduled(
                            it.toKmmTimeSlot()
                        )
                    } ?: kmmShop.deliveryTimeSlots.firstOrNull()?.let { KmmMyBoxDeliverTimeType.Scheduled(it) }
                    ?: KmmMyBoxDeliverTimeType.Asap
                }

                // loyaltyInfo is the first configured entry whose integrator equals the shop's
                // company. It is null if there is no configuration or no entry matches. The
                // first-order-with-card points fall back to 0 when the campaign is missing.
                // Nullable lists such as the user's assets and the loyalty infos become new
                // ArrayLists, or empty ones when absent. The coupon passed in is read from
                // OrderOptionsSingleton.
                ViewModelPrefs.setCheckoutPrefs(
                    KmmCheckoutViewModel.Prefs(
                        sourceApp = OrderPreferencesSingleton.sharedInstance.sourceApp,
                        synergies = OrderPreferencesSingleton.sharedInstance.synergies,
                        loyaltyInfo = Singleton.sharedInstance.configuration?.smLoyaltyInfo?.firstOrNull { it.integrator == shopOrderHelper.shop.company },
                        firstOrderWithCardCampaignsPointsAmount = LoyaltySingleton.sharedInstance.getCampaign(
                            KmmCampaignEventNamesEnum.FirstOrderWithCard
                        )?.marketPlacePointsAmount ?: 0,
                        isEnableCashForTakeaway = Singleton.sharedInstance.isEnableCashForTakeAway(),
                        tipInfoModel = Singleton.sharedInstance.configuration?.tip,
                        ekeInfoModel = Singleton.sharedInstance.ekeDonationData,
                        bankLoyaltyInfos = Singleton.sharedInstance.bankLoyaltyInfoList,
                        checkOrder = CheckOrderResponseTransformer.transform(shopOrderHelper.checkOrderResponse),
                        couponCodeFromDeepLink = OrderOptionsSingleton.sharedInstance.coupon,
                        couponPreselectionSource = OrderOptionsSingleton.sharedInstance.couponPreselectionSource,
                        previousDaasAvailabilityResponse =
                        shopOrderHelper.shopDelay?.mapToApiShopAvailabilityResponse(),
                        priceCalculationInfo = Singleton.sharedInstance.configuration?.priceCalculationInfo?.info,
                        userFullName = UserSingleton.sharedInstance.userFullName,
                        isDorvovikUser = UserSingleton.sharedInstance.isDorvovikUser,
                        hasPaidWithCard = UserSingleton.sharedInstance.hasPayedUsingCard,
                        userSelectedAddress = AddressManager.sharedInstance.getSelectedAddress()
                            ?.let { AddressMapper.toKmmAddress(it) },
                        userPoints = LoyaltySingleton.sharedInstance.latestKnownUserPoints,
                        userSegment = UserSingleton.sharedInstance.userSegment.nameText,
                        hasOrdered = UserSingleton.sharedInstance.hasOrders,
                        isEligibleForLowProbabilityCoupon = UserSingleton.sharedInstance.isEligibleForLowProbabilityCoupon,
                        lowProbabilityCoupon = UserSingleton.sharedInstance.lowProbabilityCoupon,
                        couponsCampaignsWithSynergyHashMap = PromoCampaignsRepository.getCampaignsOverriddenByCouponSynergiesHashMap(),
                        shop = kmmShop,
                        smLoyaltyCard = UserSingleton.sharedInstance.getSmLoyaltyCard(
                            shopOrderHelper.shop.company ?: ""
                        ),
                        createOrderExtraCampaigns = OrderOptionsSingleton.sharedInstance.createOrderExtraCampaigns,
                        orderType = shopOrderHelper.orderType,
                        deliverTime = timeSlotOption,
                        drinkCampaigns = ArrayList(shopOrderHelper.drinkCampaignProducts.map {
                            // Each drink campaign group becomes its campaign name plus the ids of
                            // its products, keeping their order.
                            DrinkCampaign(
                                promoCampaignName = it.campaign.name,
                                productsIds = ArrayList(it.products.map { product -> product.id }))
                        }),
                        contactPhone = UserSingleton.sharedInstance.getContactPhone(),
                        userGuid = UserSingleton.sharedInstance.userInfo?.guid,
                        userSegmentEventValue = SegmentName.getUserSegmentEventParam(),
                        userNetworkEventValue = SegmentName.getUserNetworkEventParam(),
                        userDorvovikOneEventValue = SegmentName.getUserIsDorvovikOneEventParam(),
                        userDorvovikTVEventValue = SegmentName.getUserIsDorvovikTVEventParam(),
                        liveTrackingTimeInterval = Singleton.sharedInstance.liveTrackingTimeInterval,
                        dorvovikMobiles = UserSingleton.sharedInstance.userAssetInfo?.let { ArrayList(it) } ?: ArrayList(),
                        smLoyaltyInfos = Singleton.sharedInstance.configuration?.smLoyaltyInfo?.let { ArrayList(it) } ?: ArrayList(),
                        bafDetails = Singleton.sharedInstance.bafDetails,
                        wasCardCreated = OrderOptionsSingleton.sharedInstance.wasCardCreated,
                        isAppInDarkMode = isDarkMode
                    ),
                )

                // This clears the coupon on OrderPreferencesSingleton only after the Prefs are
                // built. The OrderOptionsSingleton coupon that the Prefs read is left as it is.
                OrderPreferencesSingleton.sharedInstance.coupon = null

                val checkoutFragment = CheckoutFragment(
                ).also {
                    it.shopOrderHelper = shopOrderHelper
                }
                // This return value is what the second block receives. If the owning fragment is
                // null, nothing is shown, even though the Prefs have already been stored.
                checkoutFragment
            },
            { checkoutFragment: CheckoutFragment ->
                fragment?.startFragmentAsPopUp(checkoutFragment)
            },
        )
    }
}

/**
 * The shop's availability as the shared module's response type, field by field.
 */
internal fun GetShopAvailabilityResponse.mapToApiShopAvailabilityResponse() = ApiShopAvailabilityResponse(
    estimatedDelay = estimatedDelay,
    firstAvailableTimeslot = firstAvailableTimeslot?.let {
        // A null first available timeslot stays null. Otherwise only its start and end are carried
        // over.
        ApiShopAvailabilityResponse.TimeSlot(timeSlotStart = it.timeSlotStart, timeSlotEnd = it.timeSlotEnd)
    },
    message = message
)
