/*
 * Builds the sections of an order status screen from one ApiOrderResponse and the campaign,
 * loyalty and banner data passed in. prepareSections calls each private section builder in a fixed
 * order. A builder returns null when the order's state does not call for its section, so the
 * resulting list keeps a null in that position. The info section picks its title, icon texts and
 * time text from the order status, the DaaS status and whether a time slot is set, and hands the
 * time formatting to the show* helpers. Reward sections are handled apart from prepareSections:
 * initSectionMBSection copies accepted flags over from earlier rewards, and
 * updateInitialListWithRewards picks which rewards section to show and returns it as the container
 * for the next call. The object holds no state of its own, but it mutates the reward sections and
 * reward lists passed to it in place.
 */
package gr.valdato.kmmsharedmodule.base.logic.order

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiDaasInformationResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAssetsInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmOrderProductsGroupModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmProductViewModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSingleBannerSectionModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSmLoyaltyInfo
import gr.valdato.kmmsharedmodule.base.communication.mappers.AddressMapper
import gr.valdato.kmmsharedmodule.base.db.models.OrderModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.RewardModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.addSpace
import gr.valdato.kmmsharedmodule.base.utils.formatWithDot
import gr.valdato.kmmsharedmodule.base.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.base.utils.roundToFiveMinutes
import gr.valdato.kmmsharedmodule.base.utils.getDateDifferenceInMinutesFrom
import gr.valdato.kmmsharedmodule.base.utils.getDateStringForDay
import gr.valdato.kmmsharedmodule.base.utils.getEstimatedTime
import gr.valdato.kmmsharedmodule.base.utils.orNow
import gr.valdato.kmmsharedmodule.base.utils.timestampRoundToFiveMinutes
import gr.valdato.kmmsharedmodule.base.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.base.utils.toTimestamp
import gr.valdato.kmmsharedmodule.base.utils.currentLocalDateTime
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmDaasOrderStatusEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderDeclinedKeyEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderStatusEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmPromoCampaignType
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmTextKeysEnum

import kotlin.math.abs

import kotlinx.datetime.LocalDateTime

/**
 * Stateless helpers. Every section builder reads only its arguments, so the builders can be called
 * in any order and repeated without side effects, except the reward helpers, which change the
 * objects they are given.
 */
object KmmOrderStatusUtils {

    /**
     * The banner is built only when the order is accepted or completed, the user has not ordered
     * before, banner details exist and the user has not already seen the banner at acceptance.
     * Because of orFalse, a missing user or a null hasOrdered counts as not having ordered.
     */
    private fun getBAFSection(
        order: ApiOrderResponse,
        bafDetails: KmmSingleBannerSectionModel?,
        hasSeenBafInOrderAcceptance: Boolean,
    ): KmmOrderStatusState.Section.BAFSection? {
        if (!order.isAcceptedOrCompleted || order.user?.hasOrdered.orFalse()) return null
        if (bafDetails == null || hasSeenBafInOrderAcceptance) return null
        return KmmOrderStatusState.Section.BAFSection(bafDetails)
    }

    /**
     * Turns the order's points transactions into promo banners, one per matching campaign. Banners
     * whose campaigns share a non-empty transactionsGroup are merged into one.
     */
    private fun getCampaignsInfo(
        order: ApiOrderResponse,
        campaigns: ArrayList<PromoCampaignModel>,
    ): ArrayList<KmmOrderStatusState.Section.LoyaltySection.KmmOrderStatusPromoBanner> {
        // If transform returns null or has no transactions, no banners are produced.
        val transactions = KmmOrderStatusHelper.transform(order.marketPlacePoints)?.transactions ?: return arrayListOf()
        val banners = arrayListOf<KmmOrderStatusState.Section.LoyaltySection.KmmOrderStatusPromoBanner>()
        transactions
            .filter { it.marketPlacePoints > 0 }
            .forEach { transaction ->
                val campaign = campaigns.firstOrNull { it.loyaltyEvent == transaction.event } ?: return@forEach
                val prevInList = banners.firstOrNull { it.transactionsGroup == campaign.transactionsGroup }
                // Example: transactions of 20 and 30 points whose campaigns both have group "A"
                // give one banner with 50 points. An empty group never merges, so every such
                // transaction gets its own banner.
                if (prevInList != null && campaign.transactionsGroup.isNotEmpty()) prevInList.points += transaction.marketPlacePoints
                else banners += KmmOrderStatusState.Section.LoyaltySection.KmmOrderStatusPromoBanner().apply {
                    points = transaction.marketPlacePoints
                    transactionsGroup = campaign.transactionsGroup
                    // Merchant-sponsored campaigns show the shop logo and a title built from the
                    // shop name. Other campaigns use their checkout banner logo and acceptance
                    // text, and fall back to the plural points string when that text is missing.
                    if (campaign.type == KmmPromoCampaignType.MERCHANT_SPONSORED.nameText) {
                        image = order.shop?.logoImage?.toKmmImage()
                        title = getStringRes(MR.strings.points_from_with_holder, order.shop?.name.orEmpty())
                    } else {
                        image = campaign.getImage(KmmImageKeysEnum.CHECKOUT_BANNER_LOGO)?.toKmmImage()
                        title = campaign.getText(KmmTextKeysEnum.OrderAcceptanceDescription)
                            ?: getStringRes(MR.strings.points_plural)
                    }
                }
            }
        // With more than one transaction (counted before the positive-points filter), the banners
        // are returned as built. Otherwise they are kept only if their total is positive and
        // strictly below the collected points. Example: one 40-point banner is kept when collected
        // is 50 but dropped when collected is 40.
        return if (transactions.size > 1) banners else {
            val totalPoints = banners.sumOf { it.points }
            if (0 < totalPoints) {
                if ((order.marketPlacePoints?.collected?.toInt() ?: 0) > totalPoints) banners
                else arrayListOf()
            } else arrayListOf()
        }
    }

