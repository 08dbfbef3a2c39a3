/*
 * Models one coupon as deserialized from the backend, with a default for every field. It derives a
 * lifecycle state and a benefit type once, in the constructor. All discount math, display text,
 * visibility checks and sort order branch on those two derived values. Neither value has a public
 * setter and both are read only from constructor vals, so they stay fixed for the object's life;
 * copy() creates a new instance and derives them again. Text comes from MR string resources
 * through getStringRes.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel.BenefitType.Companion.getCouponType
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel.BenefitType.DISCOUNT_FIXED
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel.BenefitType.DISCOUNT_PERCENTAGE
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel.BenefitType.LOYALTY_POINTS
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel.BenefitType.OTHER
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel.BenefitType.PERSONALISED_CAMPAIGN
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel.State.AVAILABLE
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel.State.UNAVAILABLE_WITH_REASON
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.KmmDateUtilsCommon
import gr.valdato.kmmsharedmodule.utils.currentLocalDateTime
import gr.valdato.kmmsharedmodule.utils.formatWholeOrDouble
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.getIf
import gr.valdato.kmmsharedmodule.utils.isThisTimestampBefore
import gr.valdato.kmmsharedmodule.utils.isWholeNumber
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.removeLanguageAccentMarks
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.utils.toNegative
import gr.valdato.kmmsharedmodule.utils.toTimestamp
import gr.valdato.kmmsharedmodule.utils.enums.KmmCouponTypeEnum
import kotlinx.serialization.Serializable

@Serializable
data class KmmCouponModel(
    val mobileImage: KmmImageModel? = null,
    val benefitReason: String = "",
    private val benefitTypeString: String = "", //DISCOUNT_PERCENTAGE, DISCOUNT_FIXED, LOYALTY_POINTS
    val loyaltyPoints: Int = 0,
    val percentage: Int = 0,
    val amount: Int = 0,
    private val maximumDiscount: Int? = null,
    val code: String = "",
    val minimumPrice: Int? = null,
    private val type: KmmCouponTypeEnum? = null,
    val expirationDate: String = "",
    val redemptionDate: String = "",
    val disabledText: String = "",
    val info: KmmCouponInfoModel? = null,
    val available: Boolean = false,
    val dummy: Boolean = false,
    val triggerPromoInitiation: TriggerPromoInitiation? = null,
    val synergy: String? = null,
    val isCombinedWithPointsRedemption: Boolean = false,
    val isSelected: Boolean = false,
    val collectionTypes: List<Int> = arrayListOf(),
    val uniqueEligibleShopName: String? = null,
    val activationFee: Int = 0,
    private val redemptionConditions: String? = null,
) : Comparable<KmmCouponModel> {

    enum class State {

        AVAILABLE,

        UNAVAILABLE_WITH_REASON,

        EXPIRED, USED;

        companion object {
            /**
             * The checks run in a fixed order, so a non-empty disabledText wins even when
             * available is true. For example, available=true with disabledText="x" gives
             * UNAVAILABLE_WITH_REASON. A coupon that is not available and has a redemptionDate is
             * USED. Anything else falls through to EXPIRED.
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

    @Serializable
    data class TriggerPromoInitiation(
        val type: String? = null,
        val name: String? = null
    )

    /**
     * Each value string is the same as the constant's name, so a raw backend string matches
     * exactly one entry.
     */
    enum class BenefitType(val value: String) {

        DISCOUNT_FIXED("DISCOUNT_FIXED"),

        LOYALTY_POINTS("LOYALTY_POINTS"),

        PERSONALISED_CAMPAIGN("PERSONALISED_CAMPAIGN"),

        DISCOUNT_PERCENTAGE("DISCOUNT_PERCENTAGE"),

        OTHER("OTHER");

        companion object {
            /**
             * A null or unknown string gives OTHER. A known type whose own quantity is zero or
             * negative is also lowered to OTHER; for example, "DISCOUNT_FIXED" with amount=0 gives
             * OTHER. PERSONALISED_CAMPAIGN is kept no matter what the numbers are. Because of
             * this, a DISCOUNT_FIXED result always has amount>0, and the same holds for the
             * percentage and points cases.
             */
            fun getCouponType(value: String?, amount: Int, percentage: Int, loyaltyPoints: Int): BenefitType {
                return when (value) {
                    DISCOUNT_FIXED.value ->
                        if (amount > 0)
                            DISCOUNT_FIXED
                        else
                            OTHER
                    LOYALTY_POINTS.value ->
                        if (loyaltyPoints > 0)
                            LOYALTY_POINTS
                        else
                            OTHER
                    PERSONALISED_CAMPAIGN.value -> PERSONALISED_CAMPAIGN
                    DISCOUNT_PERCENTAGE.value ->
                        if (percentage > 0)
                            DISCOUNT_PERCENTAGE
                        else
                            OTHER
                    else -> OTHER
                }
            }
        }

    }

    /**
     * The initial AVAILABLE is a placeholder that init overwrites straight away.
     */
    var state: State = AVAILABLE
        private set

    var benefitType: BenefitType = OTHER
        private set

    /**
     * Initializers and init blocks run in source order. This block must come after the state and
     * benefitType declarations, or their initial values would overwrite what it computes.
     */
    init {
        state = State.getState(this)
        benefitType = getCouponType(
            value = benefitTypeString,
            amount = amount,
            percentage = percentage,
            loyaltyPoints = loyaltyPoints
        )
    }

    /**
     * Ranks benefit types for compareTo: fixed 3, percentage 2, points 1, all others 0.
     */
    private val weight
        get() = when (benefitType) {
            DISCOUNT_FIXED -> 3
            DISCOUNT_PERCENTAGE -> 2
            LOYALTY_POINTS -> 1
            else -> 0
        }

    /**
     * Caps the fixed discount at the price. For example, amount 500 on price 300 gives 300.
     */
    private fun getDiscountFixed(originalPrice: Int): Int =
        if (amount > originalPrice)
            originalPrice
        else amount

    /**
     * A discount that divides evenly by 100 gets zero fraction digits; any other gets two. For
     * example, 500 gives 0 digits and 550 gives 2.
     */
    private fun getFormattedDiscount(discount: Int): String = getStringRes(
        MR.strings.you_redeem_coupon_and_earn,
        code,
        discount.formatWholeOrDouble(
            maxDigits = if ((discount / 100.0).isWholeNumber()) 0 else 2,
            includeEuroSymbol = true
        )
    )

    /**
     * Integer division truncates the result. For example, price 1999 at 15% gives 29985/100 = 299.
     * A positive maximumDiscount caps the result, so a cap of 200 turns 299 into 200. A null or
     * zero cap means no limit.
     */
    private fun getPercentageDiscount(originalPrice: Int): Int {
        if (percentage == 0) return 0
        val fixedDiscount: Int = originalPrice * percentage / 100
        // Elvis binds tighter than >, so this reads as (maximumDiscount ?: 0) > 0.
        val limitDiscount: Int = if (maximumDiscount ?: 0 > 0) maximumDiscount ?: 0 else fixedDiscount
        return if (fixedDiscount > limitDiscount) return limitDiscount else fixedDiscount
    }

    /**
     * Loyalty points take precedence over a money discount. When both are zero, the generic "win"
     * text is used.
     */
    private fun getPersonalisedText(discount: Int): String = when {
        loyaltyPoints > 0 -> getStringRes(
            MR.strings.you_redeem_coupon_and_earn_points,
            code,
            loyaltyPoints.formatWithDot()
        )
        discount > 0 -> getStringRes(
            MR.strings.you_redeem_coupon_and_earn,
            code,
            discount.formatWholeOrDouble(
                includeEuroSymbol = true
            )
        )
        else -> getStringRes(MR.strings.you_redeem_coupon_and_win, code)
    }

    /**
     * isForOrder is true for every fixed, percentage and personalised coupon that can exist after
     * init. So this returns true only for LOYALTY_POINTS.
     */
    fun checkForRedemption(): Boolean =
        if (benefitType == OTHER)
            false
        else
            !isForOrder()

    /**
     * For DISCOUNT_PERCENTAGE the percentage>0 check always holds after init. It only matters for
     * PERSONALISED_CAMPAIGN.
     */
    fun doesProvideDiscountPercentage(): Boolean =
        benefitType == DISCOUNT_PERCENTAGE && percentage > 0
                || benefitType == PERSONALISED_CAMPAIGN && percentage > 0

    /**
     * In a shop context, coupons that carry their own reason return null instead of the text.
     */
    fun getDisabledReasonText(isForShop: Boolean) =
        if (state == UNAVAILABLE_WITH_REASON && isForShop) null else disabledText.getIf(KmmCouponModelGetDisabledReasonTextClosure)

    /**
     * Returns the discount amount, not the reduced price. For personalised campaigns a positive
     * amount is preferred over a percentage. For example, amount 300 with 10% uses the fixed path.
     */
    fun getDiscountPrice(originalPrice: Int): Int =
        when (benefitType) {
            DISCOUNT_FIXED -> getDiscountFixed(originalPrice)
            DISCOUNT_PERCENTAGE -> getPercentageDiscount(originalPrice)
            PERSONALISED_CAMPAIGN -> {
                when {
                    amount > 0 -> {
                        getDiscountFixed(originalPrice)
                    }
                    percentage > 0 -> {
                        getPercentageDiscount(originalPrice)
                    }
                    else -> 0
                }
            }
            LOYALTY_POINTS, OTHER -> 0
        }

    /**
     * Priority order: explicit alternative text, then a code-less generic text, then the DFY
     * wording, then text chosen by benefit type.
     */
    fun getDiscountText(discount: Int): String = when {
        info?.alternativeText?.isNotEmpty() == true -> info.alternativeText
        code.isEmpty() -> getStringRes(
            MR.strings.earned_discount,
            discount.formatWholeOrDouble(
                includeEuroSymbol = true
            )
        )
        isDFY() -> getStringRes(
            MR.strings.you_redeem_magenta_coupon_and_earn,
            code,
            discount.formatWholeOrDouble(
                includeEuroSymbol = true
            )
        )
        else -> when (benefitType) {
            PERSONALISED_CAMPAIGN -> getPersonalisedText(discount)
            DISCOUNT_PERCENTAGE,
            DISCOUNT_FIXED,
                -> {
                getFormattedDiscount(discount)
            }
            else -> getStringRes(MR.strings.you_redeem_coupon_and_win, code)
        }
    }

    /**
     * secondaryText from info overrides the type-based label. Labels are stripped of accents and
     * upper-cased.
     */
    fun getLabelText(): String =
        if (info?.secondaryText?.isNotEmpty() == true)
            info.secondaryText ?: ""
        else when (benefitType) {
            DISCOUNT_PERCENTAGE, DISCOUNT_FIXED -> getStringRes(MR.strings.discount)
                .removeLanguageAccentMarks().uppercase()
            LOYALTY_POINTS -> getStringRes(MR.strings.points)
                .removeLanguageAccentMarks().uppercase()
            else -> ""
        }

    /**
     * Dummy coupons show a string built from synergy instead of their real code.
     */
    fun getMaskedCode(): String = if (dummy) "dummy$synergy" else code

    fun getValueTitle(): String =
        if (info?.primaryText?.isNotEmpty() == true) {
            info.primaryText ?: ""
        } else when (benefitType) {
            // minDigits = 2 always shows the fraction part of the fixed amount.
            DISCOUNT_FIXED -> "-${amount.formatWholeOrDouble(minDigits = 2, includeEuroSymbol = true)}"
            DISCOUNT_PERCENTAGE -> "-$percentage%"
            LOYALTY_POINTS -> loyaltyPoints.formatWithDot()
            else -> ""
        }

    /**
     * Compares the parsed expiration date with the current local time, with both turned into
     * timestamps.
     */
    fun hasExpired(): Boolean = expirationDate.toLocalDateTimeSafe().toTimestamp().isThisTimestampBefore(
        currentLocalDateTime().toTimestamp()
    )

    fun isAvailable() = state == AVAILABLE

    /**
     * A null type counts as not DFY.
     */
    fun isDFY(): Boolean = type?.isDFU().orFalse()

    fun isForOrder(): Boolean =
        when {
            benefitType == DISCOUNT_FIXED && amount > 0 -> true
            benefitType == DISCOUNT_PERCENTAGE && percentage > 0 -> true
            benefitType == PERSONALISED_CAMPAIGN -> true
            else -> false
        }

    /**
     * A null minimumPrice means a threshold of 0.
     */
    fun minPriceReached(cartPriceWithBags: Int): Boolean =
        cartPriceWithBags >= (minimumPrice ?: 0)

    /**
     * Checks run in order, so OTHER and a null info hide the coupon before any type-specific rule
     * runs.
     */
    fun shouldBeVisible(): Boolean = when {
        benefitType == OTHER -> false
        info == null -> false
        // Points coupons need a non-empty block list in shortDescription. A null at any step
        // counts as hidden.
        benefitType == LOYALTY_POINTS -> info.shortDescription?.blocks?.isNotEmpty() ?: false
        // Personalised campaigns need both primaryText and secondaryText to be non-empty to be
        // shown.
        benefitType == PERSONALISED_CAMPAIGN && info.primaryText.isEmpty() -> false
        benefitType == PERSONALISED_CAMPAIGN -> {
            info.secondaryText.isNotEmpty()
        }
        else -> true
    }

    fun shouldPreselectCoupon(): Boolean =
        when {
            // Preselection needs an AVAILABLE state; a coupon with a disabled reason is never
            // preselected.
            isAvailable() && info?.checkout?.preselected == true -> true
            else -> false
        }

    fun shouldShowInfo(): Boolean =
        when {
            // USED and EXPIRED coupons never show info.
            state != AVAILABLE && state != UNAVAILABLE_WITH_REASON -> false
            info == null -> false
            info.detailsDescription == null -> false
            else -> true
        }

    /**
     * Higher priority sorts first because the result is other minus this. For example, priority 5
     * against 2 gives 2-5 = -3, so the 5 comes first. A missing priority counts as 0.
     */
    override fun compareTo(other: KmmCouponModel): Int = when {
        // If they have a different priority use this as sorting criteria
        (this.info?.priority ?: 0) != (other.info?.priority ?: 0) -> {
            (other.info?.priority ?: 0).minus(this.info?.priority ?: 0)
        }
        // If they both are used coupons show the newest one first
        this.state == State.USED && other.state == State.USED && this.redemptionDate != other.redemptionDate -> {
            KmmDateUtilsCommon().compareDatesByDay(other.redemptionDate, this.redemptionDate)
        }
        this.state == State.USED && other.state == State.EXPIRED -> 1.toNegative()
        // Expired coupons go after used ones; this mirrors the branch above.
        this.state == State.EXPIRED && other.state == State.USED -> 1
        // If they both are expired coupons show the most recently expired first
        this.state == State.EXPIRED && other.state == State.EXPIRED && this.expirationDate != other.expirationDate -> {
            KmmDateUtilsCommon().compareDatesByDay(other.expirationDate, this.expirationDate)
        }
        // If they have a different expiration date period use this as sorting criteria
        this.expirationDate != other.expirationDate -> {
            // The arguments are in the opposite order to the expired branch, so coupons that are
            // neither both used nor both expired sort in the reverse date direction.
            KmmDateUtilsCommon().compareDatesByDay(this.expirationDate, other.expirationDate)
        }
        // If they have the same expiration date and are both point coupons sort them by higher amount of points
        this.weight == other.weight && this.weight == 1 -> {
            // Same expiration date and both points coupons: more points sorts first. For example,
            // 200 against 500 gives 300, so the 500 coupon leads.
            other.loyaltyPoints.minus(this.loyaltyPoints)
        }
        // If they have the same expiration date and are both percentage coupons sort them by higher amount discount first
        this.weight == other.weight && this.weight == 2 -> {
            other.percentage.minus(this.percentage)
        }
        // If they have the same expiration date and are both fixed amount coupons sort them by higher amount discount first
        this.weight == other.weight && this.weight == 3 -> {
            other.amount.minus(this.amount)
        }
        else -> other.weight.minus(this.weight)
    }

}
