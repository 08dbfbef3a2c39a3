/*
 * Persisted, serializable card description whose verification and redemption checks read its
 * optional loyalty model; a companion factory builds one from an optional bank and product type.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.utils.orFalse
import io.realm.kotlin.types.RealmObject
import kotlinx.serialization.Serializable

@Serializable
open class CardDetailsModel: RealmObject {
    /**
     * Each descriptor defaults to "any" until a caller sets it.
     */
    var brand: String = "any"
    var bank: String = "any"
    var productType: String = "any"
    var loyalty: PointsRedemptionModel? = null
    var boxId: String? = null

    fun canRedeem(): Boolean {
        return loyalty?.canRedeem.orFalse()
    }

    fun isVerified(): Boolean {
        // Verification requires a non-empty boxId as well as the loyalty flag.
        return loyalty?.isVerified.orFalse() && boxId.isNotNullOrEmpty()
    }

    fun isVerifiedAndCanRedeem(): Boolean {
        return this.canRedeem() && this.canRedeem() && this.isVerified()
    }

    companion object {
        fun getForBankLoyaltyInfo(productType: String?, bank: String?): CardDetailsModel {
            val model = CardDetailsModel()
            model.brand = "any"

            // Null or empty inputs leave the "any" default in place.
            if (productType.isNotNullOrEmpty()) {
                model.productType = productType ?: ""
            }
            if (bank.isNotNullOrEmpty()) {
                model.bank = bank ?: ""
            }
            return model
        }
    }

}
