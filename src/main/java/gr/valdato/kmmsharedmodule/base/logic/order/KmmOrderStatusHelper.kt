/*
 * Builds a UserLoyaltyModel from a marketplace points response, or returns null when there is no
 * response. Point counts, collected events and transactions are copied into the new model, which
 * gets a fresh id from randomUUID.
 */
package gr.valdato.kmmsharedmodule.base.logic.order

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiMarketPlacePointsResponse
import gr.valdato.kmmsharedmodule.base.db.models.LoyaltyTransactionModel
import gr.valdato.kmmsharedmodule.base.db.models.UserLoyaltyModel
import gr.valdato.kmmsharedmodule.base.randomUUID
import gr.valdato.kmmsharedmodule.base.utils.toNegative

object KmmOrderStatusHelper {
    fun transform(apiUserModel: ApiMarketPlacePointsResponse?): UserLoyaltyModel? {
        if(apiUserModel == null) return null
        return UserLoyaltyModel().apply {
            _id = randomUUID()
            // A missing count in the response becomes 0 rather than leaving the field unset.
            collectedPoints = apiUserModel.collected?.toInt() ?: 0
            consumedPoints = apiUserModel.consumed?.toInt() ?: 0
            remainingPoints = 1.toNegative()

            // A null event list is skipped; otherwise its events are appended to the model's own
            // collection.
            apiUserModel.collectedLoyaltyEvents?.let { collectedEvent ->
                collectedLoyaltyEvents.addAll(collectedEvent)
            }

            // Only marketPlacePoints and event are copied from each transaction, and a null list
            // adds none.
            apiUserModel.transactions?.forEach { transactionRM ->

                transactions.add(
                    LoyaltyTransactionModel().apply {
                        marketPlacePoints = transactionRM.marketPlacePoints
                        event = transactionRM.event
                    }
                )
            }
        }
    }
}
