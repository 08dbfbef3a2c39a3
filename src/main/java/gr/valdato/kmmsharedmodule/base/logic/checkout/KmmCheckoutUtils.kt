/*
 * Turns checkout inputs (shop, cart, user selections, loyalty and payment data) into the section
 * models of KmmCheckoutState, and builds related values: the plastic bag price and count, the
 * checkout coupons API request and a preselected payment method. getInitialState is the main entry
 * point. It calls the public section builders, which call the private ones, and packs the results
 * into one Sections object. Where getInitialState sets a tip, donation, replacement method, bank
 * card or coupon count to null or zero, the public builders also accept real values for those
 * selections. The object keeps no state, and only getCartProducts suspends, on the two
 * repositories. Text comes from string resources through getStringRes, amounts are formatted with
 * the euro helpers, and a null shop makes many builders return null.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmApiCheckoutCouponsRequest
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmBankLoyaltyInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCoupon
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardStatus
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmDaasShopDelay
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmEdenredAccountStatusEnum
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmEdenredUserStatus
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmEkeInfoModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmExtrasPriceConfigInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSMPlasticBagsCalculation
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSmLoyaltyInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.base.communication.repositories.CartRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.communication.repositories.ProductsRepository
import gr.valdato.kmmsharedmodule.base.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.logic.KmmOrderTypeHelper
import gr.valdato.kmmsharedmodule.base.logic.campaigns.KmmPaymentCampaignsHelper
import gr.valdato.kmmsharedmodule.base.logic.checkout.bankLoyalty.BankLoyaltyHelper
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.base.resourceUtils.isValidGreekPhoneWithoutPrefixes
import gr.valdato.kmmsharedmodule.base.utils.getOrNull
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.addStringWithPosition
import gr.valdato.kmmsharedmodule.base.utils.convertCentsToPoints
import gr.valdato.kmmsharedmodule.base.utils.formatWithDot
import gr.valdato.kmmsharedmodule.base.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.base.utils.toCents
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmProductReplacementMethodEnum

object KmmCheckoutUtils {
    /**
     * Builds the bank loyalty row for the selected card, or null when it should not show. The
     * checks run in order: no bank loyalty info, no selected card, a card that cannot redeem, or a
     * verified redeeming card with no conversion steps all give null. A card that can redeem but
     * is not verified still gets a row even without conversion steps, because the fourth check
     * needs isVerifiedAndCanRedeem.
     */
    private fun getBankLoyaltySection(
        userSelectedCard: KmmCard?,
        bankLoyaltyPointsSelectedConversionStep: KmmCreditCardLoyaltyPoints.ConversionStep?,
        userCreditCardLoyaltyPoints: KmmCreditCardLoyaltyPoints?,
        bankLoyaltyInfoBasedOnSelectedCard: KmmBankLoyaltyInfo?,
    ): KmmCheckoutState.DiscountSection.BankLoyalty? {
        // Only whether a step was picked matters here; the step itself goes to BankLoyaltyHelper,
        // which builds both texts.
        val isConversionStepSelected = bankLoyaltyPointsSelectedConversionStep != null

        return if (bankLoyaltyInfoBasedOnSelectedCard == null) {
            null
        } else if (userSelectedCard == null) {
            null
        } else if (!userSelectedCard.cardDetailsAddedByBox.canRedeem()) {
            null
        } else if (userSelectedCard.cardDetailsAddedByBox.isVerifiedAndCanRedeem() && userCreditCardLoyaltyPoints?.conversionSteps.isNullOrEmpty()) {
            null
        } else {
            // Both sides of the row come from BankLoyaltyHelper with the same four inputs, so
            // changing the inputs changes both texts together.
            KmmCheckoutState.DiscountSection.BankLoyalty(
                bankLoyaltyTextLeft = BankLoyaltyHelper.getBankSectionLeftSide(
                    userSelectedCard,
                    bankLoyaltyPointsSelectedConversionStep,
                    userCreditCardLoyaltyPoints,
                    bankLoyaltyInfoBasedOnSelectedCard
                ),
                bankLoyaltyTextRight = BankLoyaltyHelper.getBankSectionRightSide(
                    userSelectedCard,
                    bankLoyaltyPointsSelectedConversionStep,
                    userCreditCardLoyaltyPoints,
                    bankLoyaltyInfoBasedOnSelectedCard
                ),
                isConversionStepSelected = isConversionStepSelected
            )
        }
    }

    /**
     * Builds the loyalty points row, or null when there is no shop or the user can redeem less
     * than one unit. The limit depends on the cart price, the shop's redemption step and rate, and
     * the user's points. The row shows the maximum discount until a positive amount is selected,
     * and then shows the selected points and amount.
     */
    private fun getBoxPointsSection(
        cartPrice: Int,
        shop: KmmShop?,
        selectedBoxLoyaltyPointsInCents: Int?,
        userPoints: Int,
    ): KmmCheckoutState.DiscountSection.BoxPoints? {
        return if (shop == null) {
            null
        } else {
            // The result is the most the user can redeem for this cart. The same cart can show no
            // row for a user with few points and a row for one with more.
            val maximumCentsUserCanGet = KmmCheckoutPointsHelper.getMaximumDiscountUserCanGetInEuros(
                cartPrice = cartPrice,
                loyaltyRuleStepInCentsForRedemption = shop.loyaltyRuleStepInCentsForRedemption,
                loyaltyPointsToRedeemRate = shop.loyaltyPointsToRedeemRate,
                userLoyaltyPoints = userPoints
            )
            // Zero or negative values hide the whole row, so there is never a points row offering
            // nothing.
            if (maximumCentsUserCanGet < 1) {
                null
            } else {
                // The maximum goes through toCents before formatting, and that converted value is
                // what appears in the unselected title and subtitle.
                val maximumPointsToDisplayCustomMinEuroValues = maximumCentsUserCanGet.toCents()
                var pointsSectionSubtitle = maximumPointsToDisplayCustomMinEuroValues.formatWithEuro(
                    shouldTurnInteger = true
                )
                // The unselected title and the subtitle show the same formatted maximum. Both are
                // vars because a selection overwrites them below.
                var pointsSectionTitle = getStringRes(
                    MR.strings.box_loyalty_points_non_selected_title,
                    pointsSectionSubtitle
                )
                // A null, zero or negative selection all count as nothing selected, so clearing
                // the selection can be done with null or 0.
                val isSelected = (selectedBoxLoyaltyPointsInCents ?: 0) > 0

                if (isSelected) {
                    // The selected title shows the selected amount twice: once as points,
                    // converted with the shop's redeem rate and formatted with dots, and once as a
                    // euro amount.
                    pointsSectionTitle =
                        getStringRes(
                            MR.strings.redeem_points_earn,
                            formatWithDot(
                                convertCentsToPoints(
                                    selectedBoxLoyaltyPointsInCents ?: 0,
                                    shop.loyaltyPointsToRedeemRate
                                )
                            ),
                            (selectedBoxLoyaltyPointsInCents ?: 0).formatWithEuro(
                                shouldTurnInteger = true
                            )
                        )
                    pointsSectionSubtitle =
                        (selectedBoxLoyaltyPointsInCents ?: 0).formatWithEuro(
                            shouldTurnInteger = true
                        )
                }

                // isEnabled mirrors the selection, so the row is shown as active only when a
                // positive amount is chosen.
                KmmCheckoutState.DiscountSection.BoxPoints(
                    subtitle = pointsSectionSubtitle,
                    title = pointsSectionTitle,
                    isEnabled = isSelected
                )
            }
        }
    }

    /**
     * Computes the comment field length limit from the existing address comment. With a
     * 20-character comment the result is 500 - 20 - 1 = 479. A null address or null comments
     * counts as length 1, giving 498. An empty comment gives 499.
     */
    private fun getCommentAvailableCharacters(address: KmmAddress?): Int {
        return 500 - (address?.comments?.length
            ?: 1) - 1
    }

    /**
     * Builds the coupons row from the selected coupon. Unlike the other discount rows it is never
     * null: with no coupon it is a disabled row whose text depends on how many coupons exist and
     * on the shop type, and with a coupon it is enabled and styled from the coupon's own info.
     */
    private fun getCouponsSection(
        selectedCoupon: KmmCoupon,
        couponsCount: Int,
        shop: KmmShop?
    ): KmmCheckoutState.DiscountSection.Coupons {
        return when (selectedCoupon) {
            is KmmCoupon.NoCoupon -> {
                // With no coupon selected the row is disabled. The count badge is set only for a
                // positive count. With zero coupons the title falls back to a supermarket-specific
                // message, or to the generic redeem text when the shop is null or not a
                // supermarket.
                KmmCheckoutState.DiscountSection.Coupons(
                    selectedImage = KmmImage(
                        icon = "selected_coupon_check_bg"
                    ),
                    selectedImageBgColor = null,
                    unselectedImage = KmmImage(
                        icon = "coupon_tab"
                    ),
                    selectedTitleTextColor = null,
                    title = if (couponsCount > 0) getStringRes(MR.strings.available_coupons) else {
                        if (shop?.isSuperMarket.orFalse()) getStringRes(MR.strings.checkout_coupon_empty_sm) else getStringRes(
                            MR.strings.redeem_coupon
                        )
                    },
                    couponsCount = if (couponsCount > 0) "$couponsCount" else null,
                    isEnabled = false
                )
            }

            is KmmCoupon.HasCoupon -> {
                val coupon = selectedCoupon.coupon
                // Coupons flagged isDFY always use their own active icon and no custom colors or
                // unselected image, whatever banner info they carry.
                if (coupon.isDFY) {
                    KmmCheckoutState.DiscountSection.Coupons(
                        selectedImage = KmmImage(
                            icon = "checkout_coupon_dfu_active_icon"
                        ),
                        selectedImageBgColor = null,
                        unselectedImage = null,
                        selectedTitleTextColor = null,
                        title = coupon.getDiscountText(selectedCoupon.discount),
                        couponsCount = null,
                        isEnabled = true
                    )
                } else {
                    // A banner image replaces the default check images and custom colors
                    KmmCheckoutState.DiscountSection.Coupons(
                        selectedImage =

                        if (coupon.info?.bannerImage?.checkoutSelectedImage != null) {
                            coupon.info?.bannerImage?.checkoutSelectedImage?.toKmmImage()
                        } else {
                            KmmImage(icon = "selected_coupon_check_bg")
                        },
                        selectedImageBgColor = if (coupon.info?.bannerImage?.checkoutSelectedImage == null && isNotNullOrEmpty(coupon.info?.backgroundColor)) {
                            coupon.info?.backgroundColor
                        } else {
                            null
                        },
                        unselectedImage = if (coupon.info?.bannerImage?.checkoutSelectedImage != null) {
                            null
                        } else {
                            KmmImage(icon = "selected_coupon_check")
                        },
                        selectedTitleTextColor =
                        if (coupon.info?.bannerImage?.checkoutSelectedImage == null && isNotNullOrEmpty(coupon.info?.primaryTextColor)) {
                            coupon.info?.primaryTextColor
                        } else {
                            null
                        },
                        title = coupon.getDiscountText(selectedCoupon.discount),
                        couponsCount = null,
                        isEnabled = true
                    )
                }
            }
        }
    }

    /**
     * Builds the address row. For takeaway the shop's address and a pickup title replace the
     * user's, but the address type still comes from the user's address, so a user address is
     * needed even for takeaway.
     */
    private fun getDeliveryAddressSection(
        shop: KmmShop,
        orderTypeEnum: KmmOrderTypeEnum,
        userSelectedAddress: KmmAddress
    ): KmmCheckoutState.DeliverySection.Address {
        var address = userSelectedAddress.address
        var displayedTitle = userSelectedAddress.displayedTitle
        // Only TAKEAWAY triggers the override. Any other order type keeps the user's address and
        // displayed title.
        if (orderTypeEnum == KmmOrderTypeEnum.TAKEAWAY) {
            address = shop.address.address
            displayedTitle = getStringRes(MR.strings.pickup_from_store)
        }

        // The flags follow the order type: takeaway marks the location as flexible, and delivery
        // marks the row as preselected and shows its title. Any other type leaves all three false.
        return KmmCheckoutState.DeliverySection.Address(
            addressType = userSelectedAddress.type,
            addressTitle = displayedTitle,
            addressDescription = address,
            isFlexibleLocationDescription = orderTypeEnum == KmmOrderTypeEnum.TAKEAWAY,
            isPreSelectedItem = orderTypeEnum == KmmOrderTypeEnum.DELIVERY,
            shouldDisplayTitle = orderTypeEnum == KmmOrderTypeEnum.DELIVERY,
        )
    }

    /**
     * Builds the delivery time row, or null when there are no time slots. The text comes from the
     * chosen time type, not from the slot list.
     */
    private fun getDeliveryTimeSection(
        deliveryTimeType: KmmMyBoxDeliverTimeType,
        timeSlots: ArrayList<KmmTimeSlot>
    ): KmmCheckoutState.DeliverySection.DeliveryTime? {
        // An empty slot list hides the row even if a scheduled time type is passed in.
        if (timeSlots.isEmpty()) return null
        // Asap shows a fixed string. SoonestScheduled wraps its slot's range text in the "soonest
        // possible" string. Scheduled shows the slot's range text as it is.
        val timeString = when (deliveryTimeType) {
            is KmmMyBoxDeliverTimeType.Asap -> {
                getStringRes(MR.strings.soonest_possible_option)
            }

            is KmmMyBoxDeliverTimeType.SoonestScheduled -> {
                val tireSlot = deliveryTimeType.timeSlot
                getStringRes(MR.strings.soonest_possible, tireSlot.rangeText)

            }

            is KmmMyBoxDeliverTimeType.Scheduled -> {
                deliveryTimeType.timeSlot.rangeText
            }
        }
        return KmmCheckoutState.DeliverySection.DeliveryTime(
            deliveryTime = deliveryTimeType,
            displayedDeliveryTime = timeString
        )
    }

    /**
     * Returns the MB info row only when isDorvovikUser is true, and null otherwise.
     */
    private fun getMBSection(isDorvovikUser: Boolean): KmmCheckoutState.MBSection? {
        return if (!isDorvovikUser) null else {
            KmmCheckoutState.MBSection(
                title = getStringRes(MR.strings.earn_gb_with_order),
                description = getStringRes(MR.strings.mb_info_msg_checkout)
            )
        }
    }

    /**
     * Builds the order type selector with delivery and takeaway time texts and whether the shop
     * accepts each type.
     */
    private fun getOrderTypeSection(
        shop: KmmShop,
        orderTypeEnum: KmmOrderTypeEnum,
        deliveryTimeType: KmmMyBoxDeliverTimeType,
        daasShopDelay: KmmDaasShopDelay
    ): KmmCheckoutState.DeliverySection.OrderType {
        // A DelayWithoutTimeslot estimate takes the place of the shop's usual delivery time. Any
        // other delay value leaves the shop's delivery time in use.
        val delayTime = if (daasShopDelay is KmmDaasShopDelay.DelayWithoutTimeslot) {
            daasShopDelay.estimatedDelay
        } else {
            shop.deliveryTime
        }
        // Both time strings are built from the same shop type and delivery time type, so switching
        // the order type in the selector needs no recomputation here.
        return KmmCheckoutState.DeliverySection.OrderType(
            selectedType = orderTypeEnum,
            deliveryTime = KmmOrderTypeHelper.getDeliveryString(
                deliveryTime = delayTime,
                shopIsSuperMarket = shop.isSuperMarket,
                deliveryTimeType = deliveryTimeType
            ),
            takeawayTime = KmmOrderTypeHelper.getTakeawayString(
                takeawayTime = shop.takeawayTime,
                shopIsSuperMarket = shop.isSuperMarket,
                deliveryTimeType = deliveryTimeType,
            ),
            takeawayEnable = shop.acceptsTakeAway,
            deliveryEnable = shop.acceptsDelivery
        )

    }

    /**
     * Builds the supermarket loyalty card row. It is null when the shop is missing, there is no
     * loyalty info, or the shop does not accept loyalty cards. Otherwise there are three states:
     * no card or order check (connect prompt), a card without a loyalty discount (general rate),
     * and a card with a discount (this order's points and amount).
     */
    private fun getSMLoyalty(
        shop: KmmShop?,
        checkOrder: KmmCheckOrder?,
        loyaltyInfo: KmmSmLoyaltyInfo?,
        smCard: KmmSMLoyaltyCard?,
        smLoyaltyDiscountIsSelected: Boolean
    ): KmmCheckoutState.DiscountSection.SMLoyalty? {
        return if (shop == null) {
            null
        } else if (loyaltyInfo == null) {
            null
        } else if (!shop.isLoyaltyCardAccepted) {
            null
        } else if (smCard == null || checkOrder == null) {
            // Without a linked card or an order check, the row shows the guest placeholder icon
            // and a prompt naming the card. canRedeem is true but redeeming stays off and no point
            // texts are shown.
            KmmCheckoutState.DiscountSection.SMLoyalty(
                texts = null,
                icon = loyaltyInfo.guestCardPlaceholder?.image?.toKmmImage(),
                description = getStringRes(
                    MR.strings.connect_for_benefits,
                    loyaltyInfo.longCardName?.string ?: ""
                ),
                hasPoints = false,
                canRedeem = true,
                isRedeemEnabled = false
            )
        } else {
            // These point texts are shared by both linked-card states. The total comes from the
            // order check, and a missing short card name becomes an empty string.
            val texts = KmmCheckoutState.DiscountSection.SMLoyalty.Texts(
                youHave = getStringRes(MR.strings.you_have),
                pointsNumber = formatWithDot(checkOrder.totalPoints),
                pointsText = getStringRes(MR.strings.points_plural),
                brand = loyaltyInfo.shortCardName?.string ?: ""
            )
            // Without a discount on this order, the description quotes the program's general
            // points-to-euro rate from loyaltyInfo, with missing values shown as 0, and the row
            // cannot be redeemed.
            if (!checkOrder.hasLoyaltyDiscount) {
                KmmCheckoutState.DiscountSection.SMLoyalty(
                    texts = texts,
                    icon = null,
                    description = getStringRes(
                        MR.strings.redeem_points_earn_discount,
                        formatWithDot(loyaltyInfo.pointsRedeemRate ?: 0),
                        loyaltyInfo.shortCardName?.string ?: "",
                        (loyaltyInfo.eurosDiscountRate ?: 0).formatWithEuro(0, 2, true, false)
                    ),
                    hasPoints = true,
                    canRedeem = false,
                    isRedeemEnabled = false
                )
            } else {
                // With a discount available, the description uses this order's points to redeem
                // and price discount, and isRedeemEnabled follows the user's selection.
                KmmCheckoutState.DiscountSection.SMLoyalty(
                    texts = texts,
                    icon = null,
                    description = if (!smLoyaltyDiscountIsSelected) getStringRes(
                        MR.strings.redeem_points_earn_discount,
                        formatWithDot(checkOrder.pointsToRedeem),
                        loyaltyInfo.shortCardName?.string ?: "",
                        checkOrder.priceDiscount.formatWithEuro(0, 2, true, false)
                    ) else getStringRes(
                        MR.strings.redeem_points_earn_discount,
                        formatWithDot(checkOrder.pointsToRedeem),
                        loyaltyInfo.shortCardName?.string ?: "",
                        checkOrder.priceDiscount.formatWithEuro(0, 2, true, false)
                    ),
                    hasPoints = true,
                    canRedeem = true,
                    isRedeemEnabled = smLoyaltyDiscountIsSelected
                )
            }
        }
    }


    /**
     * Returns (price per bag, bag count). Both are 0 when there is no shop or the shop has no bag
     * selection. A stored calculation is used as it is, and only without one is the count derived
     * from the cart quantity at the shop's price per bag.
     */
    fun calculatePlasticBags(
        shop: KmmShop?,
        plasticBags: KmmSMPlasticBagsCalculation?,
        totalCartQuantity: Int
    ): Pair<Int, Int> {
        return if (shop == null) {
            Pair(0, 0)
        } else if (!shop.hasPlasticBagSelection) {
            Pair(0, 0)
        } else if (plasticBags != null) {
            // A stored calculation takes priority over the quantity-based estimate, even when the
            // cart quantity has changed since.
            Pair(plasticBags.price, plasticBags.quantity)
        } else {
            // One bag for every 8 products, plus one for any remainder
            val remnant = totalCartQuantity % 8
            val bonusForAddedBags = if (remnant > 0) 1 else 0

            // Worked example: 17 products gives 17 / 8 = 2 full bags plus 1 for the remainder of
            // 1, so 3 bags. 16 products gives exactly 2, and 0 products gives 0.
            val baseBags = totalCartQuantity / 8
            val totalBags = bonusForAddedBags + baseBags
            Pair(shop.pricePerPlasticBag, totalBags)
        }
    }

    /**
     * Loads the cart lines for the shop, then loads product details for every cart product and its
     * offer products in one repository call. Returns (cart lines, products). A failed repository
     * result turns into an empty list instead of an error, so callers cannot tell a failure apart
     * from an empty cart.
     */
    suspend fun getCartProducts(
        cartRepository: CartRepository,
        productsRepository: ProductsRepository,
        shop: KmmShop?
    ): Pair<ArrayList<CartProductModel>, ArrayList<ProductModel>> {
        // Without a shop both filters fall back to 0, and the cart query still runs with those
        // values.
        val collectionType = shop?.collectionType ?: 0
        val supermarketGroup = shop?.supermarketGroup ?: 0

        // Any result that is not KmmResult.Success, or a Success with null data, becomes an empty
        // list.
        val cartProducts = (cartRepository.getCartProducts(
            shopCollectionType = collectionType,
            supermarketGroup = supermarketGroup
        ) as? KmmResult.Success)?.data?.let { ArrayList(it) } ?: ArrayList()

        // Ids of every cart product together with the ids of its offer products
        val replacementsProductsIds = cartProducts.flatMap { cartProduct ->
            buildList<String> {
                add(cartProduct.productId)
                cartProduct.offerProducts.forEach {
                    add(it.productId)
                }
            }
        }.toTypedArray()
        // The id array is spread into the vararg parameter. If the cart is empty, the call is made
        // with no ids at all.
        val orderProducts = (
                productsRepository.getProductsByIdsAndAvailability(
                    ids = *replacementsProductsIds,
                    isForReplacement = true
                ) as? KmmResult.Success
                )?.data?.let { ArrayList(it) } ?: ArrayList()

        // The first element holds the cart lines and the second holds the matching product models.
        // The two lists are not aligned by index.
        return Pair(cartProducts, orderProducts)

    }

    /**
     * Builds the request body for fetching checkout coupons. It sends the payment method
     * identifier, the cart price including bags, whether points are redeemed, and one item per
     * product id with its quantity.
     */
    fun getCheckoutCouponsRequest(
        cartProducts: ArrayList<CartProductModel>,
        totalCartPriceWithBags: Int,
        paymentMethod: KmmPaymentMethod,
        redeemPoints: Boolean
    ): KmmApiCheckoutCouponsRequest {
        val paymentMethodIdentifier = paymentMethod.identifier()
        val products = ArrayList<KmmApiCheckoutCouponsRequest.Item>()
        for (cartProduct in cartProducts) {
            // An offer line is replaced by one item per offer product, each with the offer line's
            // quantity. For example, an offer bought twice that contains three products sends
            // three items with quantity 2 each.
            if (cartProduct.isOffer) {
                for (offerProduct in cartProduct.offerProducts) {
                    products.add(
                        KmmApiCheckoutCouponsRequest.Item(
                            id = offerProduct.originalProductIdFromOfferProduct,
                            quantity = cartProduct.quantity
                        )
                    )
                }
                // The offer line's own id is skipped, so only the real products inside the offer
                // reach the request.
                continue
            }
            products.add(
                KmmApiCheckoutCouponsRequest.Item(
                    id = cartProduct.productId,
                    quantity = cartProduct.quantity
                )
            )
        }
        // priceCents is the total including bags exactly as passed in; no discount or fee is
        // applied here.
        return KmmApiCheckoutCouponsRequest(
            paymentMethod = paymentMethodIdentifier,
            priceCents = totalCartPriceWithBags,
            products = products,
            redeemPoints = redeemPoints
        )
    }

    /**
     * Builds the comment field. It defaults to no text and disabled, allows three lines, and takes
     * its length limit from the address's existing comment.
     */
    fun getCommentsSection(
        comment: String? = null,
        isCommentEnabled: Boolean = false,
        address: KmmAddress?,
    ): KmmCheckoutState.CommentSection {
        return KmmCheckoutState.CommentSection(
            title = getStringRes(MR.strings.box_checkout_comment),
            hint = getStringRes(MR.strings.box_checkout_comment_hint),
            isEnabled = isCommentEnabled,
            maxLines = 3,
            maxLength = getCommentAvailableCharacters(address),
            comment = comment
        )
    }

    /**
     * Returns the error text for a contact phone, or null when it is valid. A null or empty value
     * gives the "required" message before any format check. Anything else must pass the Greek
     * phone check (without prefixes), or it gets the "invalid" message.
     */
    fun getContactPhoneError(value: String?): String? {
        return if (value.isNullOrEmpty()) {
            getStringRes(MR.strings.contact_phone_required)
        } else if (!value.isValidGreekPhoneWithoutPrefixes()) {
            getStringRes(MR.strings.invalid_phone_number)
        } else {
            null
        }
    }

    /**
     * The contact row gets getContactPhoneError as its validator lambda, so every error check runs
     * the same rules. checkForErrors is passed on as dynamicError, and getInitialState passes
     * false.
     */
    fun getContactSection(
        selectedPhone: String?,
        checkForErrors: Boolean
    ): KmmCheckoutState.ContactSection {
        return KmmCheckoutState.ContactSection(
            selectedPhone = selectedPhone,
            dynamicError = checkForErrors
        ) { value -> getContactPhoneError(value) }
    }

    /**
     * Combines the order type, time and address rows. It is null without a shop or a selected
     * address. The time row inside can still be null when there are no time slots.
     */
    fun getDeliverySection(
        shop: KmmShop?,
        orderTypeEnum: KmmOrderTypeEnum,
        deliveryTimeType: KmmMyBoxDeliverTimeType,
        userSelectedAddress: KmmAddress?,
        timeSlots: ArrayList<KmmTimeSlot>,
        daasShopDelay: KmmDaasShopDelay
    ): KmmCheckoutState.DeliverySection? {
        return if (shop == null || userSelectedAddress == null) {
            null
        } else
            KmmCheckoutState.DeliverySection(
                orderTypeSection = getOrderTypeSection(
                    shop = shop,
                    orderTypeEnum = orderTypeEnum,
                    deliveryTimeType = deliveryTimeType,
                    daasShopDelay = daasShopDelay
                ),
                timeSection = getDeliveryTimeSection(
                    deliveryTimeType = deliveryTimeType,
                    timeSlots = timeSlots
                ),
                addressSection = getDeliveryAddressSection(
                    shop = shop,
                    orderTypeEnum = orderTypeEnum,
                    userSelectedAddress = userSelectedAddress
                )
            )
    }

    /**
     * Builds the donation row, or null when there is no donation info or the payment method is not
     * a credit card. A null amounts list is passed on as empty, and a null result from the amounts
     * helper also hides the row.
     */
    fun getDonationSection(
        ekeInfoModel: KmmEkeInfoModel?,
        paymentMethod: KmmPaymentMethod,
        submittedDonation: Int?
    ): KmmCheckoutState.TipDonationSection? {
        return if (ekeInfoModel == null || !paymentMethod.isCreditCard) {
            null
        } else {
            // submittedDonation of null counts as 0 for the helper. The row title comes from the
            // donation info, and a missing title becomes an empty string.
            val amounts = KmmTipDonationHelper.getTipDonationAmounts(
                val_amounts = ArrayList(ekeInfoModel.amounts ?: arrayListOf()),
                given_amount = submittedDonation ?: 0
            ) ?: return null
            return KmmCheckoutState.TipDonationSection(
                title = ekeInfoModel.title?.string ?: "",
                description = ekeInfoModel.description,
                isDonationSection = true,
                amounts = amounts
            )
        }
    }

    /**
     * Builds every section of the checkout screen from the current inputs, or null when there is
     * no shop. Selections the user has not made yet are fixed here: no replacement method, tip or
     * donation, no phone error check, zero coupons and no bank card.
     */
    fun getInitialState(
        userPoints: Int,
        shop: KmmShop?,
        orderTypeEnum: KmmOrderTypeEnum,
        selectedInvoice: ApiInvoiceRequest?,
        isDorvovikUser: Boolean,
        userSelectedAddress: KmmAddress?,
        timeSlots: ArrayList<KmmTimeSlot>,
        daasShopDelay: KmmDaasShopDelay,
        selectedContactPhone: String?,
        tipInfoModel: KmmExtrasPriceConfigInfo?,
        ekeInfoModel: KmmEkeInfoModel?,
        deliveryType: KmmMyBoxDeliverTimeType,
        cartPrice: Int,
        selectedBoxLoyaltyPointsInCents: Int?,
        selectedCoupon: KmmCoupon,
        selectedPaymentMethod: KmmPaymentMethod,
        checkOrder: KmmCheckOrder?,
        loyaltyInfo: KmmSmLoyaltyInfo?,
        smCard: KmmSMLoyaltyCard?,
        smLoyaltyDiscountIsSelected: Boolean
    ): KmmCheckoutState.Sections? {
        return if (shop == null) {
            null
        } else {

            val invoiceSection =
                KmmCheckoutUtils.getInvoiceSection(
                    shop = shop,
                    selectedInvoice = selectedInvoice
                )

            val mbSection =
                KmmCheckoutUtils.getMBSection(isDorvovikUser = isDorvovikUser)

            val commentSection =
                KmmCheckoutUtils.getCommentsSection(
                    address = userSelectedAddress
                )

            // A null selected method makes the section fall back to the shop's first replacement
            // method.
            val replacementSection = KmmCheckoutUtils.getReplacementSection(
                shop = shop,
                selectedMethod = null
            )

            val paymentSection =
                KmmCheckoutUtils.getPaymentSection(
                    method = selectedPaymentMethod
                )

            // Tip and donation start without a selected amount, which the amounts helper receives
            // as 0.
            val tipSection = KmmCheckoutUtils.getTipSection(
                shop = shop,
                orderTypeEnum = orderTypeEnum,
                tipInfoModel = tipInfoModel,
                selectedTip = null,
                paymentMethod = selectedPaymentMethod
            )

            val donationSection =
                KmmCheckoutUtils.getDonationSection(
                    ekeInfoModel = ekeInfoModel,
                    paymentMethod = selectedPaymentMethod,
                    submittedDonation = null
                )

            val contactSection =
                KmmCheckoutUtils.getContactSection(
                    selectedPhone = selectedContactPhone,
                    checkForErrors = false
                )

            val deliverySection =
                KmmCheckoutUtils.getDeliverySection(
                    shop = shop,
                    orderTypeEnum = orderTypeEnum,
                    deliveryTimeType = deliveryType,
                    userSelectedAddress = userSelectedAddress,
                    timeSlots = timeSlots,
                    daasShopDelay = daasShopDelay
                )
            // Because no bank loyalty info is passed, the bank loyalty row is always null in the
            // initial state. The zero coupon count also gives the no-coupons title when no coupon
            // is selected.
            val loyaltySection =
                KmmCheckoutUtils.getLoyaltySection(
                    cartPrice = cartPrice,
                    userPoints = userPoints,
                    shop = shop,
                    selectedBoxLoyaltyPointsInCents = selectedBoxLoyaltyPointsInCents,
                    selectedCoupon = selectedCoupon,
                    couponsCount = 0,
                    userSelectedCard = null,
                    bankLoyaltyPointsSelectedValueInCents = null,
                    userCreditCardLoyaltyPoints = null,
                    bankLoyaltyInfoBasedOnSelectedCard = null,
                    checkOrder = checkOrder,
                    loyaltyInfo = loyaltyInfo,
                    smCard = smCard,
                    smLoyaltyDiscountIsSelected = smLoyaltyDiscountIsSelected,
                )

            // The bags, payment campaign and price breakdown sections are built by their own
            // functions and are not passed here.
            KmmCheckoutState.Sections(
                discountSection = loyaltySection,
                paymentSection = paymentSection,
                tipSection = tipSection,
                donationSection = donationSection,
                deliverySection = deliverySection,
                invoiceSection = invoiceSection,
                replacementSection = replacementSection,
                contactSection = contactSection,
                commentSection = commentSection,
                mbSection = mbSection
            )
        }
    }

    /**
     * Shows the invoice row only when the shop offers invoices. The row is marked as provided,
     * with the invoice's details text, when an invoice is selected.
     */
    fun getInvoiceSection(
        shop: KmmShop?,
        selectedInvoice: ApiInvoiceRequest?,
    ): KmmCheckoutState.InvoiceSection? {
        return if (shop == null || !shop.hasInvoiceOption) {
            null
        } else {
            KmmCheckoutState.InvoiceSection(
                title = getStringRes(MR.strings.invoice_issue),
                isInvoiceProvided = selectedInvoice != null,
                invoiceDetails = selectedInvoice?.invoiceString
            )
        }
    }

    /**
     * Combines the four discount rows. Points, supermarket loyalty and bank loyalty rows may each
     * be null, but the coupons row is always present. bankLoyaltyPointsSelectedValueInCents is a
     * conversion step and is passed on as the selected step.
     */
    fun getLoyaltySection(
        cartPrice: Int,
        userPoints: Int,
        shop: KmmShop?,
        selectedBoxLoyaltyPointsInCents: Int?,
        selectedCoupon: KmmCoupon,
        couponsCount: Int,
        userSelectedCard: KmmCard?,
        bankLoyaltyPointsSelectedValueInCents: KmmCreditCardLoyaltyPoints.ConversionStep?,
        userCreditCardLoyaltyPoints: KmmCreditCardLoyaltyPoints?,
        bankLoyaltyInfoBasedOnSelectedCard: KmmBankLoyaltyInfo?,
        checkOrder: KmmCheckOrder?,
        loyaltyInfo: KmmSmLoyaltyInfo?,
        smCard: KmmSMLoyaltyCard?,
        smLoyaltyDiscountIsSelected: Boolean
    ): KmmCheckoutState.DiscountSection {
        val boxPointsSection =
            getBoxPointsSection(
                cartPrice = cartPrice,
                userPoints = userPoints,
                shop = shop,
                selectedBoxLoyaltyPointsInCents = selectedBoxLoyaltyPointsInCents
            )

        val smLoyaltySection = getSMLoyalty(
            shop = shop,
            checkOrder = checkOrder,
            loyaltyInfo = loyaltyInfo,
            smLoyaltyDiscountIsSelected = smLoyaltyDiscountIsSelected,
            smCard = smCard,
        )

        val couponsSection = getCouponsSection(
            selectedCoupon = selectedCoupon,
            couponsCount = couponsCount,
            shop = shop
        )

        val bankLoyaltySection = getBankLoyaltySection(
            userSelectedCard = userSelectedCard,
            bankLoyaltyPointsSelectedConversionStep = bankLoyaltyPointsSelectedValueInCents,
            userCreditCardLoyaltyPoints = userCreditCardLoyaltyPoints,
            bankLoyaltyInfoBasedOnSelectedCard = bankLoyaltyInfoBasedOnSelectedCard
        )

        return KmmCheckoutState.DiscountSection(
            boxPoints = boxPointsSection,
            smLoyalty = smLoyaltySection,
            coupons = couponsSection,
            bankLoyalty = bankLoyaltySection
        )
    }

    /**
     * Returns the payment campaign row, or null when there are no campaigns or the helper finds
     * none that applies.
     */
    fun getPaymentCampaignSection(
        paymentCampaigns: ArrayList<PromoCampaignModel>,
        usersCards: ArrayList<KmmCard>,
        selectedPaymentMethod: KmmPaymentMethod,
    ): KmmCheckoutState.PaymentCampaignSection? {
        return if (paymentCampaigns.isEmpty()) null else {
            // Only a credit card selection is passed to the helper as the selected card. Any other
            // payment method passes null, while the user's full card list is always sent.
            val campaign = KmmPaymentCampaignsHelper.getKmmPaymentCampaign(
                paymentCampaigns = paymentCampaigns,
                usersCards = usersCards,
                checkoutCampaigns = true,
                selectedCreditCard = if (selectedPaymentMethod is KmmPaymentMethod.CreditCard) selectedPaymentMethod else null
            ) ?: return null
            KmmCheckoutState.PaymentCampaignSection(
                kmmPaymentCampaign = campaign
            )
        }
    }

    /**
     * Wraps the method with its display title.
     */
    fun getPaymentSection(method: KmmPaymentMethod): KmmCheckoutState.PaymentSection {
        return KmmCheckoutState.PaymentSection(
            methodTitle = method.displayTitle,
            method = method
        )
    }

    /**
     * Builds the bags row, or null when there is no shop or no bag selection. A subtitle with the
     * count and the price per bag appears only when bags are selected. Whether the user may toggle
     * it comes from the shop.
     */
    fun getPlasticBagsSection(
        shop: KmmShop?,
        isPlasticBagsSelected: Boolean,
        pricePerPlasticBags: Int,
        quantityOfPlasticBags: Int
    ): KmmCheckoutState.BagsSection? {
        return if (shop == null) {
            null
        } else if (!shop.hasPlasticBagSelection) {
            null
        } else {
            val pricePerBagString =
                pricePerPlasticBags.formatWithEuro(
                    defaultDecimalPoints = 2,
                    decimals = 2,
                    shouldTurnInteger = true,
                    isWholePart = false,
                )
            // Counts above 1 use the plural string with the count. A count of 1 or 0 uses the
            // singular string, which shows only the price.
            val bagsString = if (isPlasticBagsSelected) {
                if (quantityOfPlasticBags > 1) {
                    getStringRes(
                        MR.strings.sm_bags_with_fee_plural,
                        quantityOfPlasticBags,
                        pricePerBagString
                    )
                } else {
                    getStringRes(MR.strings.sm_bags_with_fee_one, pricePerBagString)
                }
            } else null

            KmmCheckoutState.BagsSection(
                title = getStringRes(MR.strings.bags_with_charge),
                subtitle = bagsString,
                isEnabled = isPlasticBagsSelected,
                isChangeable = shop.plasticBagSelectionIsChangeable
            )
        }
    }

    /**
     * Builds the cost breakdown lines in a fixed order: items total, discount, environmental fee,
     * delivery fee, service fee, tip, donation, and final price. Optional lines appear only for
     * positive amounts.
     */
    fun getPriceBreakDownSection(
        donationInfo: KmmEkeInfoModel?,
        deliveryFee: Int?,
        serviceFee: Int?,
        tip: Int?,
        donation: Int?,
        totalDiscount: Int,
        totalCartPriceIncludesBags: Int,
        totalCartPriceEnvFee: Int,
        totalOrderPrice: Int,
    ): KmmCheckoutState.PriceBreakDownSection? {
        val cities = arrayListOf<KmmCheckoutState.PriceBreakDownSection.Item>()

        // The first line excludes the environmental fee, which is listed separately. For example,
        // a cart of 2500 cents including bags with an environmental fee of 30 shows 2470 here and
        // 30 on its own line.
        cities.add(
            KmmCheckoutState.PriceBreakDownSection.Item(
                title = getStringRes(MR.strings.total),
                price = (totalCartPriceIncludesBags - totalCartPriceEnvFee).formatWithEuro(
                    defaultDecimalPoints = 2,
                    decimals = 2,
                    shouldTurnInteger = true,
                    isWholePart = true
                )
            )
        )

        // The discount is formatted like the other amounts and then gets a "- " prefix at the
        // front.
        if (totalDiscount > 0) {
            cities.add(
                KmmCheckoutState.PriceBreakDownSection.Item(
                    title = getStringRes(MR.strings.discount_savings),
                    price = totalDiscount.formatWithEuro(
                        defaultDecimalPoints = 2,
                        decimals = 2,
                        shouldTurnInteger = true,
                        isWholePart = true
                    ).addStringWithPosition(
                        value = "- ",
                        shouldAddToFront = true
                    )
                )
            )
        }

        // hasFees turns true for a positive environmental, delivery or service fee or tip, but not
        // for a donation.
        var hasFees = false

        if (totalCartPriceEnvFee > 0) {
            hasFees = true
            cities.add(
                KmmCheckoutState.PriceBreakDownSection.Item(
                    title = getStringRes(MR.strings.environmental_fee),
                    price = totalCartPriceEnvFee.formatWithEuro(
                        defaultDecimalPoints = 2,
                        decimals = 2,
                        shouldTurnInteger = true,
                        isWholePart = true
                    )
                )
            )
        }

        if ((deliveryFee ?: 0) > 0) {
            hasFees = true
            cities.add(
                KmmCheckoutState.PriceBreakDownSection.Item(
                    title = getStringRes(MR.strings.delivery_fee),
                    price = (deliveryFee ?: 0).formatWithEuro(
                        defaultDecimalPoints = 2,
                        decimals = 2,
                        shouldTurnInteger = true,
                        isWholePart = true
                    )
                )
            )
        }

        if ((serviceFee ?: 0) > 0) {
            hasFees = true
            cities.add(
                KmmCheckoutState.PriceBreakDownSection.Item(
                    title = getStringRes(MR.strings.service_charge),
                    price = (serviceFee ?: 0).formatWithEuro(
                        defaultDecimalPoints = 2,
                        decimals = 2,
                        shouldTurnInteger = true,
                        isWholePart = true
                    )
                )
            )
        }

        if ((tip ?: 0) > 0) {
            hasFees = true
            cities.add(
                KmmCheckoutState.PriceBreakDownSection.Item(
                    title = getStringRes(MR.strings.tip),
                    price = (tip ?: 0).formatWithEuro(
                        defaultDecimalPoints = 2,
                        decimals = 2,
                        shouldTurnInteger = true,
                        isWholePart = true
                    )
                )
            )
        }

        // The donation line is titled with the donation info's name, or an empty string when it is
        // missing.
        if ((donation ?: 0) > 0) {
            cities.add(
                KmmCheckoutState.PriceBreakDownSection.Item(
                    title = donationInfo?.name?.string ?: "",
                    price = (donation ?: 0).formatWithEuro(
                        defaultDecimalPoints = 2,
                        decimals = 2,
                        shouldTurnInteger = true,
                        isWholePart = true
                    )
                )
            )
        }

        // The final price line is always added, even when it is zero.
        cities.add(
            KmmCheckoutState.PriceBreakDownSection.Item(
                title = getStringRes(MR.strings.final_order_price),
                price = totalOrderPrice.formatWithEuro(
                    defaultDecimalPoints = 2,
                    decimals = 2,
                    shouldTurnInteger = true,
                    isWholePart = true
                )
            )
        )

        // cities.size > 2 holds only when at least one optional line was added between the fixed
        // first and last lines. This flag is passed to getOrNull together with the section.
        return getOrNull(
            KmmCheckoutState.PriceBreakDownSection(
                title = getStringRes(MR.strings.order_cost_calculation),
                priceBreakDownList = cities,
                hasFees = hasFees,
            ), cities.size > 2
        )
    }

    /**
     * Returns the replacement row, or null when there is no shop or it has no replacement methods.
     * Without a selection the shop's first method is used, and the choice can be changed only when
     * the shop offers more than one method.
     */
    fun getReplacementSection(
        shop: KmmShop?,
        selectedMethod: KmmProductReplacementMethodEnum?
    ): KmmCheckoutState.ReplacementSection? {
        return if (shop == null || shop.replacementMethods.isEmpty()) {
            null
        } else {
            val defaultSelection = shop.replacementMethods.first()
            KmmCheckoutState.ReplacementSection(
                title = getStringRes(MR.strings.change_unavailable_product),
                selectedMethod = selectedMethod ?: defaultSelection,
                isChangeable = shop.replacementMethods.size > 1
            )
        }
    }

    /**
     * Builds the tip row with its amounts and description. It is null unless every condition below
     * holds, or when the amounts helper returns null.
     */
    fun getTipSection(
        shop: KmmShop?,
        orderTypeEnum: KmmOrderTypeEnum,
        paymentMethod: KmmPaymentMethod,
        tipInfoModel: KmmExtrasPriceConfigInfo?,
        selectedTip: Int?,
    ): KmmCheckoutState.TipDonationSection? {
        // A tip is offered only for delivery orders paid by credit card in a shop that supports
        // tips and has tip info. Failing any one of these hides the row.
        return if (shop == null || tipInfoModel == null || !shop.supportsTip || orderTypeEnum != KmmOrderTypeEnum.DELIVERY || !paymentMethod.isCreditCard) {
            null
        } else {
            val amounts = KmmTipDonationHelper.getTipDonationAmounts(
                val_amounts = ArrayList(tipInfoModel.amounts ?: arrayListOf()),
                given_amount = selectedTip ?: 0
            ) ?: return null
            KmmCheckoutState.TipDonationSection(
                title = getStringRes(MR.strings.tip),
                description = tipInfoModel.getDescription(),
                isDonationSection = false,
                amounts = amounts
            )
        }
    }

    /**
     * Picks the starting payment method from the stored choice. The checks run in order (cash,
     * card, Edenred), then cash is a fallback, and Unknown covers everything else. A missing shop
     * or an empty stored value gives Unknown at once. A stored value that matches no valid option
     * still falls back to cash when cash is allowed for this order type.
     */
    fun preselectPaymentMethod(
        storedPaymentMethod: String,
        storedCardPan: String,
        usersCards: ArrayList<KmmCard>,
        shop: KmmShop?,
        cardPaymentStatus: KmmCreditCardStatus,
        edenredPaymentStatus: KmmEdenredUserStatus,
        orderType: KmmOrderTypeEnum,
        isEnableCashForTakeaway: Boolean
    ): KmmPaymentMethod {
        return if (shop == null) {
            KmmPaymentMethod.Unknown
        } else if (storedPaymentMethod.isEmpty()) {
            KmmPaymentMethod.Unknown
        } else if (KmmPaymentMethod.isValidCashOption(
                value = storedPaymentMethod,
                acceptsCash = shop.acceptsCash,
                orderTypeEnum = orderType,
                isEnableCashForTakeaway = isEnableCashForTakeaway
            )
        ) {
            // A valid stored cash choice becomes cash, with the shop's POS flag attached.
            KmmPaymentMethod.Cash(shop.acceptsPos)
        } else if (KmmPaymentMethod.isValidCardOption(
                value = storedPaymentMethod,
                cardPaymentAllowed = cardPaymentStatus.paymentAllowed
            )
        ) {
            // A stored card is restored only if the user still has a card with the same PAN.
            // Otherwise the result is Unknown with no fallback to cash, even if the shop accepts
            // cash.
            val card = usersCards.firstOrNull { userCard ->
                userCard.pan == storedCardPan
            }
            if (card != null)
                KmmPaymentMethod.CreditCard(card)
            else KmmPaymentMethod.Unknown
        } else if (KmmPaymentMethod.isValidEdenredOption(
                value = storedPaymentMethod,
                edenredPaymentAllowed = edenredPaymentStatus.paymentAllowed,
                shopAcceptsEdenredPayments = shop.acceptsEdenred
            )
        ) {
            // A valid Edenred choice gives Edenred only for an ACTIVE account. Any other account
            // status gives AddEdenred.
            if (edenredPaymentStatus.accountStatus == KmmEdenredAccountStatusEnum.ACTIVE) {
                KmmPaymentMethod.Edenred
            } else {
                KmmPaymentMethod.AddEdenred
            }
        } else if (((isEnableCashForTakeaway || orderType != KmmOrderTypeEnum.TAKEAWAY) && shop.acceptsCash)) {
            // Fallback cash applies when the order is not takeaway, or when cash for takeaway is
            // enabled, and the shop accepts cash.
            KmmPaymentMethod.Cash(shop.acceptsPos)
        } else KmmPaymentMethod.Unknown
    }
}
