/*
 * Turns one ApiOrderResponse, plus loyalty, campaign, reward and banner inputs, into the section
 * models of an order-status screen. prepareSections is the main entry point: it calls one private
 * builder per section, and each builder returns null when its section does not apply, mostly
 * judged by whether the order is pending, declined, or accepted/completed. The result keeps those
 * nulls in fixed slots, so callers must skip them. Rewards sections are built apart from that
 * list: initSectionMBSection creates one, and updateInitialListWithRewards later picks a rewards
 * section and adds the free-gift view for the order. The object keeps no state of its own; data
 * flows one way, from the order into new section objects.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDaasInformationResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmAssetsInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmOrderProductsGroupModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmProductViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmSingleBannerSectionModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmSmLoyaltyInfo
import gr.valdato.kmmsharedmodule.communication.mappers.AddressMapper
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.db.models.UserLoyaltyModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.utils.addSpace
import gr.valdato.kmmsharedmodule.utils.currentLocalDateTime
import gr.valdato.kmmsharedmodule.utils.currentTimeStamp
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.utils.getDateDifferenceInMinutesFrom
import gr.valdato.kmmsharedmodule.utils.getDateStringForDay
import gr.valdato.kmmsharedmodule.utils.getEstimatedTime
import gr.valdato.kmmsharedmodule.utils.getOrNull
import gr.valdato.kmmsharedmodule.utils.isSameDayWith
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.orNow
import gr.valdato.kmmsharedmodule.utils.roundToFiveMinutes
import gr.valdato.kmmsharedmodule.utils.timestampRoundToFiveMinutes
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.utils.toTimestamp
import gr.valdato.kmmsharedmodule.utils.enums.KmmDaasOrderStatusEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderDeclinedKeyEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderStatusEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum

import kotlin.math.absoluteValue

import kotlinx.datetime.LocalDateTime

/**
 * Has no fields, so calls can run in any order, but several results read the current clock and
 * localized strings, so the same order can give different minute counts or texts at different
 * times.
 */
internal object KmmOrderStatusUtils {

    /**
     * The refer-a-friend style banner appears only when all of these hold: the order is accepted
     * or completed, the user has not ordered before (a null user or flag counts as not ordered),
     * banner details were supplied, and the banner was not already seen at order acceptance.
     */
    private fun getBAFSection(
        order: ApiOrderResponse,
        bafDetails: KmmSingleBannerSectionModel?,
        hasSeenBafInOrderAcceptance: Boolean
    ): KmmOrderStatusState.Section.BAFSection? {
        if (order.isAcceptedOrCompleted().not()) {
            return null
        }

        if (order.user?.hasOrdered.orFalse() || bafDetails == null) {
            return null
        } else if (hasSeenBafInOrderAcceptance) {
            return null
        } else {
            return KmmOrderStatusState.Section.BAFSection(bafDetails)
        }
    }

    /**
     * Builds loyalty banners from the order's marketplace points, after
     * KmmOrderStatusHelper.transform converts them. Only transactions with positive points count,
     * and each one is matched to the first campaign with the same loyaltyEvent; a transaction with
     * no matching campaign is dropped. Transactions whose campaigns share a non-empty
     * transactionsGroup are merged into one banner. For example, 30 and 20 points in group "A"
     * give a single banner of 50. A null transactions list yields an empty result.
     */
    private fun getCampaignsInfo(
        order: ApiOrderResponse,
        campaigns: ArrayList<PromoCampaignModel>
    ): ArrayList<KmmOrderStatusState.Section.LoyaltySection.KmmOrderStatusPromoBanner> {
        val loyaltyModel: UserLoyaltyModel? = KmmOrderStatusHelper.transform(order.marketPlacePoints)
        val loyaltyTransactions = loyaltyModel?.transactions
        if (loyaltyTransactions == null) {
            // empty data not need to show loyalty banners
            return arrayListOf()
        }
        // Store information
        val storeCampaigns = arrayListOf<KmmOrderStatusState.Section.LoyaltySection.KmmOrderStatusPromoBanner>()
        // A transaction with zero or negative points never creates or adds to a banner, but it
        // still counts toward loyaltyTransactions.size in the single-event check further down.
        val storeTransactions = loyaltyTransactions.filter { it.marketPlacePoints > 0 }

        storeTransactions.forEach { transaction ->
            val campaign = campaigns.find { event -> event.loyaltyEvent == transaction.event }
            campaign?.let { promoCampaign ->
                val groupedTransaction = promoCampaign.transactionsGroup
                // Finds the first banner already built for the same group. The non-empty check
                // below means campaigns with an empty group always get their own banner, even when
                // an earlier banner also has an empty group.
                val collectCampaign = storeCampaigns.find { it.transactionsGroup == groupedTransaction }
                val promoBanner: KmmOrderStatusState.Section.LoyaltySection.KmmOrderStatusPromoBanner?

                if (collectCampaign != null && promoCampaign.transactionsGroup.isNotEmpty()) {
                    // The existing banner object is changed in place, so its points rise inside
                    // storeCampaigns. promoBanner is assigned only to keep both branches alike and
                    // is not added again.
                    promoBanner = collectCampaign.apply { this.points += transaction.marketPlacePoints }
                } else {
                    promoBanner = KmmOrderStatusState.Section.LoyaltySection.KmmOrderStatusPromoBanner()
                    promoBanner.points = transaction.marketPlacePoints
                    promoBanner.transactionsGroup = promoCampaign.transactionsGroup
                    // Merchant-sponsored campaigns take the shop's logo and a title naming the
                    // shop, with an empty name when the shop is missing. Every other campaign uses
                    // its own checkout-banner image and order-acceptance text, falling back to the
                    // generic plural points label when that text is null.
                    if (promoCampaign.type == KmmPromoCampaignType.MERCHANT_SPONSORED.nameText) {
                        promoBanner.image = order.shop
                            ?.logoImage
                            ?.toKmmImage()
                            ?.toKmmImageModel()
                            ?.toAsset()

                        promoBanner.title = MR.strings.points_from_with_holder.getStringRes(
                            order.shop?.name.orEmpty()
                        )
                    } else {
                        promoBanner.image =
                            promoCampaign.getImage(KmmImageKeysEnum.CHECKOUT_BANNER_LOGO)

                        promoBanner.title = promoCampaign.getText(KmmTextKeysEnum.OrderAcceptanceDescription)
                            ?: MR.strings.points_plural.getStringRes()
                    }
                    storeCampaigns.add(promoBanner)
                }

            }
        }

        // with a single event the banners are shown only when the collected points exceed the assigned ones
        val onlyOneEvent = loyaltyTransactions.size == 1
        // A single transaction example: assigned points 40 with 100 collected returns the banners,
        // while 40 collected returns an empty list. The collected Float is truncated by toInt
        // before comparing, and a missing collected value counts as 0.
        if (onlyOneEvent) {
            val assignedPoints = storeCampaigns.sumOf { it.points }
            val wonPoints = order.marketPlacePoints?.collected?.toInt() ?: 0

            return when {
                assignedPoints > 0 && wonPoints > assignedPoints -> {
                    // show collected points
                    storeCampaigns
                }
                // don't show loyalty banners
                else -> arrayListOf()
            }
        } else {
            return storeCampaigns

        }
    }

