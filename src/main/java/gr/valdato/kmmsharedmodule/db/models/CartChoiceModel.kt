/*
 * Embedded Realm record for one cart choice, whose computed properties turn its nullable price and
 * fee doubles into integer amounts through toCents.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.utils.toCents
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

class CartChoiceModel : EmbeddedRealmObject {
    var choiceId: String = ""
    var envFee: Double? = null
    var title: String? = null
    var isAvailable: Boolean? = null
    var isSelected: Boolean? = null
    var changeInPrice: Double? = null
    var disableSelections: RealmList<String> = realmListOf()

    /**
     * A null price or fee counts as zero, so a price of 2.50 with no fee yields toCents of 2.50
     * minus toCents of 0.0.
     */
    val changeInPriceWithOutEnvFee:Int get() = (changeInPrice ?: 0.0).toCents(true) - envFeeSafe
    val envFeeSafe:Int get() = (envFee ?: 0.0).toCents(true)
}
