/*
 * Converts a rewards API response into stored reward models. The public toEntity walks the
 * response's reward list, and two private overloads build each RewardModel and, nested inside it,
 * each RewardsSkinModel. Missing fields get fixed defaults where the model field is not nullable.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiRewardResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiRewardSkinResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiRewardsResponse
import gr.valdato.kmmsharedmodule.db.models.BarCodeEncodingModel
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.db.models.RewardsSkinModel
import gr.valdato.kmmsharedmodule.db.models.RewardsWrapper
import gr.valdato.kmmsharedmodule.utils.toTimestampInMillis

object RewardsMapper {
    fun toEntity(apiResponse: ApiRewardsResponse): RewardsWrapper {
        val list = ArrayList<RewardModel>()
        // filter is used here only to visit each reward: every reward is mapped and appended to
        // list in response order. A null rewards list yields an empty wrapper.
        apiResponse.rewards?.filter {
            list.add(toEntity(it))
        }
        return RewardsWrapper(list)
    }

    private fun toEntity(source: ApiRewardResponse): RewardModel {
        val entity = RewardModel().apply {
            _id = source.id ?: ""
            shortDescription = source.shortDescription
            longDescription = source.longDescription
            claimInstructions = source.claimInstructions
            giftcardInstructions = source.giftCardInstructions
            loyaltyPointsToRedeem = source.loyaltyPointsToRedeem
            name = source.name
            // Each date is set only when present, so an absent start or end keeps the model's
            // default value.
            source.startDate?.let { date ->
                startDate = date.toLong().toTimestampInMillis()
            }
            source.endDate?.let { date ->
                endDate = date.toLong().toTimestampInMillis()
            }
            megabytesReward = source.megabytesReward
            durationDays = source.durationDays
            // The two missing flags are not treated alike: a missing available means unavailable,
            // while a missing triggeredByClient means true.
            available = source.available ?: false
            enabled = source.enabled
            triggeredByClient = source.triggeredByClient ?: true
            source.segments?.let { segments ->
                this.segments.addAll(elements = segments)
            }
            // Skins go through the skin overload and are appended in response order.
            source.skins?.let { skins ->
                this.skins.addAll(elements = skins.map {
                    toEntity(it)
                })
            }
            // An encoding model is created only when the response has one, and a null barcode
            // inside it becomes "".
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
            // The numeric position is narrowed to Int, and a missing position sorts as 0.
            position = source.position?.toInt() ?: 0
        }
        return entity
    }

    private fun toEntity(source: ApiRewardSkinResponse): RewardsSkinModel {
        val entity = RewardsSkinModel().apply {
            image = source.image?.toKmmImageModel()
            segment = source.segment
        }
        return entity
    }
}