    /**
     * Shows the points won and their money value, only for accepted or completed orders that
     * collected more than zero points. A null points object or null collected value is read as 0,
     * so no section is built.
     */
    private fun getCollectedPointsSection(
        order: ApiOrderResponse,
        loyaltyPointsToRedeemRate: Int
    ): KmmOrderStatusState.Section.CollectedPoints? {
        if (order.isAcceptedOrCompleted().not()) {
            return null
        }
        val collectedUserPoints = order.marketPlacePoints?.collected ?: 0f

        if (collectedUserPoints <= 0) {
            return null
        }
        val youWonText = "${MR.strings.you_have_won.getStringRes()}${MR.strings.colon.getStringRes()}"
        val currency = KmmLocalizationManager.getCurrencySymbol()
        val yourPointsAmount = collectedUserPoints.toInt().formatWithDot()
        // The Float points are divided by the redeem rate, scaled by 100, truncated and passed to
        // formatWithEuro with at least two digits. Example: 250 points at rate 100 gives 2.5 × 100
        // = 250; 257 points gives 2.57 × 100 = 257; fractions past the second place are dropped by
        // toInt.
        val yourPointsValue = (collectedUserPoints.div(loyaltyPointsToRedeemRate)
            .times(100).toInt()).formatWithEuro(minDigits = 2)
        val pointsText = MR.strings.points_text.getStringRes()

        return KmmOrderStatusState.Section.CollectedPoints(
            leftText = youWonText,
            euroSymbol = currency,
            collectedPoints = yourPointsAmount,
            collectedEuros = yourPointsValue,
            pointsText = pointsText
        )
    }

    /**
     * Built only for declined statuses. It explains why, whether a refund applies, and which
     * number to call.
     */
    private fun getDeclinedSection(order: ApiOrderResponse): KmmOrderStatusState.Section.DeclinedSection? {
        val orderStatus = order.statusEnum

        if (orderStatus.isDeclined().not()) {
            return null
        }

        val statusText: String
        val subText: String?

        if (KmmOrderDeclinedKeyEnum.contains(order.shopResponse?.reasonDeclinedKey)) {
            statusText = MR.strings.order_cannot_be_served.getStringRes()
            subText = if (order.paymentTypeEnum.isCard()) MR.strings.refund_in_process.getStringRes() else null
        } else {
            statusText = MR.strings.order_not_accepted.getStringRes()
            subText = if (order.paymentTypeEnum.isCard()) MR.strings.refund_soon.getStringRes() else null
        }

        val urlLinkText = MR.strings.for_more_info.getStringRes()
        // The contact-us label and the constant number are used only when the order shows the DaaS
        // view and was declined automatically. Every other declined order offers to call the shop,
        // with an empty number when the shop or its phone is missing.
        val shouldShowOnTapToCallButton = order.shouldShowDaasView() && orderStatus == KmmOrderStatusEnum.DECLINED_AUTOMATICALLY
        val callButtonText = if (shouldShowOnTapToCallButton) {
            MR.strings.contact_us.getStringRes()
        } else {
            MR.strings.contact_with_shop.getStringRes()
        }
        val phoneNumber = if (shouldShowOnTapToCallButton) {
            "210 0000000"
        } else {
            order.shop?.phone.orEmpty()
        }

        return KmmOrderStatusState.Section.DeclinedSection(
            title = statusText,
            description = subText,
            titleCTA = urlLinkText,
            callShopCTATitle = callButtonText,
            number = phoneNumber,
        )
    }

    /**
     * Receipt-style details for accepted or completed orders. Field gathering and layout are
     * delegated to KmmOrderDetailsHelper, with missing strings passed as empty and tax or
     * commercial-register numbers left nullable. The click listener is handed through unchanged to
     * the section.
     */
    private fun getDeliveryOrderDetailsSection(
        order: ApiOrderResponse,
        userFullName: String,
        onInvoiceClickListener: (String) -> Unit
    ): KmmOrderStatusState.Section.DeliveryOrderDetailsSection? {

        if (!order.isAcceptedOrCompleted()) {
            return null
        }

        // isDaasOrderAndDelivery is true only for an order that is both DaaS and delivery, so a
        // DaaS pick-up order is treated like a normal one here.
        val orderDetailsList = KmmOrderDetailsHelper.getOrderDetailsList(
            isDaasOrderAndDelivery = order.isDaas() && order.isDelivery(),
            userFullName = userFullName,
            orderFriendlyId = order.friendlyId.orEmpty(),
            orderCreatedAtDate = order.createdAt.orEmpty(),
            shopName = order.shop?.name.orEmpty(),
            shopTaxNumber = order.shop?.taxNumber,
            shopGemiNumber = order.shop?.legalInfo?.commercialRegister,
            shopAddress = order.shop?.address?.address.orEmpty(),
            shopPhone = order.shop?.phone.orEmpty(),
            userAddress = order.address?.address.orEmpty(),
            userPhone = order.orderContactPhone.orEmpty()
        )

        // The receipt button label is passed through getOrNull with whether the order has a
        // non-empty delivery-fee receipt.
        val btnText = MR.strings.daas_receipt.getStringRes().getOrNull(
            order.deliveryFeeReceipt.isNotNullOrEmpty()
        )
        // Yields the friendly id, or an empty string when it is null.
        val orderSubTitle = StringBuilder().apply {
            order.friendlyId?.let { append(it) }
        }.toString()

        return KmmOrderStatusState.Section.DeliveryOrderDetailsSection(
            items = orderDetailsList,
            orderFriendlyId = orderSubTitle,
            ctaTitle = btnText,
            clickListener = onInvoiceClickListener
        )
    }