    /**
     * Shows the points won on an accepted or completed order, both as a readable count and
     * converted through loyaltyPointsToRedeemRate.
     */
    private fun getCollectedPointsSection(
        order: ApiOrderResponse,
        loyaltyPointsToRedeemRate: Int,
    ): KmmOrderStatusState.Section.CollectedPoints? {
        if (!order.isAcceptedOrCompleted) return null
        // Missing points count as 0, so the section appears only for a positive collected value.
        val collected = order.marketPlacePoints?.collected ?: 0f
        // The converted value is collected divided by the rate, times 100, truncated to Int before
        // formatWithEuro runs. Example: 500 points at rate 100 give 5.0 × 100 = 500, which is then
        // formatted with two decimal digits and a plus sign.
        return if (0f >= collected) null
        else KmmOrderStatusState.Section.CollectedPoints(
            title = getStringRes(MR.strings.you_have_won) + getStringRes(MR.strings.colon),
            pointsCurrencySymbol = KmmLocalizationManager.getCurrencySymbol(),
            collectedPointsRedable = collected.toInt().formatWithDot(),
            collectedPointsConverted = (collected / loyaltyPointsToRedeemRate * 100).toInt().formatWithEuro(decimalDigits = 2, withPlusIfIntPositive = true),
            pointActivityText = getStringRes(MR.strings.points_text)
        )
    }

    /**
     * Built only for declined statuses. It picks wording by decline reason and chooses which
     * contact to offer.
     */
    private fun getDeclinedSection(order: ApiOrderResponse): KmmOrderStatusState.Section.DeclinedSection? {
        val statusEnum = order.statusEnum
        if (!statusEnum.isDeclined) return null
        else {
            val title: String?
            val body: String?
            if (KmmOrderDeclinedKeyEnum.contains(order.shopResponse?.reasonDeclinedKey)) {
                title = getStringRes(MR.strings.order_cannot_be_served)
                body = if (order.paymentTypeEnum.isCard) getStringRes(MR.strings.refund_in_process) else null
            } else {
                title = getStringRes(MR.strings.order_not_accepted)
                body = if (order.paymentTypeEnum.isCard) getStringRes(MR.strings.refund_soon) else null
            }
            val updateFooterText = getStringRes(MR.strings.for_more_info)
            // The generic contact label and fixed number are used only for DaaS-view orders whose
            // status is exactly DECLINED_AUTOMATICALLY. Every other decline offers the shop's
            // phone, or an empty string when the shop or phone is missing.
            val showDaas = order.shouldShowDaasView() && statusEnum.equals(KmmOrderStatusEnum.DECLINED_AUTOMATICALLY)
            val callButtonLabel = if (showDaas) {
                getStringRes(MR.strings.contact_us)
            } else {
                getStringRes(MR.strings.contact_with_shop)
            }
            val callButtonNumber = if (showDaas) {
                "2100000000"
            } else {
                order.shop?.phone.orEmpty()
            }
            return KmmOrderStatusState.Section.DeclinedSection(
                title = title,
                body = body,
                updateFooterText = updateFooterText,
                callButtonLabel = callButtonLabel,
                callButtonNumber = callButtonNumber
            )
        }
    }

    /**
     * Shown for accepted or completed orders. It carries the shipping type, the relevant address
     * and a call button.
     */
    private fun getDeliverySection(order: ApiOrderResponse): KmmOrderStatusState.Section.DeliverySection? {
        if (!order.isAcceptedOrCompleted) return null
        val type = order.shippingEnum
        // Delivery orders show the customer's address and other orders show the shop's address.
        // Either one can be null, and a null address stays null after mapping.
        val address = if (order.isDelivery) {
            order.address
        } else {
            order.shop?.address
        }
        // The generic contact is used only when the DaaS view is shown and the rider is shipping
        // or has delivered. orFalse makes missing daasInformation count as neither.
        val showDaas = order.shouldShowDaasView() && (order.daasInformation?.isStatusShipping.orFalse() || order.daasInformation?.isDelivered.orFalse())
        val callButtonLabel = if (showDaas) {
            getStringRes(MR.strings.contact_us)
        } else {
            getStringRes(MR.strings.store_phone_title)
        }
        val callButtonNumber =
            if (showDaas) {
                "2100000000"
            } else order.shop?.phone.orEmpty()

        val callButtonText = getStringRes(MR.strings.call)
        return KmmOrderStatusState.Section.DeliverySection(
            type = type,
            address = address?.let { apiAddress -> AddressMapper.toKmmAddress(apiAddress) },
            callButtonlabel = callButtonLabel,
            callButtonNumber = callButtonNumber,
            callButtonText = callButtonText
        )
    }

