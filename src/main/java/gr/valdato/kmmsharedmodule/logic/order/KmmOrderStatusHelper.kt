/*
 * Turns a marketplace points response into a new UserLoyaltyModel by copying the point totals, the
 * collected loyalty events and a reduced form of each transaction. A null response gives null.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiMarketPlacePointsResponse
import gr.valdato.kmmsharedmodule.base.randomUUID
import gr.valdato.kmmsharedmodule.db.models.LoyaltyTransactionModel
import gr.valdato.kmmsharedmodule.db.models.UserLoyaltyModel
import gr.valdato.kmmsharedmodule.utils.toNegative

/**
 * Maps the marketplace points response to a user loyalty model.
 */
object KmmOrderStatusHelper {

    fun transform(apiUserModel: ApiMarketPlacePointsResponse?) : UserLoyaltyModel? {
        if (apiUserModel == null) return null
        val userLoyaltyModel = UserLoyaltyModel().apply {
            // Each call makes a new random id, so converting the same response twice gives two
            // models with different ids.
            _id = randomUUID()
            // A missing collected or consumed total becomes 0 rather than staying null.
            collectedPoints = apiUserModel.collected?.toInt() ?: 0
            consumedPoints = apiUserModel.consumed?.toInt() ?: 0
            remainingPoints = 1.toNegative()
        }

        apiUserModel.collectedLoyaltyEvents?.let {
            userLoyaltyModel.collectedLoyaltyEvents.addAll(it)
        }

        // Only marketPlacePoints and event go into each new transaction model; a null list adds
        // nothing.
        apiUserModel.transactions?.forEach {apiLoyaltyTransaction ->
            val loyaltyTransactionModel = LoyaltyTransactionModel()
            loyaltyTransactionModel.marketPlacePoints = apiLoyaltyTransaction.marketPlacePoints
            loyaltyTransactionModel.event = apiLoyaltyTransaction.event
            userLoyaltyModel.transactions.add(loyaltyTransactionModel)
        }
        return userLoyaltyModel
    }
}
