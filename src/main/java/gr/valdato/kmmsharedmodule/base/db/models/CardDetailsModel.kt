/*
 * Serializable card record stored in Realm, whose brand, bank and product type default to the
 * "any" wildcard, with checks on the attached loyalty data for redeeming and verification.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import io.realm.kotlin.types.RealmObject
import kotlinx.serialization.Serializable

@Serializable
class CardDetailsModel:RealmObject {

    companion object{
        const val ACCEPTS_ALL = "any"

        /**
         * Brand is always the wildcard; productType and bank replace it only when non-null and
         * non-empty, so null or "" keep "any".
         */
        fun getForBankLoyaltyInfo(productType: String ?= null, bank: String ?= null): CardDetailsModel{
            val model = CardDetailsModel()
            model.brand = ACCEPTS_ALL

            if( productType.isNotNullOrEmpty() ) {
                model.productType = productType ?: ""
            }

            if( bank.isNotNullOrEmpty() ){
                model.bank = bank ?: ""
            }

            return model
        }
    }

    var brand: String = ACCEPTS_ALL

    var bank: String = ACCEPTS_ALL

    var productType: String = ACCEPTS_ALL

    var loyalty: PointsRedemptionModel ?= null

    var boxId: String ?= null

    fun canRedeem(): Boolean = loyalty?.canRedeem.orFalse()

    /**
     * Needs loyalty to report verified and a non-empty boxId; null loyalty yields false through
     * orFalse.
     */
    fun isVerified(): Boolean = loyalty?.isVerified.orFalse() && boxId.isNotNullOrEmpty()

    fun isVerifiedAndCanRedeem(): Boolean = canRedeem() && canRedeem() && isVerified()
}
