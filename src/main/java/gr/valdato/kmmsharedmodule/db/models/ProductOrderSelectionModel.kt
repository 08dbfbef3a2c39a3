package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm-managed model, so every persisted property needs a default value and the class needs a
 * no-arg constructor for Realm to instantiate it.
 */
class ProductOrderSelectionModel : RealmObject {
    /**
     * Saving another object with the same id overwrites this one on update-mode upserts.
     */
    @PrimaryKey
    var id: String = ""
    var title: String? = null
    var choices: RealmList<ProductOrderChoiceModel> = realmListOf()
    /**
     * Holds the chosen subset of choices; entries are separate list references, not linked by
     * index.
     */
    var optionsSelected: RealmList<ProductOrderChoiceModel> = realmListOf()
    // UI-only state, not persisted
    @Ignore
    var isExpanded = true
    var isReplacingPrice = false
    var isNecessary = false
    var isMultipleSelection = false

    var groupId: Long? = null
    var company: String? = null
    var minItems: Int = 0
    var maxItems: Int = 0
    var selectionIdForOrder: String? = null
}
