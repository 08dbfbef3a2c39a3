/*
 * Turns a marketplace points response into a UserLoyaltyModel entity, or null when the response is
 * null.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiMarketPlacePointsResponse
import gr.valdato.kmmsharedmodule.base.db.models.LoyaltyTransactionModel
import gr.valdato.kmmsharedmodule.base.db.models.UserLoyaltyModel
import gr.valdato.kmmsharedmodule.base.randomUUID
import gr.valdato.kmmsharedmodule.base.utils.toNegative

object UserLoyaltyModelMapper {

    fun toEntity(apiUserModel: ApiMarketPlacePointsResponse?): UserLoyaltyModel? {
        if (apiUserModel == null) {
            return null
        }
        return UserLoyaltyModel().apply {
            // Each call generates a new random id, so mapping the same response twice gives two
            // entities with different ids.
            this._id = randomUUID()
            // Float counts are truncated by toInt, so 12.9 becomes 12, and null becomes 0.
            this.collectedPoints = (apiUserModel.collected ?: 0f).toInt()
            this.consumedPoints = (apiUserModel.consumed ?: 0f).toInt()
            // Remaining points are not computed from collected and consumed here; the field is set
            // to 1.toNegative().
            this.remainingPoints = 1.toNegative()
            apiUserModel.collectedLoyaltyEvents?.forEach {
                this.collectedLoyaltyEvents.add(it)
            }
            // Only marketPlacePoints and event are copied into each new LoyaltyTransactionModel,
            // in the response's order.
            apiUserModel.transactions?.forEach {
                this.transactions.add(
                    LoyaltyTransactionModel().apply {
                        this.marketPlacePoints = it.marketPlacePoints
                        this.event = it.event
                    }
                )
            }
        }
    }

}