    /**
     * Produces the progress and status block. Declined orders get nothing and pending orders get a
     * fixed "awaiting acceptance" block at step 1. Every other status goes through the three-way
     * when below.
     */
    private fun getInfoSection(order: ApiOrderResponse): KmmOrderStatusState.Section.InfoSection? {
        val status = order.statusEnum
        if (order.isDeclined) return null
        // DaaS-view orders show 4 time slots and other orders show 2. progressWidth below follows
        // the same split with 10 and 2.
        val estimateTimeSlotsCount = if (order.shouldShowDaasView()) 4 else 2

        if (order.isPending) {
            return KmmOrderStatusState.Section.InfoSection(
                status = status,
                title = getStringRes(MR.strings.awaiting_store_acceptance),
                estimateTimeSlotsCount = estimateTimeSlotsCount,
                currentStepNumber = 1
            )
        }

        val progressWidth = if (order.shouldShowDaasView()) 10 else 2
        // An order counts as scheduled only when both time slot bounds are positive. A missing
        // DaaS status is treated as UNASSIGNED for the step calculation.
        val currentStepNumber = KmmOrderHelper.getCurrentProgress(
            status = order.statusEnum,
            isDaasOrder = order.daasInformation?.isStarted.orFalse(),
            statusDaas = order.daasInformation?.statusEnum ?: KmmDaasOrderStatusEnum.UNASSIGNED,
            isScheduledOrder = (order.timeSlotStart ?: 0L) > 0L && (order.timeSlotEnd ?: 0L) > 0L
        )
        // These six vals have no initial value, so every branch of the when must assign each of
        // them exactly once. The compiler rejects a branch that misses one.
        val iconStartText: String?
        val iconStart: String?
        val estimateTime: String?
        val title: String?
        val iconMidlleText: String?
        val iconEndTitle: String?
        when {
            (order.shouldShowDaasView() && ((order.timeSlotStart ?: 0L) > 0L && (order.timeSlotEnd ?: 0L) > 0L) && !order.daasInformation?.isStarted.orFalse()) -> {
                // First branch: a scheduled DaaS-view order whose delivery has not started. It
                // shows the time slot range instead of an ETA.
                title = getStringRes(MR.strings.order_accepted)
                iconMidlleText = if (order.isDelivery) {
                    getStringRes(MR.strings.will_be_at_door)
                } else {
                    getStringRes(MR.strings.order_ready_for_pickup)
                }
                iconEndTitle = getStringRes(MR.strings.order_tracking_message)
                val timeSlotStart = order.timeSlotStart ?: 0L
                val timeSlotEnd = order.timeSlotEnd ?: 0L
                estimateTime = showAcceptStatusMessageForScheduledOrder(timeSlotStart, timeSlotEnd)
                iconStartText = null
                iconStart = null
            }
            // Remaining DaaS-view orders get their texts from the DaaS status, each status giving
            // its own title.
            order.shouldShowDaasView() -> {
                if (order.daasInformation?.statusEnum == KmmDaasOrderStatusEnum.UNASSIGNED) {
                    title = getStringRes(MR.strings.order_preparing)
                    iconStartText = getStringRes(MR.strings.order_arrived_in)
                    // The UNASSIGNED check above can only be true when daasInformation is
                    // non-null, which is what makes the !! hold here.
                    iconStart = showAcceptStatusMessageForDaasNotAssigneOrder(order.daasInformation!!)
                    iconMidlleText = null
                    iconEndTitle = null
                    estimateTime = null
                } else if (order.daasInformation?.statusEnum == KmmDaasOrderStatusEnum.ASSIGNED) {
                    title = getStringRes(MR.strings.order_preparing)
                    iconStartText = getStringRes(MR.strings.order_arrived_in)
                    // Before pickup, the ETA is floored at 5 minutes. A missing ETA is replaced by
                    // the current time through orNow.
                    iconStart = showAcceptStatusMessageForDaasOrder(
                        order.daasInformation?.deliveryETA?.toLocalDateTimeSafe().orNow(),
                        true
                    )
                    iconMidlleText = null
                    iconEndTitle = null
                    estimateTime = null
                } else if (order.daasInformation?.statusEnum == KmmDaasOrderStatusEnum.STARTED) {
                    title = getStringRes(MR.strings.rider_on_way_to_restaurant)
                    iconStartText = getStringRes(MR.strings.order_arrived_in)
                    iconStart = showAcceptStatusMessageForDaasOrder(
                        order.daasInformation?.deliveryETA?.toLocalDateTimeSafe().orNow(),
                        true
                    )
                    iconMidlleText = null
                    iconEndTitle = null
                    estimateTime = null
                } else if (order.daasInformation?.statusEnum == KmmDaasOrderStatusEnum.ARRIVING_AT_SHOP) {
                    title = getStringRes(MR.strings.rider_waiting)
                    iconStartText = getStringRes(MR.strings.order_arrived_in)
                    iconStart = showAcceptStatusMessageForDaasOrder(
                        order.daasInformation?.deliveryETA?.toLocalDateTimeSafe().orNow(),
                        true
                    )
                    iconMidlleText = null
                    iconEndTitle = null
                    estimateTime = null
                } else if (order.daasInformation?.statusEnum == KmmDaasOrderStatusEnum.SHIPPING) {
                    // The title switches to "nearby" when the minutes between the ETA and now are
                    // 3 or fewer.
                    title = if (getDateDifferenceInMinutesFrom(
                            order.daasInformation?.deliveryETA?.toLocalDateTimeSafe().orNow(),
                            currentLocalDateTime()
                        ) <= 3L
                    )
                        getStringRes(MR.strings.order_nearby)
                    else
                        getStringRes(MR.strings.order_on_way)
                    iconStartText = getStringRes(MR.strings.order_arrived_in)
                    // Once the order is on its way, the ETA floor drops from 5 minutes to 1.
                    iconStart = showAcceptStatusMessageForDaasOrder(
                        order.daasInformation?.deliveryETA?.toLocalDateTimeSafe().orNow(),
                        false
                    )
                    iconMidlleText = null
                    iconEndTitle = null
                    estimateTime = null
                } else if (order.daasInformation?.statusEnum == KmmDaasOrderStatusEnum.SHIPPED) {
                    title = getStringRes(MR.strings.thank_you_box)
                    iconStartText = null
                    iconStart = null
                    iconMidlleText = getStringRes(MR.strings.arrived_at_door)
                    iconEndTitle = null
                    // After delivery, the delivered time is shown as HH:mm, or the current time
                    // when the delivered timestamp is missing.
                    estimateTime = showDeliveredStatusMessageForOrder(order.daasInformation?.deliveredTimestamp?.toLocalDateTimeSafe().orNow())
                } else {
                    // Any other DaaS status leaves every text null, so the section carries only
                    // status, slot count, width and step.
                    title = null
                    iconStartText = null
                    iconStart = null
                    iconMidlleText = null
                    iconEndTitle = null
                    estimateTime = null
                }
            }
            else -> {
                // Orders without the DaaS view always get the thank-you title. The time text
                // depends on whether a slot is scheduled.
                title = getStringRes(MR.strings.thank_you_box)
                iconEndTitle = null
                if ((order.timeSlotStart ?: 0L) > 0L && (order.timeSlotEnd ?: 0L) > 0L) {
                    iconMidlleText = if (order.isDelivery) {
                        getStringRes(MR.strings.will_be_at_door)
                    } else {
                        getStringRes(MR.strings.order_ready_for_pickup)
                    }
                    val timeSlotStart = order.timeSlotStart ?: 0L
                    val timeSlotEnd = order.timeSlotEnd ?: 0L
                    estimateTime = showAcceptStatusMessageForScheduledOrder(timeSlotStart, timeSlotEnd)
                    iconStartText = null
                    iconStart = null
                } else {
                    iconStartText = null
                    iconStart = null
                    // For as-soon-as-possible orders, take-away uses the raw minutesEstimate,
                    // while delivery first rounds it with roundToFiveMinutes before formatting.
                    iconMidlleText = if (order.isTakeAway) {
                        getStringRes(MR.strings.order_ready_for_pickup)
                    } else {
                        getStringRes(MR.strings.will_be_at_your_door_in)
                    }
                    estimateTime = if (order.isTakeAway) {
                        showAcceptStatusMessageForTakeAwayOrder(order.acceptDate, order.minutesEstimate)
                    } else {
                        showAcceptStatusMessageForOrder(order.acceptDate, order.minutesEstimate.roundToFiveMinutes())
                    }
                }
            }
        }
        // iconEndTitle is passed as iconEnd, so the names differ between this method and the
        // section's fields.
        return KmmOrderStatusState.Section.InfoSection(
            status = status,
            title = title,
            iconStartTitle = iconStartText,
            iconStart = iconStart,
            iconMiddleTitle = iconMidlleText,
            iconEnd = iconEndTitle,
            estimateTime = estimateTime,
            estimateTimeSlotsCount = estimateTimeSlotsCount,
            progressWidth = progressWidth,
            currentStepNumber = currentStepNumber
        )
    }

