/*
 * Builds the display texts for one coupon from a KmmCouponModel and two flags. Every text is
 * computed once in init and has a private setter, so the values stay fixed after construction.
 * init copies the state first, because the sub-description and the shop-related texts branch on
 * it. Each date text formats the stored timestamp twice: first with the seconds pattern, to see
 * whether the time is exactly end of day, and then with the short or regular pattern that this
 * check selects.
 */
package gr.valdato.kmmsharedmodule.logic.coupons

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.KmmDateUtils
import gr.valdato.kmmsharedmodule.utils.formatWholeOrDouble
import gr.valdato.kmmsharedmodule.utils.formatWithDot

import kotlinx.serialization.Serializable

@Serializable
data class KmmCouponUIModel(
    val couponModel: KmmCouponModel,
    val isForShop: Boolean = false,
    val isSelected: Boolean = false,
) {
    var topLeftLogo: KmmImageModel? = null
        private set

    var valueTitle: String = ""
        private set
    var valueSubTitle: String = ""
        private set

    var description: String = ""
        private set

    var subDescription: String = ""
        private set

    /**
     * Null for a shop coupon that is UNAVAILABLE_WITH_REASON, because in that case subDescription
     * already shows disabledText.
     */
    var disabledReasonText: String? = null
        private set


    var termsText: String = ""
        private set

    var state: KmmCouponModel.State = KmmCouponModel.State.AVAILABLE
        private set

    var codeTitle: String = ""
        private set

    init {
        // This must run before setSubDescription. Otherwise the when in setSubDescription would
        // always see the default AVAILABLE.
        state = couponModel.state

        topLeftLogo = couponModel.info?.logo

        setValueTitle()
        setValueSubTitle()

        // The short description's blocks as plain text, a blank line between blocks
        description = couponModel.info?.shortDescription?.blocks?.joinToString("\n\n") { it.data?.text.orEmpty() } ?: ""
        setSubDescription()

        // Example: UNAVAILABLE_WITH_REASON with isForShop true gives null. The same state with
        // isForShop false, or any other state, gives disabledText.
        disabledReasonText = if (!(state == KmmCouponModel.State.UNAVAILABLE_WITH_REASON && isForShop)) {
            couponModel.disabledText
        }else null

        // An empty code gives an empty title, so no code label is formatted.
        codeTitle = if (couponModel.code.isEmpty()) ""
        else getStringRes(MR.strings.coupon_code_in_view,couponModel.code)

        // Empty in the same shop and unavailable case that sets disabledReasonText to null. Every
        // other combination gets the terms string.
        termsText = if (isForShop && state == KmmCouponModel.State.UNAVAILABLE_WITH_REASON) ""
        else getStringRes(MR.strings.terms_apply)
    }

    private fun setSubDescription() {
        subDescription = when (state) {
            KmmCouponModel.State.AVAILABLE -> {
                // The inner call formats with LARGE_PATTERN only so getPattern can read the
                // seconds. A time of 23:59:59 picks "dd/MM/yy", and any other time picks
                // "dd/MM/yy, HH:mm". If the inner call returns null, the fallback is
                // REGULAR_PATTERN itself, which never ends with END_OF_DAY, so Regular is chosen.
                // If the outer call returns null, the text becomes the no_expiry string.
                KmmDateUtils().getFormattedDate(
                    couponModel.expirationDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    getPattern(
                        KmmDateUtils().getFormattedDate(
                            couponModel.expirationDate,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            LARGE_PATTERN
                        ) ?: DatePatternsEnum.Regular.pattern()
                    ).pattern()
                )?.let { getStringRes(MR.strings.until, it) } ?: getStringRes(MR.strings.no_expiry)
            }

            KmmCouponModel.State.UNAVAILABLE_WITH_REASON -> {
                if (isForShop) {
                    // A shop coupon shows its disabled reason in place of the expiry date.
                    couponModel.disabledText
                } else {
                    KmmDateUtils().getFormattedDate(
                        couponModel.expirationDate,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        getPattern(
                            KmmDateUtils().getFormattedDate(
                                couponModel.expirationDate,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                LARGE_PATTERN
                            ) ?: DatePatternsEnum.Regular.pattern()
                        ).pattern()
                    )?.let { getStringRes(MR.strings.until, it) } ?: getStringRes(MR.strings.no_expiry)
                }
            }

            // Uses the redemption date, not the expiration date. There is no fallback string here,
            // so an unformattable date leaves the text empty.
            KmmCouponModel.State.USED -> {
                var text = ""
                val redeemedOnText =
                    KmmDateUtils().getFormattedDate(
                        couponModel.redemptionDate,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        getPattern(
                            KmmDateUtils().getFormattedDate(
                                couponModel.redemptionDate,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                LARGE_PATTERN
                            ) ?: DatePatternsEnum.Regular.pattern()
                        ).pattern()
                    )?.let { getStringRes(MR.strings.redeemed_on, it) }
                if (redeemedOnText != null) text = redeemedOnText
                text
            }

            // Same two-step date selection as the other branches, applied to the expiration date.
            // The text is empty when formatting returns null.
            KmmCouponModel.State.EXPIRED -> {
                var text = ""
                    val expiredOnText =
                        KmmDateUtils().getFormattedDate(
                            couponModel.expirationDate,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            getPattern(
                                KmmDateUtils().getFormattedDate(
                                    couponModel.expirationDate,
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                    LARGE_PATTERN
                                ) ?: DatePatternsEnum.Regular.pattern()
                            ).pattern()
                        )?.let { getStringRes(MR.strings.expired_on, it) }
                    if (expiredOnText != null) text = expiredOnText
                text
            }
        }
    }

    private fun setValueTitle() {
        // A non-empty primaryText always wins. Otherwise the benefit type decides the text, for
        // example DISCOUNT_PERCENTAGE with percentage 15 gives "15%". Other benefit types give an
        // empty string.
        valueTitle = if (couponModel.info?.primaryText.isNullOrEmpty()) {
            if (couponModel.benefitType == KmmCouponModel.BenefitType.DISCOUNT_FIXED) {
                couponModel.amount.formatWholeOrDouble(maxDigits = 2, includeEuroSymbol = true)
            } else if (couponModel.benefitType == KmmCouponModel.BenefitType.DISCOUNT_PERCENTAGE) {
                "${couponModel.percentage}%"
            } else if (couponModel.benefitType == KmmCouponModel.BenefitType.LOYALTY_POINTS) {
                couponModel.loyaltyPoints.formatWithDot()
            } else ""
        } else couponModel.info?.primaryText ?: ""
    }

    private fun setValueSubTitle() {
        // A non-empty secondaryText always wins. Otherwise both discount types share the discount
        // label, and loyalty points get the points label.
        valueSubTitle = if (couponModel.info?.secondaryText.isNullOrEmpty()) {
            if (couponModel.benefitType == KmmCouponModel.BenefitType.DISCOUNT_PERCENTAGE || couponModel.benefitType == KmmCouponModel.BenefitType.DISCOUNT_FIXED)
                getStringRes(MR.strings.discount)
            else if (couponModel.benefitType == KmmCouponModel.BenefitType.LOYALTY_POINTS) getStringRes(
                MR.strings.points
            )
            else ""
        } else couponModel.info?.secondaryText ?: ""
    }

    // Dates that end at the end of the day are shown without a time part
    private fun getPattern(string: String): DatePatternsEnum {
        // The argument is expected to be text already formatted with LARGE_PATTERN, so its last
        // eight characters are the time including seconds.
        return if (string.endsWith(END_OF_DAY))
            DatePatternsEnum.Small
        else DatePatternsEnum.Regular
    }

    companion object {
        private const val SMALL_PATTERN = "dd/MM/yy"
        private const val REGULAR_PATTERN = "dd/MM/yy, HH:mm"
        private const val LARGE_PATTERN = "dd/MM/yy, HH:mm:ss"
        /**
         * Compared only against the tail of a LARGE_PATTERN result, never against the raw
         * timestamp.
         */
        private const val END_OF_DAY = "23:59:59"

        /**
         * Only these two patterns are used for shown dates. LARGE_PATTERN serves only to detect
         * the end-of-day time.
         */
        enum class DatePatternsEnum {
            Small,
            Regular;

            fun pattern(): String {
                return when (this) {
                    Small -> SMALL_PATTERN
                    Regular -> REGULAR_PATTERN
                    else -> LARGE_PATTERN
                }
            }
        }
    }
}