    /**
     * Address and contact block for accepted or completed orders. A delivery order shows the
     * user's address; any other shipping type shows the shop's address. When neither exists, the
     * address is null and AddressMapper is not called.
     */
    private fun getDeliverySection(
        order: ApiOrderResponse,
        isPreviousOrder: Boolean
    ): KmmOrderStatusState.Section.DeliverySection? {
        if (order.isAcceptedOrCompleted().not()) {
            return null
        }

        val deliveryType = order.shippingEnum

        val deliveryAddress = if (order.isDelivery()) {
            order.address
        } else {
            // in case of any other supported option as type of delivery, decide what address should be displayed
            order.shop?.address
        }

        // The support contact replaces the shop phone only for orders showing the DaaS view whose
        // rider is shipping or has delivered. Null DaaS information counts as neither, so the shop
        // phone is used.
        val shouldShowSupportContact = order.shouldShowDaasView()
                && (order.daasInformation?.isStatusShipping.orFalse() || order.daasInformation?.isDelivered.orFalse())

        val callTitle: String
        val phoneNumber: String

        if (shouldShowSupportContact) {
            callTitle = MR.strings.contact_us.getStringRes()
            phoneNumber = "210 0000000"
        } else {
            callTitle = MR.strings.store_phone_title.getStringRes()
            phoneNumber = order.shop?.phone.orEmpty()
        }

        // Previous orders get a null call button title, so only the contact text is given for
        // them. Comments are passed through as they are.
        return KmmOrderStatusState.Section.DeliverySection(
            shippingType = deliveryType,
            address = deliveryAddress?.let {
                AddressMapper.toKmmAddress(it)
            },
            comments = order.comments,
            contactTitle = callTitle,
            contactNumber = phoneNumber,
            contactCTATitle = if (isPreviousOrder) null else MR.strings.call.getStringRes()
        )
    }