    /**
     * Lists the promo point banners sorted by points, for accepted or completed orders that
     * collected points.
     */
    private fun getLoyaltySection(
        order: ApiOrderResponse,
        promosCampaigns: ArrayList<PromoCampaignModel>,
    ): KmmOrderStatusState.Section.LoyaltySection? {
        if (!order.isAcceptedOrCompleted) return null
        // Collected points are truncated to Int first. For example, 0.6 becomes 0, and the section
        // is skipped.
        if ((order.marketPlacePoints?.collected?.toInt() ?: 0) == 0) return null
        val section = getCampaignsInfo(order, promosCampaigns)
        // Banners are sorted by points, largest first. An empty result gives null instead of an
        // empty section.
        return (ArrayList(section.sortedByDescending { it.points }))
            .takeIf { it.isNotEmpty() }
            ?.let {
                KmmOrderStatusState.Section.LoyaltySection(
                    title = getStringRes(MR.strings.points_analysis),
                    time = it
                )
            }
    }


    /**
     * Shown only while the order is pending. The third constructor argument is always false here.
     */
    private fun getNotificationSection(order: ApiOrderResponse): KmmOrderStatusState.Section.NotificationSection? {
        if (!order.isPending) return null
        return KmmOrderStatusState.Section.NotificationSection(
            getStringRes(MR.strings.can_close_app),
            getStringRes(MR.strings.order_progress_notification),
            false
        )
    }

