/*
 * Serializable payment campaign model holding three optional layout variants, each built on
 * PointsMultiplier, which turns the raw points amount and multiplier into display text or null.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import kotlinx.serialization.Serializable

/**
 * Every layout defaults to null, so a payload may omit any of them; nothing here checks how many
 * are set.
 */
@Serializable
data class KmmPaymentCampaign(
    val single: Single? = null,
    val singleWithExtraIcon: SingleWithExtraIcon? = null,
    val multiple: Multiple? = null
) {

    @Serializable
    data class Single(
        val leftImage: KmmAsset?,
        val topText: String,
        val pointsMultiplier: PointsMultiplier,
        val bottomText: String
    )

    @Serializable
    data class SingleWithExtraIcon(
        val leftImage: KmmAsset?,
        val topText: String,
        val points: PointsMultiplier,
        val bottomText: String,
        val rightImage: KmmAsset?
    )

    @Serializable
    data class Multiple(
        val leftImage: KmmAsset?,
        val rightBGImage: KmmAsset?,
        val pointsMultiplier: PointsMultiplier,
        val andText: String,
        val firstImage: KmmAsset?,
        val withText: String,
        val secondImage: KmmAsset?,
        val shouldHideFirstSection: Boolean
    )

    @Serializable
    data class PointsMultiplier(
        val marketPlacePointsAmount: Int?,
        val multiplier: Int?,
        val shouldShowSymbol: Boolean = true,
    ) {
        /**
         * Null, zero or negative amounts give null; a positive amount such as 1500 goes through
         * formatWithDot.
         */
        fun getMarketPlacePointsAmountString(): String? {
            return if ((marketPlacePointsAmount
                    ?: 0) > 0
            ) marketPlacePointsAmount?.formatWithDot() else null
        }

        /**
         * Uses the same positive check; a multiplier of 3 is formatted and inserted into the
         * localized xs string resource, while null or 0 gives null.
         */
        fun getMultiplierString(): String? {
            return if ((multiplier
                    ?: 0) > 0
            ) getStringRes(MR.strings.xs, (multiplier ?: 0).formatWithDot()) else null
        }
    }
}
