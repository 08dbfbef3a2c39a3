/*
 * Converts a marketplace points response into a UserLoyaltyModel with a fresh random id on every
 * call, so mapping the same response twice gives two entities with different ids.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiMarketPlacePointsResponse
import gr.valdato.kmmsharedmodule.base.randomUUID
import gr.valdato.kmmsharedmodule.db.models.LoyaltyTransactionModel
import gr.valdato.kmmsharedmodule.db.models.UserLoyaltyModel
import gr.valdato.kmmsharedmodule.utils.toNegative

internal object UserLoyaltyModelMapper {
    fun toEntity(apiUserModel: ApiMarketPlacePointsResponse?): UserLoyaltyModel? {
        if (apiUserModel == null) {
            return null
        }

        return UserLoyaltyModel().apply {
            _id = randomUUID()
            // Float point totals are cut to whole numbers by toInt, so 12.9 becomes 12; a null
            // value becomes 0.
            collectedPoints = (apiUserModel.collected ?: 0f).toInt()
            consumedPoints = (apiUserModel.consumed ?: 0f).toInt()
            // Remaining points are not read from the response; they are set to the marker from
            // toNegative.
            remainingPoints = 1.toNegative()
            this.collectedLoyaltyEvents.addAll(
                apiUserModel.collectedLoyaltyEvents.orEmpty(),
            )
            // Null transactions adds nothing; each entry copies only its points and event.
            this.transactions.addAll(
                apiUserModel.transactions?.map {
                    LoyaltyTransactionModel().apply {
                        marketPlacePoints = it.marketPlacePoints
                        event = it.event
                    }
                } ?: emptyList(),
            )
        }
    }
}