    /**
     * Builds the order summary: product and offer rows first, then a price breakdown row for each
     * positive fee, tip, donation or discount.
     */
    private fun getProductsSection(order: ApiOrderResponse, ekeLabel: String): KmmOrderStatusState.Section.ProductsSection? {
        // An order with neither products nor offers (null or empty) gets no section, whatever its
        // status.
        if (order.products.isNullOrEmpty() && order.offers.isNullOrEmpty()) return null
        if (!order.isAcceptedOrCompleted) return null
        val productsTitle = getStringRes(MR.strings.your_order_text)
        val productsSubTitle = order.paymentTypeEnum.getOrderStatusText(order.shop?.hasPosPaymentMethod ?: false)
        val productsPrice = order.totalOrderPrice.formatWithEuro(2, 2, true, true)
        val productDiscount = if (order.hasDFYCoupon()) getStringRes(MR.strings.discount_10_percent) else null
        val products = order.products ?: arrayListOf()
        val offers = order.offers ?: arrayListOf()
        val viewModels = arrayListOf<KmmProductViewModel>()
        // Offers are added before products, so they come first in the supermarket flat list. The
        // grouping below, however, puts product groups first.
        offers.forEach {
            val model = KmmProductViewModel(productModel = null, offerModel = it)
            viewModels.add(model)
        }
        products.forEach {
            val model = KmmProductViewModel(productModel = it, offerModel = null)
            viewModels.add(model)
        }

        var priority = 0
        val productItems = arrayListOf<KmmOrderStatusState.Section.ProductsSection.Item>()
        // Supermarket orders list each item on its own, while other shops group repeated products
        // and offers through sortProductOffersInGroups. Every one of these rows has priority 0.
        if (order.shop?.isSuperMarket.orFalse()) productItems.addAll(viewModels.map { KmmOrderStatusState.Section.ProductsSection.Item.SMProduct(priority = 0, data = it) })
        else productItems.addAll(sortProductOffersInGroups(viewModels).map { KmmOrderStatusState.Section.ProductsSection.Item.Product(priority = 0, data = it) })
        // Each breakdown row takes the next priority when it is added. Example: with only a tip
        // and a service fee, they get priorities 1 and 2 and follow the products.
        if ((order.tip ?: 0) > 0) {
            val model = KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem(
                priority = ++priority,
                title = getStringRes(MR.strings.delivery_tip),
                price = (order.tip ?: 0).formatWithEuro(decimalDigits = 2, withPlusIfIntPositive = true, checkForFreeAmount = true),
                image = KmmImage(imageLink = "deliery_tip_icon")
            )
            productItems.add(model)
        }
        if ((order.donation ?: 0) > 0) {
            // A donation row needs both a positive amount and a non-empty label. Without the label
            // no priority is used up.
            if (ekeLabel.isNotEmpty()) {
                val model = KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem(
                    priority = ++priority,
                    title = ekeLabel,
                    price = (order.donation ?: 0).formatWithEuro(decimalDigits = 2, withPlusIfIntPositive = true, checkForFreeAmount = true),
                    image = KmmImage(imageLink = "eke_icon")
                )
                productItems.add(model)
            }
        }

        if ((order.totalEnvFee ?: 0) > 0) {
            val model = KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem(
                priority = ++priority,
                title = getStringRes(MR.strings.environmental_fee),
                price = (order.totalEnvFee ?: 0).formatWithEuro(decimalDigits = 2, withPlusIfIntPositive = true, checkForFreeAmount = true),
                image = null
            )
            productItems.add(model)
        }
        if ((order.deliveryFee ?: 0) > 0) {
            val model = KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem(
                priority = ++priority,
                title = getStringRes(MR.strings.delivery_fee),
                price = (order.deliveryFee ?: 0).formatWithEuro(decimalDigits = 2, withPlusIfIntPositive = true, checkForFreeAmount = true),
                image = null
            )
            productItems.add(model)
        }
        if ((order.serviceFee ?: 0) > 0) {
            val model = KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem(
                priority = ++priority,
                title = getStringRes(MR.strings.service_charge),
                price = (order.serviceFee ?: 0).formatWithEuro(decimalDigits = 2, withPlusIfIntPositive = true, checkForFreeAmount = true),
                image = null
            )
            productItems.add(model)
        }
        // The discount is shown with a leading minus sign prepended to the formatted amount.
        if ((order.totalDiscountPrice ?: 0) > 0) {
            val model = KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem(
                priority = ++priority,
                title = getStringRes(MR.strings.discount_savings),
                price = "-${(order.totalDiscountPrice ?: 0).formatWithEuro(decimalDigits = 2, withPlusIfIntPositive = true, checkForFreeAmount = true)}",
                image = null
            )
            productItems.add(model)
        }
        val sellerName = order.paymentTypeEnum
        // sortedBy is stable, so products keep their order at priority 0, and the breakdown rows
        // follow in the order they were added.
        return KmmOrderStatusState.Section.ProductsSection(
            title = productsTitle,
            subtitle = productsSubTitle,
            price = productsPrice,
            sellerName = sellerName,
            discount = productDiscount,
            items = ArrayList(productItems.sortedBy { it.priority })
        )
    }

    /**
     * Offers rating for the current order, or thanks if the order is already rated.
     */
    private fun getRateCurrentShopSection(order: ApiOrderResponse): KmmOrderStatusState.Section.RateCurrentShopSection? {
        if (!order.isAcceptedOrCompleted) return null
        // isDaas is passed as true only for DaaS orders that are also deliveries.
        val isEligibleForRate = KmmOrderHelper.isEligibleForRate(
            isDaas = order.isDaas && order.isDelivery,
            acceptDate = order.acceptDate.toTimestamp(),
            minutesEstimate = order.minutesEstimate,
            orderType = order.shippingEnum,
            deliveredTimestamp = order.daasInformation?.deliveredTime,
            timeSlotStart = order.timeSlotStart,
            timeSlotEnd = order.timeSlotEnd
        )
        // The section is shown when the order is already rated or is eligible for rating.
        // needsRating is the inverse of isRated.
        if (!order.isRated && !isEligibleForRate) return null

        // orderDate and hasPoints are left as empty strings here, while getRatingSection fills
        // them.
        val title = if (order.isRated) getStringRes(MR.strings.thank_you) else getStringRes(MR.strings.tell_us_your_opinion)
        return KmmOrderStatusState.Section.RateCurrentShopSection(
            title = title,
            rating = order.rating ?: 0,
            order = KmmOrderStatusState.Section.RateOrdersSection.Order(
                shopId = order.shop?.id.orEmpty(),
                shopName = order.shop?.name.orEmpty(),
                orderId = order.id.orEmpty(),
                isDelivery = order.isDelivery,
                isDaas = order.isDaas,
                orderNumber = order.friendlyId.orEmpty(),
                logo = order.shop?.logoImage?.toKmmImage(),
                orderDate = "",
                hasPoints = ""
            ),
            needsRating = !order.isRated
        )
    }

