/*
 * An embedded choice of an ordered product's selection, storing its ids, price change, fee, state
 * flags and integrator ids.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * One choice of a product selection as ordered: its id, title, price change, availability and whether it is
 * picked, plus the integrator's ids for it.
 */
class ProductOrderChoiceModel : EmbeddedRealmObject {
    var id: String = ""
    var choiceIdForOrder: String = ""
    var title: String = ""
    /**
     * The price change defaults to 0.0, while envFee stays null when there is none.
     */
    var changeInPrice: Double = 0.0
    var envFee: Double? = null
    var available: Boolean = true
    var selected: Boolean = false
    var isChecked: Boolean = false
    var company: String? = null
    var ingredientId: Long? = null
    var sizeId: Int = 0
    // titles of the selections this choice disables when it is checked
    var disableSelections: RealmList<String> = realmListOf()
}
