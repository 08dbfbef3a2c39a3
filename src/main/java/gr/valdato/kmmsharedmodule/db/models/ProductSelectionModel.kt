package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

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
) : RealmObject
