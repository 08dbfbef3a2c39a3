/*
 * Turns the raw get-user API reply into the app's GetUserResponse. It starts from an empty
 * response and hands it to BaseResponseTransformer first, then copies the user's fields across.
 * Nested parts go to their own transformers or to the private transform overloads below, which
 * Kotlin picks by argument type. A missing payload or user never throws: most fields stay null,
 * while the lists and flags with fallbacks get an empty list or false.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.BringAFriend
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardsInfo
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetUserResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetUserResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.GDPRConsentTransformer
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.UserLoyaltyModelTransformer
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import timber.log.Timber

class GetUserResponseTransformer {
    companion object {
        fun transform(apiResponse: ApiGetUserResponse): GetUserResponse {
            val response = GetUserResponse()

            // This runs before any user field is set, so the user fields below are written after
            // it and win over anything it sets on the same properties.
            BaseResponseTransformer.populate(response, apiResponse)

            val payload = apiResponse.payload
            // With either level null, every user?. read below gives null, so only the elvis
            // fallbacks produce values.
            val user = payload?.user

            response.id = user?._id
            response.firstName = user?.firstName
            response.fullName = user?.fullName
            response.lastName = user?.lastName
            response.mobile = user?.mobile?.phone
            response.verifiedMSISDN = user?.verifiedMSISDN
            response.preferredLanguage = user?.preferredLanguage
            response.contactPhone = user?.contactPhone
            response.hasOrders = user?.hasOrdered
            response.hasPayedUsingCard = user?.hasPayedUsingCard
            response.referralCode = user?.referralCode
            response.gdprConsent = GDPRConsentTransformer.transform(user?.gdprConsent)
            response.loyaltyPoints = UserLoyaltyModelTransformer.transform(user?.marketPlacePoints)
            response.assetsInfo = user?.assetsInfo
            // The list and flag fallbacks here and below mean callers get an empty list or false
            // instead of null when the user or the field is absent.
            response.loyaltyEventsAlreadyUsed = user?.loyaltyEventsAlreadyUsed ?: arrayListOf()
            response.hasPaidUsingEdenred = user?.hasPaidUsingEdenred ?: false
            response.requiresMSISDNVerification = user?.requiresMSISDNVerification ?: false
            response.mainDorvovikAssetSegment = user?.mainDorvovikAssetSegment
            response.segments = user?.segments ?: arrayListOf()

            // Each card is converted one by one into a new ArrayList; when the API sends no list,
            // loyaltyCards is left as the response's default.
            user?.loyaltyCards?.let {
                response.loyaltyCards = ArrayList(it.map {
                    SMLoyaltyCardResponseTransformer.transform(it)
                })
            }

            user?.bringAFriend?.let {
                response.bringAFriend = transform(it)
            }

            // rewardsInfo is attached to the response before it is filled, which is fine because
            // the later writes change the same object.
            user?.earnedRewardsInfo?.let { rewardsApiInfo ->
                val rewardsInfo = RewardsInfo()
                response.rewardsInfo = rewardsInfo

                rewardsInfo.earnedEuros = rewardsApiInfo.earnedEuros ?: 0.0
                rewardsInfo.earnedGiftCards = rewardsApiInfo.earnedGiftcards ?: 0
                // Any exception thrown while converting earnedGB is logged, and the value becomes
                // 0 so the rest of the mapping still runs.
                try {
                    rewardsInfo.earnedGB = rewardsApiInfo.earnedGB?.toInt() ?: 0
                } catch (ex: Exception) {
                    Timber.e(ex)
                    rewardsInfo.earnedGB = 0
                }

                // Each breakdown entry is written through rewardsInfo.earnedPointsInfo with a safe
                // call, so it is stored only when that object is non-null after RewardsInfo() is
                // created.
                rewardsApiInfo.earnedPointsInfo?.firstCardOrder?.let {
                    rewardsInfo.earnedPointsInfo?.firstCardOrder = transform(it)
                }

                rewardsApiInfo.earnedPointsInfo?.ratings?.let {
                    rewardsInfo.earnedPointsInfo?.ratings = transform(it)
                }

                rewardsApiInfo.earnedPointsInfo?.referrals?.let {
                    rewardsInfo.earnedPointsInfo?.referrals = transform(it)
                }

                rewardsApiInfo.earnedPointsInfo?.registration?.let {
                    rewardsInfo.earnedPointsInfo?.registration = transform(it)
                }

                rewardsApiInfo.earnedPointsInfo?.exploreOrders?.let {
                    rewardsInfo.earnedPointsInfo?.exploreOrders = transform(it)
                }

                rewardsApiInfo.earnedPointsInfo?.happyHourOrders?.let {
                    rewardsInfo.earnedPointsInfo?.happyHourOrders = transform(it)
                }

                rewardsApiInfo.earnedPointsInfo?.otherOrders?.let {
                    rewardsInfo.earnedPointsInfo?.otherOrders = transform(it)
                }
            }

            return response
        }

        /**
         * A null model and a model whose fields are all null give the same result, PointsInfo(0,
         * 0). Points are passed first and count second.
         */
        private fun transform(apiModel: ApiGetUserResponse.ApiPointsInfo?): RewardsInfo.PointsInfo {
            apiModel?.let {
                return RewardsInfo.PointsInfo(it.points ?: 0, it.count ?: 0)
            }

            return RewardsInfo.PointsInfo(0, 0)
        }

        /**
         * The arguments are count first and amount second, which is the reverse of the PointsInfo
         * order above, and absent values become 0.
         */
        private fun transform(apiModel: ApiGetUserResponse.ApiCampaignOrderInfo?): RewardsInfo.CampaignOrderInfo {
            apiModel?.let {
                return RewardsInfo.CampaignOrderInfo(it.count ?: 0, it.amount ?: 0)
            }

            return RewardsInfo.CampaignOrderInfo(0, 0)
        }

        /**
         * The three numbers fall back to 0 when null, and couponCode goes through getOrEmpty. The
         * null branch uses the same getOrEmpty fallback for the code.
         */
        private fun transform(apiModel: ApiGetUserResponse.ApiBringAFriend?): BringAFriend {
            apiModel?.let {
                return BringAFriend(
                    it.referralsLimit ?: 0,
                    it.couponCode.getOrEmpty(),
                    it.count ?: 0,
                    it.amount ?: 0,
                )
            }

            return BringAFriend(0, null.getOrEmpty(), 0, 0)
        }
    }
}
