/*
 * Filters, sorts and converts coupon models into what the coupon screens show. The helper object
 * keeps coupons by visibility and availability and passes them to KmmCouponsSortingHelper.
 * convertToUIModel then turns one coupon into a KmmCouponUI whose title, label, code, description
 * and clickability depend on the KmmCouponDestination. Expiration is shown as a millisecond
 * countdown when less than an hour remains, otherwise as a day or hour label. Both calculations
 * are skipped for coupons that are neither available nor unavailable with a reason, or that have
 * no expiration date.
 */
package gr.valdato.kmmsharedmodule.logic.coupons

import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel.BenefitType.LOYALTY_POINTS
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentCampaign.PointsMultiplier
import gr.valdato.kmmsharedmodule.logic.checkout.coupons.claim.KmmClaimCouponUIModel
import gr.valdato.kmmsharedmodule.logic.language.stringRes
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.currentTimeStamp
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafeNullable
import kotlinx.datetime.daysUntil
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmAttributedText
import gr.valdato.kmmsharedmodule.communication.domain.KmmBlock
import gr.valdato.kmmsharedmodule.communication.domain.KmmBlockContent
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponUI
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.addSpace
import gr.valdato.kmmsharedmodule.utils.getIf
import gr.valdato.kmmsharedmodule.utils.removeLanguageAccentMarks
import gr.valdato.kmmsharedmodule.utils.compareDatesByDay
import gr.valdato.kmmsharedmodule.utils.currentLocalDateTime
import gr.valdato.kmmsharedmodule.utils.getDateDifferenceInHoursFrom
import gr.valdato.kmmsharedmodule.utils.getDateDifferenceInSecondsFrom
import gr.valdato.kmmsharedmodule.utils.formatWithEuro

object KmmCouponsHelper {
    /**
     * Filtering runs first, so the sorting helper only ever receives coupons that are visible and
     * whose availability equals isAvailable.
     */
    fun filterAndSort(coupons: List<KmmCouponModel>, isAvailable: Boolean): List<KmmCouponModel> {
        return KmmCouponsSortingHelper.sortCoupons(filterCoupons(coupons, isAvailable).toMutableList())
    }

    /**
     * Checkout only lists available, visible coupons, in the sorting helper's order.
     */
    fun filterAndSortForCheckout(coupons: List<KmmCouponModel>): List<KmmCouponModel> {
        return KmmCouponsSortingHelper.sortCoupons(filterCoupons(coupons, true).toMutableList())
    }

    /**
     * The shop view gets the same available, visible coupons in sorted order.
     */
    fun filterAndSortForShopView(coupons: List<KmmCouponModel>): List<KmmCouponModel> {
        return KmmCouponsSortingHelper.sortCoupons(filterCoupons(coupons, true).toMutableList())
    }

    /**
     * Availability must match exactly, so isAvailable = false yields the visible coupons that are
     * not available, not every coupon.
     */
    fun filterCoupons(
        coupons: List<KmmCouponModel>,
        isAvailable: Boolean
    ): List<KmmCouponModel> {
        return coupons.filter {
            it.shouldBeVisible() && it.available == isAvailable
        }
    }

    // Only coupons expiring within the next 15 days are shown, and only when there are shops
    fun KmmCouponModel.isEligibleToShowInMainView(hasShops: Boolean): Boolean {
        // A missing or unparseable expiration date falls back to -1 and fails the range check. So
        // does a date in the past. A coupon 14 days from expiry passes; one 15 days away does not.
        return isForOrder() &&
                disabledText.isEmpty() &&
                (info?.shouldHideAtHomeView.orFalse().not())
                && (expirationDate.toLocalDateTimeSafeNullable()?.date?.let {
            currentTimeStamp().toLocalDateTimeSafe().date.daysUntil(it)
        } ?: -1).let {
            it >= 0 && it < 15 && hasShops
        }
    }

