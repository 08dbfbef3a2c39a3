/*
 * Embedded Realm object for one selection group of a cart item and its choices, with a check that
 * matches two groups by selection id and choice ids.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.utils.areEqual
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

class CartSelectionModel: EmbeddedRealmObject {
    var selectionId: String = ""
    var title: String = ""
    var isNecessary: Boolean = false
    var isMultipleSelection: Boolean = false
    var maxItems: Int = 0
    var minItems: Int = 0
    var chargingPolicy: String = ""
    var choices: RealmList<CartChoiceModel> = realmListOf()
    var isReplacingPrice: Boolean = false

    /**
     * Returns false when selection ids differ; title, limits, flags and charging policy are never
     * compared.
     */
    fun isEqual(selectionModel2: CartSelectionModel): Boolean {
        return if (selectionId == selectionModel2.selectionId) {
            val first = choices.map { it.choiceId }
            val second = selectionModel2.choices.map { it.choiceId }
            // The choice id lists go to areEqual, with plain string equality as the element test.
            first.areEqual(second) { string1: String, string2: String ->
                string1 == string2
            }
        } else {
            false
        }
    }
}
