/*
 * Embedded Realm object describing one product choice, with its availability, price change,
 * optional environmental fee, size and tastes. Derived properties mix stored fields with the
 * memory-only disable flag.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.annotations.Ignore

class ProductChoiceModel : EmbeddedRealmObject {
    var id: String = ""
    var isAvailable: Boolean = false
    var title: String? = null
    var ingredientId: Long? = null
    var changeInPrice: Double = 0.0
    var envFee: Double? = null
    // Kept in memory only, not part of the stored schema
    @Ignore
    var isDisabled = false
    var sizeId = 0
    var disableSelections: RealmList<String> = realmListOf()
    var tastes: RealmList<TasteModel> = realmListOf()
    var isChecked = false
    var company: String? = null
    var choiceIdForOrder: String? = null

    val envFeeNotNull: Double
        get() {
            // A null fee reads as 0.0, so callers can add it to prices directly.
            return if (envFee != null) envFee!! else 0.0
        }

    fun hasEnvFee(): Boolean {
        // A zero or negative fee counts as no fee.
        return envFee != null && envFee!! > 0
    }

    /**
     * Stored availability is overridden by the memory-only disable flag.
     */
    val isAvailableV2: Boolean
        get() = isAvailable && !isDisabled

    /**
     * Reads and writes go through to the stored isChecked field.
     */
    var isSelected: Boolean
        get() = isChecked
        set(selected) {
            isChecked = selected
        }
}
