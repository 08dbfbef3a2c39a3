/*
 * Converts loyalty point totals from the API into a UserLoyaltyModel, or returns null when no API
 * model is given.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiUserLoyaltyModel
import gr.valdato.kmmsharedmodule.db.models.UserLoyaltyModel
import java.util.UUID

class UserLoyaltyModelTransformer {
    companion object {
        fun transform(apiUserModel: ApiUserLoyaltyModel?): UserLoyaltyModel? {
            apiUserModel ?: return null

            return UserLoyaltyModel().apply {
                // A new random UUID is made on each call, so converting the same API data twice
                // gives two different ids.
                this._id = UUID.randomUUID().toString()
                this.collectedPoints = apiUserModel.collectedPoints.toInt()
                this.consumedPoints = apiUserModel.consumedPoints.toInt()
                this.remainingPoints = apiUserModel.remainingPoints.toInt()
            }
        }
    }
}
