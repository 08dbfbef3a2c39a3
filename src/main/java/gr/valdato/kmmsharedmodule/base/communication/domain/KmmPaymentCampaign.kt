/*
 * Serializable payment campaign model with three optional layouts: single, single with an extra
 * icon, and multiple. Each layout is built from images, texts and a shared PointsMultiplier.
 * PointsMultiplier turns its nullable numbers into display strings, and returns null instead of a
 * string when a number is missing or not positive.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.formatWithDot
import kotlinx.serialization.Serializable

@Serializable
data class KmmPaymentCampaign(
    val single: Single? = null,
    val singleWithExtraIcon: SingleWithExtraIcon? = null,
    val multiple: Multiple? = null,
) {

    @Serializable
    data class Multiple(
        val leftImage: KmmImage?,
        val rightBGImage: KmmImage?,
        val pointsMultiplier: PointsMultiplier,
        val andText: String,
        val firstImage: KmmImage?,
        val withText: String,
        val secondImage: KmmImage?,
        val shouldHideFirstSection: Boolean,
    )

    @Serializable
    data class PointsMultiplier(
        val marketPlacePointsAmount: Int?,
        val multiplier: Int?,
        val shouldShowSymbol: Boolean = true
    ) {
        val marketPlacePointsAmountString: String?
            get() {
                // A null amount counts as 0, so null, zero and negative amounts all give null, and
                // only positive amounts are formatted with formatWithDot.
                if ((marketPlacePointsAmount ?: 0) > 0) return marketPlacePointsAmount?.formatWithDot()
                return null
            }

        val multiplierString: String?
            get() {
                // For example, a multiplier of 3 is formatted with formatWithDot and placed into
                // the xs string resource, while null, 0 or -2 give null.
                if ((multiplier ?: 0) > 0) return MR.strings.xs.getStringRes((multiplier ?: 0).formatWithDot())
                return null
            }

    }

    @Serializable
    data class Single(
        val leftImage: KmmImage?,
        val topText: String,
        val pointsMultiplier: PointsMultiplier,
        val bottomText: String,
    )

    @Serializable
    data class SingleWithExtraIcon(
        val leftImage: KmmImage?,
        val topText: String,
        val points: PointsMultiplier,
        val bottomText: String,
        val rightImage: KmmImage?,
    )
}
