package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore

/**
 * Realm needs a no-argument constructor, so every property has a default. Lists start empty rather
 * than null. With the defaults, minItems and maxItems are both 0 until set. optionsSelected holds
 * ProductChoiceModel entries separately from choices, so choices and selections persist side by
 * side in the same object.
 */
data class ProductSelectionModel(var company: String? = null,
                                 var id: String? = null,
                                 var minItems: Int = 0,
                                 var maxItems: Int = 0,
                                 var groupId: Long? = null,
                                 var title: String? = null,
                                 var choices: RealmList<ProductChoiceModel> = realmListOf(),
                                 var optionsSelected: RealmList<ProductChoiceModel> = realmListOf(),
                                 var isReplacingPrice: Boolean = false,
                                 var isNecessary: Boolean = false,
                                 var isMultipleSelection: Boolean = false,
                                 var selectionIdForOrder: String? = null,
                                 var chargingPolicy: String? = null
) : RealmObject {

    // Kept in memory only, not part of the stored schema: whether the screen shows the choices
    @Ignore
    var isExpanded: Boolean = false

    /**
     * Available while at least one of its choices is available.
     */
    fun isAvailable(): Boolean = choices.any { it.isAvailableV2 }

    /**
     * True when at least one choice or selected option is both selected and available (not
     * disabled), so the selection has something to carry into the cart.
     */
    fun hasActiveChoicesNotDetatched(): Boolean =
        (choices + optionsSelected).any { it.isSelected && it.isAvailableV2 }

    /**
     * The cart copy of this selection with its settings only; the caller adds the chosen choices.
     */
    fun mapToCartSelectionModelWithoutChoices(): CartSelectionModel = CartSelectionModel().also {
        it.selectionId = id.orEmpty()
        it.title = title.orEmpty()
        it.isNecessary = isNecessary
        it.isMultipleSelection = isMultipleSelection
        it.maxItems = maxItems
        it.minItems = minItems
        it.chargingPolicy = chargingPolicy.orEmpty()
        it.isReplacingPrice = isReplacingPrice
    }
}