    /**
     * Shows the supermarket loyalty card and the points earned, for accepted or completed orders
     * that earned integrator points.
     */
    private fun getSMLoyaltySection(
        order: ApiOrderResponse,
        loyaltyInfos: ArrayList<KmmSmLoyaltyInfo>,
        wasCardCreated: Boolean,
    ): KmmOrderStatusState.Section.SMLoyaltySection? {
        if (!order.isAcceptedOrCompleted) return null
        if ((order.integratorLoyalty?.pointsFromOrder ?: 0) <= 0) return null
        // The loyalty info is matched by its integrator equalling the shop's integrator company,
        // and a null integrator never matches. With no match, the texts use an empty card name and
        // the images are null.
        val loyaltyInfo = loyaltyInfos.firstOrNull { it.integrator != null && it.integrator == order.shop?.integrator?.company }
        return KmmOrderStatusState.Section.SMLoyaltySection(
            wasCardCreated = wasCardCreated,
            loyaltyCardViewTitle = loyaltyInfo?.shortCardName?.string.orEmpty().let { shortCardName -> getStringRes(MR.strings.new_created_with_holder, shortCardName) },
            loyaltyCardViewAction = getStringRes(MR.strings.view_it_here),
            loyaltyCardViewOpenInWeb = getStringRes(MR.strings.here),
            loyaltyCardViewImage = loyaltyInfo?.smallCardPlaceholder?.image?.toKmmImage(),
            pointsEarnedTitle = getStringRes(MR.strings.points_with_order),
            pointsEarnedPoints = getStringRes(MR.strings.plus_points, (order.integratorLoyalty?.pointsFromOrder ?: 0).formatWithDot()).addSpace(before = true, after = true),
            pointsEarnedSubtitle = getStringRes(MR.strings.on_your_with_holder, loyaltyInfo?.shortCardName?.string.orEmpty()),
            pointsEarnedSubtitleImage = loyaltyInfo?.orderAcceptanceLogo?.image?.toKmmImage()
        )
    }

    /**
     * Requires an accepted or completed order with a sample whose isSampleIncluded is true or
     * null. Only an explicit false hides it.
     */
    private fun getSampleProductSection(order: ApiOrderResponse): KmmOrderStatusState.Section.SampleProductSection? {
        if (order.isAcceptedOrCompleted && order.sample != null && order.sample?.isSampleIncluded != false) {
            return KmmOrderStatusState.Section.SampleProductSection(
                title = order.sample?.acceptanceViewText.orEmpty()
            )
        }
        return null
    }

    /**
     * The shop block is shown only when the DaaS view is not.
     */
    private fun getShopSection(order: ApiOrderResponse): KmmOrderStatusState.Section.ShopSection? {
        if (order.shouldShowDaasView()) return null
        return KmmOrderStatusState.Section.ShopSection(
            kmmOrderBoxState = order.kmmOrderBoxStateState,
            shopLogo = order.shop?.logoImage?.toKmmImage()
        )
    }


    /**
     * Copies the accepted flag from previous rewards onto the incoming rewards with the same _id.
     * It changes rewardsInput in place and returns that same list.
     */
    private fun migrateRewards(
        rewardsInput: ArrayList<RewardModel>,
        previousRewards: ArrayList<RewardModel>?,
    ): ArrayList<RewardModel> {
        // With no previous rewards, the input is returned unchanged. Incoming rewards with no
        // match keep their own accepted value.
        if (previousRewards.isNullOrEmpty()) return rewardsInput
        rewardsInput.forEach { reward ->
            val localReward = previousRewards.firstOrNull { it._id == reward._id }
            localReward?.let {
                reward.accepted = localReward.accepted
            }
        }

        return rewardsInput
    }

    /**
     * Returns a minutes-from-now range for a DaaS order with no rider assigned yet.
     */
    private fun showAcceptStatusMessageForDaasNotAssigneOrder(daasInformation: ApiDaasInformationResponse): String {
        // The lower bound is the ETA rounded to five minutes, or now when the ETA is missing.
        // deliveryDateFrom replaces it when present.
        var minTime = daasInformation.deliveryETA?.toLocalDateTimeSafe().orNow().toTimestamp().timestampRoundToFiveMinutes()
        daasInformation.deliveryDateFrom?.let {
            minTime = it.toLocalDateTimeSafe().toTimestamp()
        }

        // The upper bound defaults to 30 minutes after the lower bound, unless deliveryDateTo is
        // given.
        var maxTime = minTime + (30 * 60 * 1000L)

        daasInformation.deliveryDateTo?.let {
            maxTime = it.toLocalDateTimeSafe().toTimestamp()
        }
        // Both bounds become whole minutes from now. Integer division truncates, and abs makes a
        // past time count the same as a future one. Example: at 12:00 with bounds 12:20 and 12:50,
        // the range is "20" to "50".
        val min = abs((currentLocalDateTime().toTimestamp() - minTime) / (1000) / (60))
        val max = abs((currentLocalDateTime().toTimestamp() - maxTime) / (1000) / (60))
        return getStringRes(MR.strings.time_estimate_range, min.toString(), max.toString())
    }

    /**
     * Returns the minutes until the ETA followed by a ’ mark, raised to a minimum value.
     */
    private fun showAcceptStatusMessageForDaasOrder(deliveryETA: LocalDateTime, isBeforePickUp: Boolean): String {
        var min = getDateDifferenceInMinutesFrom(deliveryETA, currentLocalDateTime())
        // Before pickup the floor is 5 minutes, afterwards it is 1. Example: 3 minutes before
        // pickup shows "5’", while 0 minutes after pickup shows "1’".
        if (isBeforePickUp) {
            if (min < 5L) min = 5
        } else {
            if (min < 1L) min = 1
        }
        return min.toString() + "’"
    }

