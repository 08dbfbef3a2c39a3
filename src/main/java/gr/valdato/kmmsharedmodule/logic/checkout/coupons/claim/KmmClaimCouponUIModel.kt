/*
 * Immutable display data for a coupon-claim screen, built with named arguments; the title and
 * button label fall back to localized strings, and every other field falls back to null or false.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.coupons.claim

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentCampaign
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * The default strings are looked up again for each instance created without them, so they follow
 * the language active at that moment.
 */
data class KmmClaimCouponUIModel(
    val image: KmmImage? = null,
    val title: String = getStringRes(MR.strings.redeem_title),
    val pointContainerShouldBeVisible: Boolean = false,
    val pointsFirstText: String? = null,
    val points: KmmPaymentCampaign.PointsMultiplier? = null,
    val pointsSecondText: String? = null,
    val description: String? = null,
    val ctaTitle: String = getStringRes(MR.strings.ok_text)
)
