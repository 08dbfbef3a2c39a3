/*
 * Holds loyalty redemption and card values as an embedded Realm object, stored only inside a
 * parent Realm object.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

open class IntegratorLoyaltySMModel : EntityModel(), EmbeddedRealmObject {

    /**
     * Each field is nullable and starts null, so a value that was never set stays absent.
     */
    var redeemPoints: Int? = null
    var euroDiscountToRedeem: Int? = null
    var pointsFromOrder: Int? = null
    var loyaltyCard: String? = null
}