    /**
     * Combines the estimate in minutes with the clock time that getEstimatedTime returns for the
     * acceptance date, formatted as HH:mm.
     */
    private fun showAcceptStatusMessageForOrder(date: LocalDateTime?, minutesEstimate: Int): String {
        val time = KmmLocalizationManager.formatDateHHmm(date = (getEstimatedTime(date, minutesEstimate).toTimestamp()))
        return getStringRes(MR.strings.time_estimate, minutesEstimate.toString(), time)
    }

    /**
     * Formats a slot as a day label taken from the start, plus start and end times as HH:mm.
     */
    private fun showAcceptStatusMessageForScheduledOrder(timeslotStart: Long, timeslotEnd: Long): String {
        val day = timeslotStart.toLocalDateTimeSafe().getDateStringForDay()
        val time1 = KmmLocalizationManager.formatDateHHmm(date = timeslotStart)
        val time2 = KmmLocalizationManager.formatDateHHmm(date = timeslotEnd)
        return getStringRes(MR.strings.time_range, day, time1, time2)
    }

    /**
     * Same layout as the delivery message, but the minutes are used as given, without rounding to
     * five.
     */
    private fun showAcceptStatusMessageForTakeAwayOrder(acceptanceDate: LocalDateTime?, minutesEstimate: Int?): String {
        val estimatedTime = KmmLocalizationManager.formatDateHHmm(date = (getEstimatedTime(acceptanceDate, minutesEstimate).toTimestamp()))
        return getStringRes(MR.strings.time_estimate, minutesEstimate.toString(), estimatedTime)
    }

    /**
     * Returns only the delivered time as HH:mm, with no other text.
     */
    private fun showDeliveredStatusMessageForOrder(daasETA: LocalDateTime): String {
        val time = KmmLocalizationManager.formatDateHHmm(date = (daasETA.toTimestamp()))
        return time
    }

    /**
     * Groups view models by product id, then by offer id, keeping the order in which each id is
     * first seen. Product groups always come before offer groups.
     */
    private fun sortProductOffersInGroups(
        products: ArrayList<KmmProductViewModel>
    ): ArrayList<KmmOrderProductsGroupModel> {
        val orderProductsGroupModelArray = arrayListOf<KmmOrderProductsGroupModel>()
        val uniqueProductIds = ArrayList<String>()
        val uniqueOfferIds = ArrayList<String>()
        val productIdSet = mutableSetOf<String?>()
        // Set.add returns false for an id already seen, so only the first model per id passes. A
        // null id is deduplicated too, but the non-empty check then drops it.
        val productIdsFiltered = products.filter { productIdSet.add(it.productModel?.productId) }.map { it }
        productIdsFiltered.forEach {
            if (it.productModel?.productId?.isNotNullOrEmpty().orFalse()) uniqueProductIds.add(it.productModel?.productId ?: "")
        }

        val offerIdSet = HashSet<String?>()
        val offerIdsFiltered = products.filter { offerIdSet.add(it.offerModel?.offerId) }.map { it }
        offerIdsFiltered.forEach {
            if (it.offerModel?.offerId?.isNotNullOrEmpty().orFalse()) uniqueOfferIds.add(it.offerModel?.offerId ?: "")
        }

        uniqueProductIds.forEach {
            // Each group gathers every model with that id. Example: products A, A, B and offer X
            // give the groups [A, A], [B] and [X].
            val orderProductsGroupModel = products.filter { product -> product.productModel?.productId == it }
            orderProductsGroupModelArray.add(KmmOrderProductsGroupModel(products = ArrayList(orderProductsGroupModel)))
        }

        uniqueOfferIds.forEach {
            val orderProductsGroupModel = products.filter { product -> product.offerModel?.offerId == it }
            orderProductsGroupModelArray.add(KmmOrderProductsGroupModel(products = ArrayList(orderProductsGroupModel)))
        }
        return orderProductsGroupModelArray
    }

    /**
     * Picks the reward with the given id from the section and wraps it for display when the status
     * is accepted, completed, pending or payment-pending.
     */
    private fun updateFreeGiftView(
        rewards: KmmOrderStatusState.Section.MegabyteRewardsSection?,
        status: KmmOrderStatusEnum,
        rewardId: String,
        msisdn: String,
    ): KmmOrderStatusState.Section.SpecialMbRewardsViewModel? {
        rewards?.let {
            val model = rewards.data.find { reward -> reward._id == rewardId }

            // The price and status in the result come from the section, not from the status
            // argument, which only gates the check.
            if (model != null && status in arrayOf(KmmOrderStatusEnum.ACCEPTED, KmmOrderStatusEnum.COMPLETED, KmmOrderStatusEnum.PENDING, KmmOrderStatusEnum.PAYMENT_PENDING)) {
                return KmmOrderStatusState.Section.SpecialMbRewardsViewModel(
                    msisdn = msisdn,
                    rewardModels = arrayListOf(model),
                    orderPrice = rewards.orderAmount,
                    orderStatus = rewards.orderStatus
                )
            }
        }
        return null
    }

    /**
     * Only the order's first reward is considered, and its id and msisdn default to empty strings.
     */
    private fun updateFreeRewardView(
        stateRewards: KmmOrderStatusState.Section.MegabyteRewardsSection?,
        order: ApiOrderResponse,
    ): KmmOrderStatusState.Section.SpecialMbRewardsViewModel? {
        order.rewards?.let { rewards ->
            rewards.firstOrNull()?.let {
                return updateFreeGiftView(stateRewards, order.statusEnum, it.id.orEmpty(), it.msisdn.orEmpty())
            }
        }
        return null
    }

