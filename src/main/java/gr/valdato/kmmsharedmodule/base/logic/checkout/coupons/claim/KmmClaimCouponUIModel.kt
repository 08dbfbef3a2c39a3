/*
 * Holds display state for a coupon claim screen; title and button text default to localized
 * resources, and the points section starts hidden with no values.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.coupons.claim

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentCampaign
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes

/**
 * Default text is looked up each time an instance is built without it, while copy() keeps the
 * existing text.
 */
data class KmmClaimCouponUIModel(
    val image: KmmImage? = null,
    val title: String = getStringRes(MR.strings.redeem_title),
    val pointContainerShouldBeVisible: Boolean = false,
    val pointsFirstText: String? = null,
    val points: KmmPaymentCampaign.PointsMultiplier? = null,
    val pointsSecondText: String? = null,
    val description: String? = null,
    val ctaTitle: String = getStringRes(MR.strings.ok_text),
)
