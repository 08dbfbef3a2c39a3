/*
 * Converts a network rewards response into the stored RewardsWrapper and its RewardModel entries.
 * The public toEntity walks the reward list and passes each entry to a private overload. That
 * overload copies fields, fills absent values with fixed defaults and turns dates into millisecond
 * timestamps. A third overload converts each skin. No state is kept between calls, so each call
 * builds new model objects.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiRewardResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiRewardSkinResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiRewardsResponse
import gr.valdato.kmmsharedmodule.base.db.models.BarCodeEncodingModel
import gr.valdato.kmmsharedmodule.base.db.models.RewardModel
import gr.valdato.kmmsharedmodule.base.db.models.RewardsSkinModel
import gr.valdato.kmmsharedmodule.base.db.models.RewardsWrapper
import gr.valdato.kmmsharedmodule.base.utils.toTimestampInMillis

object RewardsMapper {

    /**
     * A null rewards list gives a wrapper with an empty list rather than failing.
     */
    fun toEntity(apiResponse: ApiRewardsResponse): RewardsWrapper {
        return RewardsWrapper(mutableListOf<RewardModel>().apply {
            // filter is used only to visit each reward in order, converting and appending it; the
            // list that filter returns is discarded.
            apiResponse.rewards?.filter { add(toEntity(it)) }
        })
    }

    private fun toEntity(source: ApiRewardResponse): RewardModel {
        return RewardModel().apply {
            // A missing id becomes an empty string, so several id-less rewards would share the
            // same _id value.
            _id = source.id ?: ""
            shortDescription = source.shortDescription
            longDescription = source.longDescription
            claimInstructions = source.claimInstructions
            giftcardInstructions = source.giftCardInstructions
            loyaltyPointsToRedeem = source.loyaltyPointsToRedeem
            name = source.name
            // Dates are only assigned when present, so an absent start or end date leaves whatever
            // default RewardModel declares.
            source.startDate?.let { startDate = it.toTimestampInMillis() }
            source.endDate?.let { endDate = it.toTimestampInMillis() }
            megabytesReward = source.megabytesReward
            durationDays = source.durationDays
            available = source.available ?: false
            enabled = source.enabled
            // Unlike available, which defaults to false, a missing triggeredByClient defaults to
            // true.
            triggeredByClient = source.triggeredByClient ?: true
            // Segments and skins are appended to the model's own lists in source order; a null
            // list adds nothing.
            source.segments?.forEach { segments.add(it) }
            source.skins?.forEach { skins.add(toEntity(it)) }
            source.encoding?.let {
                encoding = BarCodeEncodingModel().apply {
                    barcode = it.barcode ?: ""
                }
            }
            bundleId = source.bundleId
            terms = source.terms
            image = source.mobileImage?.toKmmImageModel()
            giftCardImage = source.giftCardImage?.toKmmImageModel()
            minimumOrderPrice = source.minimumOrderPrice
            position = source.position ?: 0
        }
    }

    private fun toEntity(source: ApiRewardSkinResponse): RewardsSkinModel {
        return RewardsSkinModel().apply {
            image = source.image?.toKmmImageModel()
            segment = source.segment
        }
    }
}