    /**
     * The points line (both texts and the multiplier) is filled only for LOYALTY_POINTS coupons;
     * for other benefit types all four points fields are null or false.
     */
    fun prepareDataForClaimCouponDialog(
        isForCheckout: Boolean,
        coupon: KmmCouponModel
    ): KmmClaimCouponUIModel {
        // An empty benefitReason becomes a null description, and the button reads OK in checkout
        // and a return title elsewhere.
        return KmmClaimCouponUIModel(
            image = coupon.mobileImage?.toKmmImage(),
            pointContainerShouldBeVisible = coupon.benefitType == LOYALTY_POINTS,
            pointsFirstText = if (coupon.benefitType == LOYALTY_POINTS) strings.claim_coupon_part1.stringRes else null,
            points = if (coupon.benefitType == LOYALTY_POINTS) {
                PointsMultiplier(coupon.loyaltyPoints, null, false)
            } else null,
            pointsSecondText = if (coupon.benefitType == LOYALTY_POINTS) strings.claim_coupon_part2.stringRes else null,
            description = coupon.benefitReason.ifEmpty { null },
            ctaTitle = if (isForCheckout) strings.ok_text.stringRes else strings.return_button_title.stringRes,
        )
    }
}

/**
 * The destination decides which parts vary. The checkout sheet may show the real discount and the
 * code, and the shop view gets disabled-reason text in the description. The default OTHER gets
 * neither.
 */
fun KmmCouponModel.convertToUIModel(
    destination: KmmCouponDestination = KmmCouponDestination.OTHER,
    actualDiscountFromCoupon: Int? = null,
): KmmCouponUI {
    // The real discount replaces the usual title only in the checkout bottom sheet, for an
    // available percentage coupon with a positive discount. A null discount counts as 0 and so
    // never qualifies.
    val shouldShowDiscountAsTitle = destination == KmmCouponDestination.CHECKOUT_BOTTOM_SHEET &&
            ((actualDiscountFromCoupon ?: 0) > 0) &&
            this.doesProvideDiscountPercentage() &&
            this.isAvailable()
    val couponValueTitle =
        if (shouldShowDiscountAsTitle)
            "-${(actualDiscountFromCoupon ?: 0).formatWithEuro(includeEuroSymbol = true)}"
        else this.getValueTitle()
    // In that case the label is the localized discount word with accent marks removed and
    // uppercased, then a space, then "-", the percentage and "%". For example, percentage 10 ends
    // the label with "-10%".
    val couponLabel = if (shouldShowDiscountAsTitle)
        getStringRes(MR.strings.discount).removeLanguageAccentMarks()
            .uppercase().addSpace(end = true) + "-${this.percentage}%"
    else this.getLabelText()
    val extraContentIfForShop =
        this.getDescriptionAttributedTextsForNumberOfShops(
            this.collectionTypes.size,
            this.uniqueEligibleShopName,
            (destination == KmmCouponDestination.SHOP)
        )
    // The code line appears only in the checkout bottom sheet, when the coupon has a non-empty
    // code and the checkout info does not ask to hide it.
    val couponCode = if (destination == KmmCouponDestination.CHECKOUT_BOTTOM_SHEET &&
        this.code.isNotNullOrEmpty() &&
        !this.info?.checkout?.hideCode.orFalse()
    )
        getStringRes(MR.strings.coupon_code_in_view, this.code)
    else null

    // This when is an expression with no else branch, so it covers every State. Live coupons
    // prefer the sub-hour countdown and fall back to the day or hour label. They get no expiration
    // at all when neither applies. Expired and used coupons get a fixed text with the flag set to
    // false.
    val expiration = when (this.state) {
        KmmCouponModel.State.AVAILABLE, KmmCouponModel.State.UNAVAILABLE_WITH_REASON -> {
            val durationInMillis = this.getDurationOfExpirationInOneHourOrNull()
            if (durationInMillis != null) KmmCouponUI.Expiration.DynamicCountDown(durationInMillis)
            else this.getDurationOfExpirationInDaysOrNull()?.let {
                KmmCouponUI.Expiration.Static(it, true)
            }
        }
        KmmCouponModel.State.EXPIRED -> KmmCouponUI.Expiration.Static(getStringRes(MR.strings.coupons_expired), false)
        KmmCouponModel.State.USED -> KmmCouponUI.Expiration.Static(getStringRes(MR.strings.coupons_redeemed), false)
    }
    // Disabled-reason text is requested in shop form only when the destination is SHOP.
    return KmmCouponUI(
        benefitValue = couponValueTitle,
        label = couponLabel,
        description = extraContentIfForShop,
        codeTitle = couponCode,
        disabledText = this.getDisabledReasonText(isForShop = destination == KmmCouponDestination.SHOP),
        expiration = expiration,
        state = this.state,
        isClickable = if (destination == KmmCouponDestination.CHECKOUT_BOTTOM_SHEET || destination == KmmCouponDestination.CHECKOUT_BOTTOM_SHEET) {
            // in checkout the info button is shown only for available coupons
            this.isAvailable()
        } else {
            // Outside checkout, clickability follows whether the coupon has info to show rather
            // than whether it is available.
            this.shouldShowInfo()
        },
        isSelected = this.isSelected,
        color = KmmCouponUI.Colors(
            primaryTextColorLight = info?.primaryTextColorLight.getIf { it.isNotNullOrEmpty() },
            primaryTextColorDark = info?.primaryTextColorDark.getIf { it.isNotNullOrEmpty() },
            primaryTextShadowColorLight = info?.primaryTextShadowColorLight.getIf { it.isNotNullOrEmpty() },
            primaryTextShadowColorDark = info?.primaryTextShadowColorDark.getIf { it.isNotNullOrEmpty() },
            secondaryTextColorLight = info?.secondaryTextColorLight.getIf { it.isNotNullOrEmpty() },
            secondaryTextColorDark = info?.secondaryTextColorDark.getIf { it.isNotNullOrEmpty() },
            backgroundColorLight = info?.backgroundColorLight.getIf { it.isNotNullOrEmpty() },
            backgroundColorDark = info?.backgroundColorDark.getIf { it.isNotNullOrEmpty() },
        )
    )
}