    /**
     * Builds the list of past orders eligible for rating, keeping at most the first 10 after
     * filtering.
     */
    fun getRatingSection(orders: ArrayList<OrderModel>): KmmOrderStatusState.Section.RateOrdersSection? {
        val orderModels = orders
            .filter { it.isEligibleForRate }
            .map { model ->
                KmmOrderStatusState.Section.RateOrdersSection.Order(
                    shopId = model.shopId.orEmpty(),
                    shopName = model.shopName.orEmpty(),
                    orderId = model._id,
                    isDelivery = model.isDelivery,
                    isDaas = model.isDaas && model.isDelivery,
                    orderNumber = model.friendlyId.orEmpty(),
                    logo = model.shopImage?.toKmmImage(),
                    orderDate = KmmLocalizationManager.formatDateddMMyyyy(model.createdAt?.toLocalDateTimeSafe().orNow().toTimestamp()),
                    hasPoints = getStringRes(MR.strings.your_rating_text)
                )
            }
            .take(10)
        // Returns null when no order qualifies, so no empty section is ever returned. isDaas above
        // is true only for DaaS deliveries, and a missing createdAt dates the order as now.
        return if (orderModels.isEmpty()) null else
            KmmOrderStatusState.Section.RateOrdersSection(
                orders = ArrayList(orderModels)
            )
    }

    /**
     * Wraps the order's rewards in a section after copying over accepted flags from
     * previousRewards. An empty rewards list gives null, and a missing total price becomes 0.
     */
    fun initSectionMBSection(
        order: ApiOrderResponse,
        rewards: ArrayList<RewardModel>,
        previousRewards: ArrayList<RewardModel>?,
    ): KmmOrderStatusState.Section.MegabyteRewardsSection? {
        if (rewards.isEmpty()) return null
        val data = migrateRewards(rewards, previousRewards)
        val section = KmmOrderStatusState.Section.MegabyteRewardsSection(
            data = data,
            orderAmount = order.totalPrice ?: 0,
            orderStatus = order.statusEnum,
        )
        return section
    }

    /**
     * Returns twelve entries in a fixed display order. Builders that do not apply leave a null, so
     * the caller must skip nulls, and positions do not shift.
     */
    fun prepareSections(
        order: ApiOrderResponse,
        bafDetails: KmmSingleBannerSectionModel?,
        hasSeenBafInOrderAcceptance: Boolean,
        promosCampaigns: ArrayList<PromoCampaignModel>,
        loyaltyInfos: ArrayList<KmmSmLoyaltyInfo>,
        wasCardCreated: Boolean,
        ekeNameLabel: String,
        loyaltyPointsToRedeemRate: Int,
    ): ArrayList<KmmOrderStatusState.Section?> {
        return arrayListOf<KmmOrderStatusState.Section?>(
            getShopSection(order),
            getCollectedPointsSection(order, loyaltyPointsToRedeemRate),
            getRateCurrentShopSection(order),
            getNotificationSection(order),
            getDeclinedSection(order),
            getInfoSection(order),
            getDeliverySection(order),
            getProductsSection(order = order, ekeLabel = ekeNameLabel),
            getSampleProductSection(order),
            getSMLoyaltySection(order, loyaltyInfos, wasCardCreated),
            getLoyaltySection(order, promosCampaigns),
            getBAFSection(order, bafDetails, hasSeenBafInOrderAcceptance),
        )
    }

    /**
     * Rebuilds the rewards part of the list and returns it together with the rewards section to
     * remember for the next call.
     */
    fun updateInitialListWithRewards(
        order: ApiOrderResponse,
        sections: ArrayList<KmmOrderStatusState.Section>,
        stateRewards: KmmOrderStatusState.Section.MegabyteRewardsSection?,
        mRewardsViewModelContainer: KmmOrderStatusState.Section.MegabyteRewardsSection?,
        dorvovikMobiles: ArrayList<KmmAssetsInfo>,
    ): Pair<ArrayList<KmmOrderStatusState.Section?>, KmmOrderStatusState.Section.MegabyteRewardsSection?> {
        var mRewardsContainer = mRewardsViewModelContainer
        val orderStatus = order.statusEnum
        val newList = arrayListOf<KmmOrderStatusState.Section?>()
        // Declined orders get an empty list and a null container, so any remembered section is
        // dropped.
        if (orderStatus.isDeclined) return newList to null
        // A rewards section already in the list takes precedence. Otherwise the previously
        // remembered container is used.
        var section = sections.firstOrNull { it is KmmOrderStatusState.Section.MegabyteRewardsSection } as? KmmOrderStatusState.Section.MegabyteRewardsSection
        if (section == null) {
            section = mRewardsContainer
        }
        when {
            // A reused section is re-enabled, takes the current status and becomes the remembered
            // container.
            section != null -> {
                section.disableItems = false
                section.orderStatus = orderStatus
                newList.add(section)
                mRewardsContainer = section
            }
            // stateRewards is used only when no section was found. It is added to the list only
            // when dorvovikMobiles is non-empty and it has something to display. It becomes the
            // container whenever dorvovikMobiles is non-empty, and its status is updated either
            // way.
            stateRewards != null -> {
                stateRewards.disableItems = false
                if (dorvovikMobiles.isNotEmpty()) {
                    if (stateRewards.hasAtLeastOneToDisplay())
                        newList.add(stateRewards)
                    mRewardsContainer = stateRewards
                }
                stateRewards.orderStatus = orderStatus
            }
        }
        // The free reward view is always appended, even when it is null, so the list can end with
        // a null entry.
        val freeRewardSingleUse = updateFreeRewardView(stateRewards, order)
        newList.add(freeRewardSingleUse)
        return newList to mRewardsContainer
    }
}