    /**
     * Builds the status headline, its texts and the progress values. Declined orders get null here
     * because getDeclinedSection covers them. Steps are the progress segments shown: 0 for a
     * previous order, 4 for the DaaS view, otherwise 2. maxSteps (10 for DaaS, else 2) and
     * currentProgress come from KmmOrderHelper.
     */
    private fun getInfoSection(
        order: ApiOrderResponse,
        isPreviousOrder: Boolean,
    ): KmmOrderStatusState.Section.InfoSection? {
        val orderStatus = order.statusEnum
        if (order.isDeclined()) {
            return null
        }

        val steps = when {
            isPreviousOrder -> 0
            order.shouldShowDaasView() -> 4
            else -> 2
        }

        // Pending orders return early with a fixed awaiting-acceptance title and progress 1, so
        // KmmOrderHelper.getCurrentProgress is not called for them and maxSteps is left to the
        // section's defaults.
        if (order.isPending()) {
            return KmmOrderStatusState.Section.InfoSection(
                status = orderStatus,
                boldTitle = MR.strings.awaiting_store_acceptance.getStringRes(),
                numberOfProgressBars = steps,
                currentProgress = 1
            )
        }

        var infoTitle: String? = null
        var title: String? = null
        var subTitle1: String? = null
        var subTitle2: String? = null
        var subTitleNote: String? = null
        var infoMessage: String? = null

        val maxSteps = when {
            order.shouldShowDaasView() -> 10
            else -> 2
        }
        // An order counts as scheduled only when both timeslot bounds are present and positive.
        // For example, start 0 with end 1700000000000 is not scheduled.
        val currentProgress = KmmOrderHelper.getCurrentProgress(
            status = order.statusEnum,
            isDaasStarted = order.daasInformation?.isStarted.orFalse(),
            daasStateEnum = order.daasInformation?.statusEnum ?: KmmDaasOrderStatusEnum.UNASSIGNED,
            isScheduled = (order.timeSlotStart ?: 0L) > 0 && (order.timeSlotEnd ?: 0L) > 0
        )

        // Branches are tried in order, and the first match wins. Previous orders come first, then
        // DaaS orders with a timeslot whose delivery has not started, then the live DaaS status
        // chain, and last every non-DaaS order. Moving a branch changes which texts a scheduled
        // DaaS order gets.
        when {
            isPreviousOrder -> {
                title = MR.strings.thank_you_box.getStringRes()

                // For a previous order, a DaaS delivery uses the delivered timestamp; any other
                // order uses the shop's acceptance date. Either may be null, which gives the plain
                // thank-you subtitle.
                val date = if (order.isDaas() && order.isDelivery()) {
                    order.daasInformation?.deliveredTimestamp
                } else {
                    order.shopResponse?.acceptOrderDateOrNull
                }

                val pair = getOrderStatusSubtitlesForPreviousOrder(
                    deliveredOrderTimestamp = date,
                    isDelivery = order.isDelivery(),
                    isDaas = order.isDaas()
                )

                subTitle1 = pair.first
                subTitle2 = pair.second
            }

            // A scheduled DaaS order whose delivery has not started shows the timeslot window and
            // a tracking note in place of a live ETA. A null isStarted counts as not started.
            order.shouldShowDaasView() && (order.timeSlotStart ?: 0L) > 0 && (order.timeSlotEnd ?: 0L) > 0 && order.daasInformation?.isStarted.orFalse()
                .not() -> {
                title = MR.strings.order_accepted.getStringRes()
                subTitle1 = if (order.isDelivery()) {
                    MR.strings.will_be_at_door.getStringRes()
                } else {
                    MR.strings.order_ready_for_pickup.getStringRes()
                }
                subTitleNote = MR.strings.order_tracking_message.getStringRes()
                subTitle2 = showAcceptStatusMessageForScheduledOrder(
                    timeslotStart = order.timeSlotStart ?: 0L,
                    timeslotEnd = order.timeSlotEnd ?: 0L
                )
            }

            // Maps the DaaS status to texts. UNASSIGNED shows a minutes range; ASSIGNED, STARTED
            // and ARRIVING_AT_SHOP show the minutes to the ETA with the 5-minute floor used before
            // pick-up; SHIPPING uses the 1-minute floor. A missing or unparsable ETA falls back to
            // now through orNow.
            order.shouldShowDaasView() -> {
                when (
                    order.daasInformation?.statusEnum == KmmDaasOrderStatusEnum.UNASSIGNED
                ) {
                    true -> {
                        title = MR.strings.order_preparing.getStringRes()
                        infoTitle = MR.strings.order_arrived_in.getStringRes()
                        infoMessage = showAcceptStatusMessageForDaasNotAssigneOrder(order.daasInformation)
                    }

                    else -> when (
                        order.daasInformation?.statusEnum == KmmDaasOrderStatusEnum.ASSIGNED
                    ) {
                        true -> {
                            title = MR.strings.order_preparing.getStringRes()
                            infoTitle = MR.strings.order_arrived_in.getStringRes()
                            infoMessage = showAcceptStatusMessageForDaasOrder(
                                deliveryETA = order.daasInformation?.deliveryETA?.toLocalDateTimeSafe().orNow(),
                                isBeforePickUp = true
                            )
                        }

                        else -> when (
                            order.daasInformation?.statusEnum == KmmDaasOrderStatusEnum.STARTED
                        ) {
                            true -> {
                                infoTitle = MR.strings.order_arrived_in.getStringRes()
                                title = MR.strings.box_daas_order_driver_to_shop.getStringRes()
                                infoMessage = showAcceptStatusMessageForDaasOrder(
                                    deliveryETA = order.daasInformation?.deliveryETA?.toLocalDateTimeSafe().orNow(),
                                    isBeforePickUp = true
                                )
                            }

                            else -> when (
                                order.daasInformation?.statusEnum == KmmDaasOrderStatusEnum.ARRIVING_AT_SHOP
                            ) {
                                true -> {
                                    infoTitle = MR.strings.order_arrived_in.getStringRes()
                                    title = MR.strings.rider_waiting.getStringRes()
                                    infoMessage = showAcceptStatusMessageForDaasOrder(
                                        deliveryETA = order.daasInformation?.deliveryETA?.toLocalDateTimeSafe().orNow(),
                                        isBeforePickUp = true
                                    )
                                }

                                else -> when (
                                    order.daasInformation?.statusEnum == KmmDaasOrderStatusEnum.SHIPPING
                                ) {
                                    true -> {
                                        val pickUpTime =
                                            order.daasInformation?.deliveryETA?.toLocalDateTimeSafe().orNow()

                                        infoTitle = MR.strings.order_arrived_in.getStringRes()
                                        title =
                                            if (pickUpTime.getDateDifferenceInMinutesFrom(currentLocalDateTime()) <= 3) {
                                                MR.strings.order_nearby.getStringRes()
                                            } else {
                                                MR.strings.order_on_way.getStringRes()
                                            }

                                        infoMessage = showAcceptStatusMessageForDaasOrder(
                                            deliveryETA = order.daasInformation?.deliveryETA?.toLocalDateTimeSafe().orNow(),
                                            isBeforePickUp = false
                                        )
                                    }

                                    else -> {
                                        // Only SHIPPED fills texts here. Any other status reaching
                                        // this branch (including a null DaaS status) leaves title,
                                        // subtitles and info message null, while progress values
                                        // are still filled.
                                        if (order.daasInformation?.statusEnum == KmmDaasOrderStatusEnum.SHIPPED) {
                                            title = MR.strings.thank_you_box.getStringRes()
                                            subTitle1 = MR.strings.arrived_at_door.getStringRes()
                                            subTitle2 = showDeliveredStatusMessageForOrder(
                                                daasETA = order.daasInformation?.deliveredTimestamp?.toLocalDateTimeSafe().orNow(),
                                            )
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }

            else -> {
                title = MR.strings.thank_you_box.getStringRes()

                // Non-DaaS orders with both timeslot bounds show the scheduled window; otherwise
                // the wording depends on take-away versus delivery.
                if ((order.timeSlotStart ?: 0L) > 0 && (order.timeSlotEnd ?: 0L) > 0) {
                    subTitle1 = if (order.isDelivery()) {
                        MR.strings.will_be_at_door.getStringRes()
                    } else {
                        MR.strings.order_ready_for_pickup.getStringRes()
                    }

                    subTitle2 = showAcceptStatusMessageForScheduledOrder(
                        timeslotStart = order.timeSlotStart ?: 0L,
                        timeslotEnd = order.timeSlotEnd ?: 0L
                    )

                } else {
                    // Take-away passes the raw minutes estimate, which may be null, while delivery
                    // rounds it first with roundToFiveMinutes. So the same estimate can display
                    // different minutes for the two types.
                    if (order.isTakeAway()) {
                        subTitle1 = MR.strings.order_ready_for_pickup.getStringRes()

                        subTitle2 = showAcceptStatusMessageForTakeAwayOrder(
                            acceptanceDate = order.acceptDate,
                            minutesEstimate = order.minutesEstimate
                        )
                    } else {
                        subTitle1 = MR.strings.will_be_at_your_door_in.getStringRes()
                        subTitle2 = showAcceptStatusMessageForOrder(
                            date = order.acceptDate,
                            minutesEstimate = order.minutesEstimate.roundToFiveMinutes()
                        )
                    }
                }

            }
        }

        // Arguments are positional, so their order must match the InfoSection constructor: status,
        // infoTitle, title, infoMessage, subTitle1, subTitleNote, subTitle2, steps,
        // currentProgress, maxSteps.
        return KmmOrderStatusState.Section.InfoSection(
            orderStatus,
            infoTitle,
            title,
            infoMessage,
            subTitle1,
            subTitleNote,
            subTitle2,
            steps,
            currentProgress,
            maxSteps
        )
    }

    /**
     * Loyalty banners for accepted or completed orders that collected points. The test truncates
     * collected points with toInt, so 0.9 collected counts as zero and yields null.
     */
    private fun getLoyaltySection(
        order: ApiOrderResponse,
        promosCampaigns: ArrayList<PromoCampaignModel>
    ): KmmOrderStatusState.Section.LoyaltySection? {
        if (order.isAcceptedOrCompleted().not()) {
            return null
        }

        if ((order.marketPlacePoints?.collected?.toInt() ?: 0) == 0) {
            return null
        }
        // Banners are ordered by points, highest first. If getCampaignsInfo filtered everything
        // out, no section is returned.
        val promoBanners = ArrayList(getCampaignsInfo(order, promosCampaigns).sortedByDescending { it.points })
        if (promoBanners.isEmpty()) {
            return null
        }
        return KmmOrderStatusState.Section.LoyaltySection(
            title = MR.strings.points_analysis.getStringRes(),
            promoBanners = promoBanners
        )
    }

    /**
     * Shown only while the order is pending, telling the user the app can be closed. The last
     * constructor argument is fixed to false.
     */
    private fun getNotificationSection(order: ApiOrderResponse): KmmOrderStatusState.Section.NotificationSection? {
        if (order.isPending().not()) {
            return null
        }
        return KmmOrderStatusState.Section.NotificationSection(
            title = MR.strings.can_close_app.getStringRes(),
            subtitle = MR.strings.order_progress_notification.getStringRes(),
            false
        )
    }

    /**
     * Products, offers, totals and fee lines for accepted or completed orders. The empty check
     * runs first, so an order with no products and no offers returns null whatever its status.
     */
    private fun getProductsSection(order: ApiOrderResponse, ekeLabel: String): KmmOrderStatusState.Section.ProductsSection? {
        if (order.products.isNullOrEmpty() && order.offers.isNullOrEmpty()) {
            return null
        }

        if (order.isAcceptedOrCompleted().not()) {
            return null
        }

        val groups = mutableListOf<KmmOrderStatusState.Section.ProductsSection.Item>()

        val orderSubTitle = MR.strings.your_order_text.getStringRes()
        // The payment label comes from the payment type and depends on whether the shop has a POS
        // payment method. A missing shop counts as no POS.
        val paymentAmount = order.paymentTypeEnum.getOrderStatusText(order.shop?.hasPosPaymentMethod.orFalse())
        val paymentEuros = order.totalOrderPrice.formatWithEuro(
            minDigits = 2,
            maxDigits = 2,
            includeEuroSymbol = true,
            hasSpaceInFrontOfEuroSymbol = true
        )
        // The discount label appears only when the order has the DFY coupon; otherwise dfuTitle is
        // null.
        val discountText = if (order.hasDFYCoupon()) {
            MR.strings.discount_10_percent.getStringRes()
        } else{
            null
        }

        val products = order.products.orEmpty()
        val offerProducts = order.offers.orEmpty()

        // Offers are placed before plain products, and each view model holds exactly one of
        // offerModel or productModel. Grouping below relies on that.
        val allProducts = arrayListOf<KmmProductViewModel>().apply {
            addAll(offerProducts.map {
                KmmProductViewModel(
                    productModel = null,
                    offerModel = it
                )
            })
            addAll(products.map {
                KmmProductViewModel(
                    productModel = it,
                    offerModel = null
                )
            })
        }

        // Supermarket shops list each item on its own line as SMProduct. Other shops get items
        // grouped by product or offer id. All of these items use position 0.
        if(order.shop?.isSuperMarket.orFalse()){
            groups.addAll(allProducts.map { KmmOrderStatusState.Section.ProductsSection.Item.SMProduct(0, it) })
        }else{
            groups.addAll(sortProductOffersInGroups(allProducts).map { KmmOrderStatusState.Section.ProductsSection.Item.Product(0, it) })
        }

        // Price breakdown lines are added after the products. Kotlin's sortedBy is stable, so
        // entries with equal positions keep this insertion order.
        groups.addAll(getPriceBreakDownItems(order, ekeLabel))

        return KmmOrderStatusState.Section.ProductsSection(
            title = orderSubTitle,
            paymentTitle = paymentAmount,
            totalPrice = paymentEuros,
            dfuTitle = discountText,
            paymentType = order.paymentTypeEnum,
            items = ArrayList(groups.sortedBy { it.position })
        )
    }

    /**
     * Shown for accepted or completed orders that are already rated or that KmmOrderHelper judges
     * eligible for rating. The helper gets the DaaS flag only for DaaS delivery orders, along with
     * the accept time, estimate, shipping type, delivery time and timeslot.
     */
    private fun getRateCurrentShopSection(order: ApiOrderResponse): KmmOrderStatusState.Section.RateCurrentShopSection? {
        if (order.isAcceptedOrCompleted().not()) {
            return null
        }

        val eligibleForRate = KmmOrderHelper.isEligibleForRate(
            isDaas = order.isDaas() && order.isDelivery(),
            acceptedAt = order.acceptDate.toTimestamp(),
            minutesEstimate = order.minutesEstimate,
            shippingType = order.shippingEnum,
            shippedTime = order.daasInformation?.deliveredTime,
            timeslotStart = order.timeSlotStart,
            timeslotEnd = order.timeSlotEnd
        )

        // A rated order shows its rating title with the stored stars and disables the listener. An
        // unrated but eligible order asks for an opinion with 0 stars and enables the listener.
        if (order.isRated() || eligibleForRate) {
            val orderTitle = if (order.isRated()) {
                MR.strings.box_your_rating_text.getStringRes()
            } else {
                MR.strings.tell_us_your_opinion.getStringRes()
            }
            return KmmOrderStatusState.Section.RateCurrentShopSection(
                title = orderTitle,
                stars = order.rating ?: 0,
                order = KmmOrderStatusState.Section.RateOrdersSection.Order(
                    shopId = order.shop?.id.orEmpty(),
                    shopName = order.shop?.name.orEmpty(),
                    orderId = order.id.orEmpty(),
                    isDelivery = order.isDelivery(),
                    isDaas = order.isDaas(),
                    orderFriendlyId = order.friendlyId.orEmpty(),
                    image = order.shop?.logoImage?.toKmmImage(),
                    date = "",
                    ""
                ),
                enableListener = order.isRated().not()
            )
        }
        return null
    }

    /**
     * Supermarket loyalty card block, built only for accepted or completed orders whose integrator
     * loyalty gave more than zero points. The top card shows only when a card was created.
     */
    private fun getSMLoyaltySection(
        order: ApiOrderResponse,
        loyaltyInfos: ArrayList<KmmSmLoyaltyInfo>,
        wasCardCreated: Boolean
    ): KmmOrderStatusState.Section.SMLoyaltySection? {
        if (order.isAcceptedOrCompleted().not()) {
            return null
        }
        if ((order.integratorLoyalty?.pointsFromOrder ?: 0) <= 0) {
            return null
        }
        // The integrator must be non-null, so an entry without one never matches a shop whose
        // integrator company is also null. With no match, card names become empty and images null.
        val info = loyaltyInfos.find { it.integrator != null && it.integrator == order.shop?.integrator?.company }
        return KmmOrderStatusState.Section.SMLoyaltySection(
            showTopCard = wasCardCreated,
            topTitle = MR.strings.new_created_with_holder.getStringRes(info?.shortCardName?.getString().orEmpty()),
            topSubtitle = MR.strings.view_it_here.getStringRes(),
            topCTATitle = MR.strings.here.getStringRes(),
            topCardImage = info?.smallCardPlaceholder?.getImage()?.toKmmImage(),
            bottomTitle = MR.strings.points_with_order.getStringRes(),
            points = MR.strings.plus_points.getStringRes(
                (order.integratorLoyalty?.pointsFromOrder ?: 0).formatWithDot()
            ).addSpace(start = true, end = true),
            cardName = MR.strings.on_your_with_holder.getStringRes(info?.shortCardName?.getString().orEmpty()),
            orderLogo = info?.orderAcceptanceLogo?.getImage()?.toKmmImage()
        )
    }


    /**
     * Picks the thank-you subtitles for a finished order. A DaaS delivery shows "arrived at door"
     * with HH:mm on the same day, or a separate date and time otherwise. Another delivery shows
     * only "for your order" on the same day, or "arrived at door" with a date otherwise. A
     * non-delivery shows "for your order", plus an "at" date when it is not the same day.
     */
    fun getOrderStatusSubtitlesForPreviousOrder(
        deliveredOrderTimestamp: Long?,
        isDelivery: Boolean,
        isDaas: Boolean
    ): Pair<String, String?> {
        // A null timestamp skips the whole decision and returns the plain "for your order" text
        // with no second line.
        return deliveredOrderTimestamp?.let {
            val isSameDay = deliveredOrderTimestamp.isSameDayWith(currentTimeStamp())
            if (isDelivery) {
                if (isDaas) {
                    if (isSameDay) {
                        Pair(
                            MR.strings.arrived_at_door.getStringRes(),
                            KmmLocalizationManager.formatDateHHmm(deliveredOrderTimestamp)
                        )
                    } else {
                        Pair(
                            MR.strings.arrived_at_door.getStringRes(),
                            KmmLocalizationManager.getDateAndTimeFormattedSeparately(
                                deliveredOrderTimestamp,
                                null,
                                includeSeconds = false
                            )
                        )
                    }
                } else {
                    if (isSameDay) {
                        Pair(MR.strings.for_your_order.getStringRes(), null)
                    } else {
                        Pair(
                            MR.strings.arrived_at_door.getStringRes(),
                            KmmLocalizationManager.formatDate(deliveredOrderTimestamp.toLocalDateTimeSafe())
                        )
                    }
                }
            } else {
                if (isSameDay) {
                    Pair(MR.strings.for_your_order.getStringRes(), null)
                } else {
                    Pair(
                        MR.strings.for_your_order_at.getStringRes(),
                        KmmLocalizationManager.formatDate(deliveredOrderTimestamp.toLocalDateTimeSafe())
                    )
                }

            }
        } ?: Pair(MR.strings.for_your_order.getStringRes(), null)
    }

    /**
     * Builds fee and discount lines in a fixed order: tip, donation, environmental fee,
     * weight-based charge, delivery fee, service fee, discount. A line is added only when its
     * amount is above zero; null amounts count as 0.
     */
    fun getPriceBreakDownItems(order: ApiOrderResponse, ekeLabel: String): List<KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem> {
        val priceBreakDownItems = mutableListOf<KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem>()

        if ((order.tip ?: 0) > 0) {
            val priceBreakDownItem = KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem(
                KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem.PriceBreakDownItemEnum.DELIVERY_TIP,
                MR.strings.delivery_tip.getStringRes(),
                (order.tip ?: 0).formatWithEuro(minDigits = 2, includeEuroSymbol = true)
            )
            priceBreakDownItems.add(priceBreakDownItem)
        }

        // The donation line also needs a non-empty label, since the label is used as its title; a
        // donation with an empty label is left out.
        if ((order.donation ?: 0) > 0 && ekeLabel.isNotEmpty()) {
            val priceBreakDownItem = KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem(
                KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem.PriceBreakDownItemEnum.DONATION_TIP,
                ekeLabel,
                (order.donation ?: 0).formatWithEuro(minDigits = 2, includeEuroSymbol = true)
            )
            priceBreakDownItems.add(priceBreakDownItem)
        }

        if ((order.totalEnvFee ?: 0) > 0) {
            val priceBreakDownItem = KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem(
                KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem.PriceBreakDownItemEnum.TOTAL_ENV_FEE,
                MR.strings.environmental_fee.getStringRes(),
                (order.totalEnvFee ?: 0).formatWithEuro(minDigits = 2, includeEuroSymbol = true)
            )
            priceBreakDownItems.add(priceBreakDownItem)
        }

        if ((order.weightedPriceMargin ?: 0) > 0) {
            val priceBreakDownItem = KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem(
                KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem.PriceBreakDownItemEnum.WEIGHTED_PRICE_MARGIN,
                MR.strings.weight_based_charge_label.getStringRes(),
                (order.weightedPriceMargin ?: 0).formatWithEuro(minDigits = 2, includeEuroSymbol = true)
            )
            priceBreakDownItems.add(priceBreakDownItem)
        }

        if ((order.deliveryFee ?: 0) > 0) {
            val priceBreakDownItem = KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem(
                KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem.PriceBreakDownItemEnum.DELIVERY_FEE,
                MR.strings.delivery_fee.getStringRes(),
                (order.deliveryFee ?: 0).formatWithEuro(minDigits = 2, includeEuroSymbol = true)
            )
            priceBreakDownItems.add(priceBreakDownItem)
        }

        if ((order.serviceFee ?: 0) > 0) {
            val priceBreakDownItem = KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem(
                KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem.PriceBreakDownItemEnum.SERVICE_FEE,
                MR.strings.service_charge.getStringRes(),
                (order.serviceFee ?: 0).formatWithEuro(minDigits = 2, includeEuroSymbol = true)
            )
            priceBreakDownItems.add(priceBreakDownItem)
        }

        // The discount is shown as a negative amount by prefixing a minus sign to the formatted
        // positive value.
        if ((order.totalDiscountPrice ?: 0) > 0) {
            val priceBreakDownItem = KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem(
                KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem.PriceBreakDownItemEnum.TOTAL_DISCOUNT_PRICE,
                MR.strings.discount_savings.getStringRes(),
                "-${(order.totalDiscountPrice ?: 0).formatWithEuro(minDigits = 2, includeEuroSymbol = true)}"
            )
            priceBreakDownItems.add(priceBreakDownItem)
        }
        return priceBreakDownItems
    }

    /**
     * Lists other orders that can still be rated. Orders are kept only when isEligibleForRate is
     * set, and the DaaS flag is set only for DaaS delivery orders. A missing or unparsable
     * creation date is shown as today's date through orNow.
     */
    fun getRatingSection(orders: List<OrderModel>): KmmOrderStatusState.Section.RateOrdersSection? {
        val eligibleOrders = orders.filter { it.isEligibleForRate }

        val kmmOrders = eligibleOrders.map {
            KmmOrderStatusState.Section.RateOrdersSection.Order(
                shopId = it.shopId.orEmpty(),
                shopName = it.shopName.orEmpty(),
                orderId = it._id,
                isDelivery = it.isDelivery,
                isDaas = it.isDaas && it.isDelivery,
                orderFriendlyId = it.friendlyId.orEmpty(),
                image = it.shopImage?.toKmmImage(),
                date = KmmLocalizationManager.formatDateddMMyyyy(
                    it.createdAt?.toLocalDateTimeSafe().orNow().toTimestamp()
                ),
                MR.strings.your_rating_text.getStringRes()
            )
        }

        // Keeps at most the first 10 eligible orders in input order and returns null when none
        // qualify, so the caller gets no empty section.
        return ArrayList(kmmOrders.take(10)).takeIf { it.isNotEmpty() }?.let {
            KmmOrderStatusState.Section.RateOrdersSection(ordersToRate = it)
        }
    }

    /**
     * Builds the rewards section for a live order. It returns null when there are no rewards or
     * the order is a previous one. Amount and status come from the order, with a null total read
     * as 0.
     */
    fun initSectionMBSection(
        order: ApiOrderResponse,
        isPreviousOrder: Boolean,
        rewards: ArrayList<RewardModel>,
        previousRewards: ArrayList<RewardModel>?
    ): KmmOrderStatusState.Section.MegabyteRewardsSection? {
        if (rewards.isEmpty() || isPreviousOrder) {
            return null
        }

        val mRewardSection = migrateRewards(
            rewardsInput = rewards,
            previousRewards = previousRewards
        )

        return KmmOrderStatusState.Section.MegabyteRewardsSection(
            data = mRewardSection,
            orderAmount = order.totalPrice ?: 0,
            orderStatus = order.statusEnum
        )
    }

    /**
     * Runs every section builder for the order and returns them in a fixed display order: shop,
     * collected points, rate, notification, declined, info, delivery, products, supermarket
     * loyalty, loyalty, banner, order details. Each builder reads only the order and its own
     * arguments, so calling them in a different order changes nothing except the list order, which
     * is set by the adds below.
     */
    fun prepareSections(
        isPreviousOrder: Boolean,
        userFullName: String,
        order: ApiOrderResponse,
        bafDetails: KmmSingleBannerSectionModel?,
        hasSeenBafInOrderAcceptance: Boolean,
        promosCampaigns: ArrayList<PromoCampaignModel>,
        loyaltyInfos: ArrayList<KmmSmLoyaltyInfo>,
        wasCardCreated: Boolean,
        ekeNameLabel: String,
        loyaltyPointsToRedeemRate: Int,
        onInvoiceClickListener: (String) -> Unit
    ): ArrayList<KmmOrderStatusState.Section?> {
        val sections: ArrayList<KmmOrderStatusState.Section?> = arrayListOf()

        val shopSection = getShopSection(order, isPreviousOrder)
        val collectedPointsSection = getCollectedPointsSection(order, loyaltyPointsToRedeemRate)
        val rateSection = getRateCurrentShopSection(order)
        val notificationSection = getNotificationSection(order)
        val declinedSection = getDeclinedSection(order)
        val infoSection = getInfoSection(order, isPreviousOrder)
        val deliverySection = getDeliverySection(order, isPreviousOrder)
        val productsSection = getProductsSection(order, ekeNameLabel)
        val smLoyaltySection = getSMLoyaltySection(order, loyaltyInfos, wasCardCreated)
        val loyaltySection = getLoyaltySection(order, promosCampaigns)
        val bafSection = getBAFSection(order, bafDetails, hasSeenBafInOrderAcceptance)
        val deliveryOrderDetails = getDeliveryOrderDetailsSection(order, userFullName, onInvoiceClickListener)

        // Nulls are added too, so every section keeps the same slot whatever the order state;
        // consumers must skip null entries.
        sections.apply {
            add(shopSection)
            add(collectedPointsSection)
            add(rateSection)
            add(notificationSection)
            add(declinedSection)
            add(infoSection)
            add(deliverySection)
            add(productsSection)
            add(smLoyaltySection)
            add(loyaltySection)
            add(bafSection)
            add(deliveryOrderDetails)
        }

        return sections
    }

    /**
     * The shop header is hidden for live DaaS-view orders and shown for all others, including
     * previous DaaS orders. It carries the order's box state and the shop logo.
     */
    private fun getShopSection(order: ApiOrderResponse, isPreviousOrder: Boolean): KmmOrderStatusState.Section.ShopSection? {

        if (order.shouldShowDaasView() && isPreviousOrder.not()) {
            return null
        }

        return KmmOrderStatusState.Section.ShopSection(
            status = order.kmmOrderBoxStateState,
            image = order.shop?.logoImage?.toKmmImage()
        )
    }

    /**
     * Groups the products by product id and the offers by offer id, keeping the order of first appearance.
     */
    private fun sortProductOffersInGroups(products: ArrayList<KmmProductViewModel>): ArrayList<KmmOrderProductsGroupModel> {
        // Product ids are collected first, then offer ids, and a group is built for each id. So
        // every product group comes before every offer group, each id appears once, and items
        // within a group keep their input order.
        val groups = arrayListOf<KmmOrderProductsGroupModel>()
        val productIds = arrayListOf<String>()
        val offerIds = arrayListOf<String>()

        // distinctBy also keeps one entry for the null id (the offer items), and the emptiness
        // check below drops it. Offer ids are handled the same way in the next loop.
        products.distinctBy { it.productModel?.productId }.forEach { product ->
            if (product.productModel?.productId.isNotNullOrEmpty()) {
                productIds.add(product.productModel?.productId.orEmpty())
            }
        }

        products.distinctBy { it.offerModel?.offerId }.forEach { offer ->
            if (offer.offerModel?.offerId.isNotNullOrEmpty()) {
                offerIds.add(offer.offerModel?.offerId.orEmpty())
            }
        }

        productIds.forEach { productId ->
            groups.add(KmmOrderProductsGroupModel(ArrayList(products.filter { it.productModel?.productId == productId })))
        }

        offerIds.forEach { offerId ->
            groups.add(KmmOrderProductsGroupModel(ArrayList(products.filter { it.offerModel?.offerId == offerId })))
        }

        return groups
    }

    /**
     * Formats the time that getEstimatedTime gives from the acceptance date (now when null) and
     * the minutes, as HH:mm, into the estimate text together with the minutes count.
     */
    private fun showAcceptStatusMessageForOrder(date: LocalDateTime?, minutesEstimate: Int): String {
        val estimatedTime = KmmLocalizationManager.formatDateHHmm(date.orNow().getEstimatedTime(minutesEstimate).toTimestamp())
        return "${MR.strings.time_estimate.getStringRes(minutesEstimate.toString(), estimatedTime)}"
    }

    /**
     * Same as the delivery estimate but takes the unrounded, nullable minutes straight from the
     * order.
     */
    private fun showAcceptStatusMessageForTakeAwayOrder(acceptanceDate: LocalDateTime?, minutesEstimate: Int?): String {
        val estimatedTime = KmmLocalizationManager.formatDateHHmm(acceptanceDate.orNow().getEstimatedTime(minutesEstimate).toTimestamp())

        return MR.strings.time_estimate.getStringRes(minutesEstimate.toString(), estimatedTime)
    }

    /**
     * Shows the delivery time as HH:mm, or the current time when it is missing.
     */
    private fun showDeliveredStatusMessageForOrder(daasETA: LocalDateTime?): String {
        return KmmLocalizationManager.formatDateHHmm(daasETA.orNow().toTimestamp())
    }

    /**
     * Minutes left until deliveryETA, at least 5 before the pick-up and at least 1 once the order is on its way.
     */
    private fun showAcceptStatusMessageForDaasOrder(deliveryETA: LocalDateTime, isBeforePickUp: Boolean): String {
        // Example: an ETA 2 minutes away shows "5’" before pick-up but "2’" on the way; an ETA
        // already passed shows "5’" or "1’".
        val estimated = deliveryETA.getDateDifferenceInMinutesFrom(currentLocalDateTime())

        var minute = if (isBeforePickUp) {
            if (estimated < 5) 5 else estimated
        } else {
            if (estimated < 1) 1 else estimated
        }

        return "${minute}’"
    }


    /**
     * Shows the expected delivery window as a range of minutes from now.
     */
    private fun showAcceptStatusMessageForDaasNotAssigneOrder(daasInformation: ApiDaasInformationResponse?): String {
        // The window start is the ETA rounded with timestampRoundToFiveMinutes (now when missing),
        // replaced by deliveryDateFrom when present. The window end defaults to start plus
        // 1,800,000 ms, unless deliveryDateTo is given.
        var minFrom = daasInformation?.deliveryETA?.toLocalDateTimeSafe().orNow().toTimestamp().timestampRoundToFiveMinutes()
        val deliveryDateFrom = daasInformation?.deliveryDateFrom
        if (deliveryDateFrom != null) {
            minFrom = deliveryDateFrom.toLocalDateTimeSafe().toTimestamp()
        }
        // 30 minutes after the start of the window
        var minTo = minFrom + 1_800_000L

        val deliveryDateTo = daasInformation?.deliveryDateTo
        if (deliveryDateTo != null) {
            minTo = deliveryDateTo.toLocalDateTimeSafe().toTimestamp()
        }

        // Both values are absolute whole minutes between now and each bound. Example: now 12:00
        // with a start at 12:20 and the default end gives "20" and "50". Because of absoluteValue,
        // bounds in the past also give positive numbers.
        val fromTime = ((currentLocalDateTime().toTimestamp() - minFrom) / 1000 / 60).absoluteValue
        val toTime = ((currentLocalDateTime().toTimestamp() - minTo) / 1000 / 60).absoluteValue

        return MR.strings.time_estimate_range.getStringRes(fromTime.toString(), toTime.toString())
    }


    /**
     * Formats a timeslot as the day string of its start followed by start and end times in HH:mm.
     */
    private fun showAcceptStatusMessageForScheduledOrder(timeslotStart: Long, timeslotEnd: Long): String {
        return MR.strings.time_range.getStringRes(
            timeslotStart.toLocalDateTimeSafe().getDateStringForDay(),
            KmmLocalizationManager.formatDateHHmm(timeslotStart),
            KmmLocalizationManager.formatDateHHmm(timeslotEnd)
        )
    }


    /**
     * Returns a single-reward view for the reward whose _id matches, but only when the status is
     * accepted, completed, pending or payment pending. A null rewards section, no match, or any
     * other status gives null. The returns inside let leave the whole function.
     */
    private fun updateFreeGiftView(
        rewards: KmmOrderStatusState.Section.MegabyteRewardsSection?,
        status: KmmOrderStatusEnum,
        rewardId: String,
        msisdn: String
    ): KmmOrderStatusState.Section.SpecialMbRewardsViewModel? {

        val rewardData = rewards?.data?.find { item ->
            item._id == rewardId
        }

        return rewards?.let {
            val orderStatus = status

            if (rewardData != null) {
                if ((orderStatus == KmmOrderStatusEnum.ACCEPTED
                            || orderStatus == KmmOrderStatusEnum.COMPLETED
                            || orderStatus == KmmOrderStatusEnum.PENDING
                            || orderStatus == KmmOrderStatusEnum.PAYMENT_PENDING)
                ) {
                    // The new view carries the msisdn, a one-item list with the matched reward,
                    // and the amount and status copied from the rewards section, not from the
                    // status argument.
                    return KmmOrderStatusState.Section.SpecialMbRewardsViewModel(msisdn, arrayListOf(rewardData), it.orderAmount, it.orderStatus)
                }
            }
            return null
        }
    }

    /**
     * Only the order's first reward is looked up. No rewards, or a null list, gives null; a
     * missing id or msisdn becomes an empty string.
     */
    private fun updateFreeRewardView(
        stateRewards: KmmOrderStatusState.Section.MegabyteRewardsSection?,
        order: ApiOrderResponse
    ): KmmOrderStatusState.Section.SpecialMbRewardsViewModel? {

        val freeRewardsOfOrder = order.rewards?.firstOrNull()

        return freeRewardsOfOrder?.let {
            updateFreeGiftView(
                stateRewards,
                order.statusEnum,
                it.id.orEmpty(),
                it.msisdn.orEmpty()
            )
        }
    }

    /**
     * Chooses the rewards section for the list and returns it with the list. Declined orders get
     * an empty list and null. Otherwise the first plain rewards section found in sections is used,
     * else mRewardsViewModelContainer; either is re-enabled, given the current status and added.
     * Only when both are absent does stateRewards apply.
     */
    fun updateInitialListWithRewards(
        order: ApiOrderResponse,
        sections: ArrayList<KmmOrderStatusState.Section>,
        stateRewards: KmmOrderStatusState.Section.MegabyteRewardsSection?,
        mRewardsViewModelContainer: KmmOrderStatusState.Section.MegabyteRewardsSection?,
        dorvovikMobiles: ArrayList<KmmAssetsInfo>
    ): Pair<ArrayList<KmmOrderStatusState.Section?>, KmmOrderStatusState.Section.MegabyteRewardsSection?> {
        val orderStatus = order.statusEnum
        var mRewardsViewModel = mRewardsViewModelContainer
        val list: ArrayList<KmmOrderStatusState.Section?> = arrayListOf()
        // A declined order also drops any earlier rewards view model, because the second value of
        // the pair is null.
        if (orderStatus.isDeclined()) {
            return Pair(list, null)
        }
        (sections.find { it is KmmOrderStatusState.Section.MegabyteRewardsSection && it !is KmmOrderStatusState.Section.SpecialMbRewardsViewModel } as? KmmOrderStatusState.Section.MegabyteRewardsSection
            ?: mRewardsViewModel)?.let {
            // The chosen section is changed in place, so the object in sections or the container
            // sees the new status and enabled state too.
            it.disableItems = false
            it.orderStatus = orderStatus
            list.add(it)
            mRewardsViewModel = it
        } ?: stateRewards?.let {
            it.disableItems = false
            if (dorvovikMobiles.isNotEmpty()) {

                if (it.hasAtLeastOneToDisplay()) {
                    list.add(it)
                }
                mRewardsViewModel = it
            }
            it.orderStatus = orderStatus
        }

        // The free-gift view is always appended, even when null, so the list's last slot always
        // holds the free-gift entry.
        list.add(updateFreeRewardView(stateRewards, order))

        return Pair(list, mRewardsViewModel)
    }

    /**
     * Copies the accepted flag from previous rewards onto new rewards with the same _id, changing
     * the input objects in place and returning the same list. New rewards without a match keep
     * their own flag, and a null or empty previous list leaves everything unchanged.
     */
    private fun migrateRewards(
        rewardsInput: ArrayList<RewardModel>,
        previousRewards: ArrayList<RewardModel>?
    ) : ArrayList<RewardModel> {
        if (previousRewards?.isNotEmpty() == true) rewardsInput.forEach { newReward ->
            val previousReward = previousRewards.find { it._id == newReward._id }
            previousReward?.let {
                newReward.accepted = it.accepted
            }
        }
        return rewardsInput
    }
}