/**
 * Zero is allowed here for expiry, so the sheet can show a finished countdown. That only happens
 * while the state is still available or unavailable with a reason and hasExpired() is true.
 */
fun KmmCouponModel.getCountDownContentForCouponInfoBS() =
    CountDownContentForCouponInfoBS(
        durationOfExpirationInDays = this.getDurationOfExpirationInDaysOrNull(),
        durationOfExpirationInOneHour = this.getDurationOfExpirationInOneHourOrNull(
            returnZeroOnExpiration = true
        )
    )

/**
 * The sheet title joins the value title and the label with one space between them.
 */
fun KmmCouponModel.getCouponInfoBSTitle() =
    this.getValueTitle().addSpace(end = true) + this.getLabelText()

/**
 * Returns the disabled text when shown for a shop, the specific-store text when there is
 * exactly one eligible shop, otherwise the short description with SHOPS_COUNT filled in.
 */
fun KmmCouponModel.getDescriptionAttributedTextsForNumberOfShops(
    shopsCount: Int,
    uniqueEligibleShopName: String?,
    isForShop: Boolean
): KmmAttributedText? {
    // For the shop view, disabled text takes priority over any shop-count text and becomes a
    // single raw block.
    if (isForShop && this.disabledText.isNotEmpty()) {
        return KmmAttributedText(
            arrayListOf(
                KmmBlock(
                    type = KmmBlock.Type.Raw,
                    data = KmmBlockContent(text = this.disabledText)
                )
            )
        )
    }
    // With exactly one eligible shop and a known name, the description names that store instead of
    // showing a count.
    if (shopsCount == 1 && uniqueEligibleShopName.isNotNullOrEmpty()) {
        return KmmAttributedText(
            arrayListOf(
                KmmBlock(
                    type = KmmBlock.Type.Raw,
                    data = KmmBlockContent(
                        text = getStringRes(
                            MR.strings.coupon_specific_store,
                            uniqueEligibleShopName.orEmpty()
                        )
                    )
                )
            )
        )
    }
    // Only the first block whose text contains SHOPS_COUNT is rewritten. Every occurrence inside
    // that block is replaced. With shopsCount 3, "in SHOPS_COUNT shops" becomes "in 3 shops". The
    // rebuilt block keeps its type but carries only the new text.
    val shortDescription = this.info?.shortDescription
    shortDescription?.blocks?.let {
        val shopsCountIndex =
            it.indexOfFirst { block -> block.data?.text?.contains("SHOPS_COUNT").orFalse() }
        if (shopsCountIndex >= 0) {
            val shopsCountObject = it.getOrNull(shopsCountIndex)
            val text =
                shopsCountObject?.data?.text?.replace(
                    oldValue = "SHOPS_COUNT",
                    newValue = shopsCount.toString()
                )
            if (shopsCountObject != null && text != null) {
                (it as MutableList<KmmBlock>)[shopsCountIndex] = KmmBlock(
                    type = shopsCountObject.type,
                    data = KmmBlockContent(text = text)
                )
            }
        }
        // Blocks are returned even when no placeholder was found. The result is null only when
        // there is no short description or it has no blocks.
        return KmmAttributedText(it)
    }
    return null
}

