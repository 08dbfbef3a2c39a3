/*
 * Models a coupon and derives its state and benefit kind once, at construction, from its raw
 * fields. BenefitType.getCouponType and State.getState run in the init block, and every later
 * check reads those cached values instead of the raw strings. Price methods work in whole integer
 * units: getDiscountPrice gives the amount taken off, and getFinalDiscountedPrice gives the price
 * left, so for the same inputs the two always add up to the original price. Display helpers pick
 * localized texts, and compareTo sets the coupon list order by priority, state, dates and benefit
 * size.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.KmmDateUtilsCommon
import gr.valdato.kmmsharedmodule.base.utils.formatWholeOrDouble
import gr.valdato.kmmsharedmodule.base.utils.formatWithDot
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.toNegative
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmCouponTypeEnum

import kotlinx.serialization.Serializable

@Serializable
data class KmmCouponModel(
    val mobileImage: KmmImageModel? = null,
    val benefitReason: String = "",
    val benefitTypeString: String = "",
    val loyaltyPoints: Int = 0,
    val percentage: Int = 0,
    val amount: Int = 0,
    val maximumDiscount: Int? = null,
    val code: String = "",
    val minimumPrice: Int? = null,
    val type: KmmCouponTypeEnum? = null,
    val expirationDate: String = "",
    val redemptionDate: String = "",
    val disabledText: String = "",
    val info: KmmCouponInfoModel? = null,
    val available: Boolean = false,
    val dummy: Boolean = false,
    val triggerPromoInitiation: TriggerPromoInitiation? = null,
    val synergy: String? = null,
    val isCombinedWithPointsRedemption: Boolean = false
) : Comparable<KmmCouponModel> {

    /**
     * Set only in init, from disabledText, available and redemptionDate; the fields it reads are
     * vals, so it cannot go stale.
     */
    var state: State = State.AVAILABLE
        private set

    /**
     * Only the init block sets this, so a benefit whose required value is zero is already OTHER
     * here.
     */
    var benefitType: BenefitType = BenefitType.OTHER
        private set

    // Always derived from the other fields, also after deserialization
    init {
        // Property initializers run before this block, so every constructor field is already set
        // when both derivations read them.
        state = State.getState(this)
        benefitType = BenefitType.getCouponType(benefitTypeString, amount, percentage, loyaltyPoints)
    }

    /**
     * Everything except code keeps its default, so the empty benefitTypeString gives OTHER and the
     * empty dates with available false give EXPIRED.
     */
    constructor(code: String) : this(
        benefitReason = "",
        benefitTypeString = "",
        code = code,
        expirationDate = "",
        redemptionDate = "",
        disabledText = ""
    )

    /**
     * Caps the fixed discount at the price, e.g. amount 500 on price 300 gives 300, so the final
     * price becomes 0 rather than -200.
     */
    private fun getDiscountFixed(originalPrice: Int): Int {
        return if (amount > originalPrice) originalPrice else amount
    }

    private fun getFinalPriceWithDiscountFixed(originalPrice: Int): Int {
        return originalPrice - getDiscountFixed(originalPrice)
    }

    private fun getFinalPriceWithPercentageDiscount(originalPrice: Int): Int {
        return originalPrice - getPercentageDiscount(originalPrice)
    }

    /**
     * Integer math truncates, e.g. price 1999 at 15% gives 29985 / 100 = 299. A null or zero
     * maximumDiscount means no cap; a cap of 200 would turn 299 into 200.
     */
    private fun getPercentageDiscount(originalPrice: Int): Int {
        if (percentage == 0) return 0
        var discount = originalPrice * percentage / 100
        val maximumDiscount = maximumDiscount ?: 0
        if (maximumDiscount > 0 && discount > maximumDiscount) discount = maximumDiscount
        return discount
    }

    /**
     * With the flag off this returns loyaltyPoints even when it is zero. With it on, it returns
     * the first positive value of amount, percentage and points, so the unit of the result depends
     * on which one matched.
     */
    private fun getPersonalisedCampaignCouponValue(sendPersonalisedCampaignsToOrder: Boolean): Int {
        return when {
            !sendPersonalisedCampaignsToOrder -> loyaltyPoints
            amount > 0 -> amount
            percentage > 0 -> percentage
            loyaltyPoints > 0 -> loyaltyPoints
            else -> 0
        }
    }

    /**
     * Points win over a money discount when both are set.
     */
    private fun getPersonalisedText(discount: Int): String {
        return when {
            loyaltyPoints > 0 -> getStringRes(MR.strings.you_redeem_coupon_and_earn_points, code, loyaltyPoints.formatWithDot())
            discount > 0 -> getStringRes(MR.strings.you_redeem_coupon_and_earn, code, discount.formatWholeOrDouble(withCurrency = true))
            else -> getStringRes(MR.strings.you_redeem_coupon_and_win, code)
        }
    }

    /**
     * Tie-breaker for compareTo; personalised campaigns and OTHER weigh 0 and sort after the
     * weighted kinds.
     */
    private val weight: Int
        get() = when (benefitType) {
            BenefitType.LOYALTY_POINTS -> 1
            BenefitType.DISCOUNT_PERCENTAGE -> 2
            BenefitType.DISCOUNT_FIXED -> 3
            else -> 0
        }

    /**
     * Returns true only for LOYALTY_POINTS, because getCouponType already guarantees a positive
     * value for both discount kinds, which makes isForOrder true for them.
     */
    fun checkForRedemption(): Boolean {
        if (benefitType == BenefitType.OTHER) return false
        return !isForOrder()
    }

    /**
     * The unit differs by kind: points, a fixed currency amount, or a percent number. It is not a
     * price.
     */
    fun getCouponValue(sendPersonalisedCampaignsToOrder: Boolean): Int {
        return when (benefitType) {
            BenefitType.LOYALTY_POINTS -> loyaltyPoints
            BenefitType.PERSONALISED_CAMPAIGN -> getPersonalisedCampaignCouponValue(sendPersonalisedCampaignsToOrder)
            BenefitType.DISCOUNT_FIXED -> amount
            BenefitType.DISCOUNT_PERCENTAGE -> percentage
            BenefitType.OTHER -> 0
        }
    }

    /**
     * Returns the amount to subtract, not the new price. A personalised campaign uses fixed amount
     * before percentage, and only when the flag is on.
     */
    fun getDiscountPrice(originalPrice: Int, sendPersonalisedCampaignsToOrder: Boolean): Int {
        when (benefitType) {
            BenefitType.LOYALTY_POINTS -> return 0
            BenefitType.PERSONALISED_CAMPAIGN -> {
                if (!sendPersonalisedCampaignsToOrder) return 0
                if (amount > 0) return getDiscountFixed(originalPrice)
                if (percentage > 0) return getPercentageDiscount(originalPrice)
                return 0
            }
            BenefitType.DISCOUNT_FIXED -> return getDiscountFixed(originalPrice)
            BenefitType.DISCOUNT_PERCENTAGE -> return getPercentageDiscount(originalPrice)
            BenefitType.OTHER -> return 0
        }
    }

    /**
     * A non-empty alternativeText overrides everything else. An empty code falls back to the
     * generic earned-discount text with no code.
     */
    fun getDiscountText(discount: Int): String {
        if (info?.alternativeText.isNullOrEmpty().not()) {
            return info?.alternativeText.orEmpty()
        }
        if (code.isEmpty()) return getStringRes(MR.strings.earned_discount, discount.formatWholeOrDouble(withCurrency = true))
        return when {
            benefitType == BenefitType.PERSONALISED_CAMPAIGN -> getPersonalisedText(discount)
            benefitType == BenefitType.DISCOUNT_PERCENTAGE || benefitType == BenefitType.DISCOUNT_FIXED -> getStringRes(MR.strings.you_redeem_coupon_and_earn, code, discount.formatWholeOrDouble(withCurrency = true))
            else -> getStringRes(MR.strings.you_redeem_coupon_and_win, code)
        }
    }

    /**
     * Follows the same branches as getDiscountPrice, so loyalty points, OTHER and a personalised
     * campaign with the flag off leave the price unchanged.
     */
    fun getFinalDiscountedPrice(originalPrice: Int, sendPersonalisedCampaignsToOrder: Boolean): Int {
        when (benefitType) {
            BenefitType.PERSONALISED_CAMPAIGN -> {
                if (!sendPersonalisedCampaignsToOrder) return originalPrice
                if (amount > 0) return getFinalPriceWithDiscountFixed(originalPrice)
                if (percentage > 0) return getFinalPriceWithPercentageDiscount(originalPrice)
                return originalPrice
            }
            BenefitType.DISCOUNT_FIXED -> return getFinalPriceWithDiscountFixed(originalPrice)
            BenefitType.DISCOUNT_PERCENTAGE -> return getFinalPriceWithPercentageDiscount(originalPrice)
            else -> return originalPrice
        }
    }

    fun isDFY(): Boolean {
        // A null type gives false.
        return type?.isDFU().orFalse()
    }

    /**
     * Personalised campaigns count as order coupons even when amount and percentage are both zero.
     */
    fun isForOrder(): Boolean {
        if (benefitType == BenefitType.DISCOUNT_FIXED && amount > 0) {
            return true
        }
        if (benefitType == BenefitType.DISCOUNT_PERCENTAGE && percentage > 0) {
            return true
        }
        return benefitType == BenefitType.PERSONALISED_CAMPAIGN
    }

    fun minPriceReached(cartPriceWithBags: Int): Boolean {
        // A null minimum counts as 0, so any non-negative cart total passes.
        return cartPriceWithBags >= (this.minimumPrice ?: 0)
    }

    /**
     * Each kind needs its own texts: loyalty points need shortDescription, and personalised
     * campaigns need both primaryText and secondaryText.
     */
    fun shouldBeVisible(): Boolean {
        if (benefitType == BenefitType.OTHER) return false
        if (info == null) {
            return false
        }
        if (benefitType == BenefitType.LOYALTY_POINTS && info.shortDescription.isEmpty()) return false
        if (benefitType == BenefitType.PERSONALISED_CAMPAIGN && info.primaryText.isEmpty()) return false
        if (benefitType == BenefitType.PERSONALISED_CAMPAIGN && info.secondaryText.isEmpty()) return false
        return true
    }

    fun shouldPreselectCoupon(): Boolean {
        return state == State.AVAILABLE && info?.checkoutPreselected == true
    }

    fun shouldShowInfo(): Boolean {
        // Expired and used coupons never show info.
        if (state != State.AVAILABLE && state != State.UNAVAILABLE_WITH_REASON) return false
        if (info == null) return false
        return info.detailsDescription != null
    }

    /**
     * Higher priority sorts first, and a missing info counts as priority 0. Used coupons come
     * before expired ones. Two used coupons, or two expired ones, pass their dates to
     * compareDatesByDay in swapped order compared with the general expiration branch, which
     * reverses that order. For the final tie-break, a higher weight comes first, and within the
     * same kind the larger value does. For example, fixed amounts 500 and 300 give 300 - 500 =
     * -200, so the 500 coupon sorts first.
     */
    override fun compareTo(other: KmmCouponModel): Int {
        if ((info?.priority ?: 0) != (other.info?.priority ?: 0)) {
            return (other.info?.priority ?: 0) - (info?.priority ?: 0)
        } else if (state == State.USED && other.state == State.USED && redemptionDate != other.redemptionDate) {
            return KmmDateUtilsCommon().compareDatesByDay(other.redemptionDate, redemptionDate)
        } else if (this.state == State.USED && other.state == State.EXPIRED) {
            return 1.toNegative()
        } else if (this.state == State.EXPIRED && other.state == State.USED) {
            return 1
        } else if (this.state == State.EXPIRED && other.state == State.EXPIRED && this.expirationDate != other.expirationDate) {
            return KmmDateUtilsCommon().compareDatesByDay(other.expirationDate, this.expirationDate)
        } else if (this.expirationDate != other.expirationDate) {
            return KmmDateUtilsCommon().compareDatesByDay(this.expirationDate, other.expirationDate)
        } else {
            val weight = this.weight
            val otherWeight = other.weight
            if (weight == otherWeight) {
                if (weight == 1) {
                    return other.loyaltyPoints - this.loyaltyPoints
                } else if (weight == 2) {
                    return other.percentage - this.percentage
                } else if (weight == 3) {
                    return other.amount - this.amount
                }
            }
            // Also reached when both weights are 0, which returns 0, so those coupons count as
            // equal.
            return otherWeight - weight
        }
    }

    @Serializable
    data class TriggerPromoInitiation(
        val type: String? = null,
        val name: String? = null
    )

    /**
     * The value strings are the raw benefitTypeString values that getCouponType matches.
     */
    enum class BenefitType(val value: String) {
        DISCOUNT_FIXED("DISCOUNT_FIXED"),
        LOYALTY_POINTS("LOYALTY_POINTS"),
        PERSONALISED_CAMPAIGN("PERSONALISED_CAMPAIGN"),
        DISCOUNT_PERCENTAGE("DISCOUNT_PERCENTAGE"),
        OTHER("OTHER");

        companion object {
            /**
             * A kind whose value is not positive falls to OTHER, e.g. "DISCOUNT_FIXED" with amount
             * 0. PERSONALISED_CAMPAIGN needs no value. A null or unknown string gives OTHER.
             */
            fun getCouponType(
                value: String?,
                amount: Int,
                percentage: Int,
                loyaltyPoints: Int
            ): BenefitType {
                return when (value) {
                    DISCOUNT_FIXED.value -> if (amount > 0) DISCOUNT_FIXED else OTHER
                    LOYALTY_POINTS.value -> if (loyaltyPoints > 0) LOYALTY_POINTS else OTHER
                    PERSONALISED_CAMPAIGN.value -> PERSONALISED_CAMPAIGN
                    DISCOUNT_PERCENTAGE.value -> if (percentage > 0) DISCOUNT_PERCENTAGE else OTHER
                    else -> OTHER
                }
            }
        }
    }

    enum class State {
        AVAILABLE,
        UNAVAILABLE_WITH_REASON,
        EXPIRED,
        USED;

        companion object {
            /**
             * The order of checks matters: a non-empty disabledText wins even when available is
             * true. A coupon that is not available and has no redemptionDate counts as EXPIRED
             * whatever its expirationDate says.
             */
            fun getState(couponModel: KmmCouponModel): State {
                return when {
                    couponModel.disabledText.isNotEmpty() -> UNAVAILABLE_WITH_REASON
                    couponModel.available -> AVAILABLE
                    couponModel.redemptionDate.isNotEmpty() -> USED
                    else -> EXPIRED
                }
            }
        }
    }
}