/**
 * The whole-day difference chooses the label. 1 to 14 days gives the day label, for example 3
 * gives it with "3". Day 0 gives the hour label when at least one hour remains. Under an hour, 15
 * or more days, or a negative difference gives null.
 */
fun KmmCouponModel.getDurationOfExpirationInDaysOrNull(): String? {
    return if (this.shouldSkipExpirationCalculations()) {
        null
    } else {
        try {
            val days = compareDatesByDay(this.expirationDate
                .toLocalDateTimeSafe(), currentLocalDateTime(), false)
                .toInt()
            when {
                days in 1..14 -> {
                    getStringRes(MR.strings.coupon_day_label, days.toString())
                }
                // On the expiry day under one hour left yields null here, leaving that span to the
                // countdown from getDurationOfExpirationInOneHourOrNull.
                days == 0 -> {
                    val hours = this.expirationDate
                        .toLocalDateTimeSafe()
                        .getDateDifferenceInHoursFrom(currentLocalDateTime(), roundNegativeValuesAsPositives = false)
                        .toInt()
                    if (hours >= 1) getStringRes(
                        MR.strings.coupon_hour_label,
                        hours.toString()
                    )
                    else null
                }
                else -> {
                    null
                }
            }
        } catch (exception: Exception) {
            // A date that fails to convert or compare gives no label rather than an error.
            null
        }
    }
}

/**
 * The result is in milliseconds and is produced only while 1 to 3599 seconds remain. For example,
 * 1800 seconds gives 30 minutes, which is under 60, so it returns 1,800,000. An hour or more gives
 * null.
 */
fun KmmCouponModel.getDurationOfExpirationInOneHourOrNull(returnZeroOnExpiration: Boolean = false): Long? {
    return if (this.shouldSkipExpirationCalculations()) {
        null
    } else {
        try {
            val seconds = this.expirationDate
                .toLocalDateTimeSafe()
                .getDateDifferenceInSecondsFrom(currentLocalDateTime())
                .toInt()
            val remainingMinutes = (seconds / 60)
            when {
                seconds > 0 && remainingMinutes < 60 -> {
                    seconds * 1000.toLong()
                }
                // This is reached only when the seconds are not positive or an hour or more
                // remains. It gives 0 only if hasExpired() is true and the caller passed
                // returnZeroOnExpiration.
                this.hasExpired() && returnZeroOnExpiration -> {
                    0.toLong()
                }
                else -> {
                    null
                }
            }
        } catch (exception: Exception) {
            // Conversion failures give null, so callers show no countdown.
            null
        }
    }
}

/**
 * Expiration values are computed only for available or unavailable-with-reason coupons that have
 * an expiration date. Every other case returns true and both duration functions give null.
 */
private fun KmmCouponModel.shouldSkipExpirationCalculations(): Boolean = when {
    (this.state != KmmCouponModel.State.AVAILABLE && this.state != KmmCouponModel.State.UNAVAILABLE_WITH_REASON) -> true
    this.expirationDate.isEmpty() -> true
    else -> false
}
