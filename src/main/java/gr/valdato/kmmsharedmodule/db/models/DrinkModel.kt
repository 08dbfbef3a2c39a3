/*
 * A stored drink kind keyed by _id, with its label, image, type and display flags.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A drink kind offered as a suggestion next to food (drinking suggestions of promo campaigns).
 */
open class DrinkModel : RealmObject {
    /**
     * The primary key defaults to empty, so each drink needs its own _id before saving.
     */
    @PrimaryKey
    var _id: String = ""
    var name: String = ""
    var label: String = ""
    var image: KmmImageModel? = null
    var synergyTitleValue: String? = null
    var drinkType: String? = null
    var enabled: Boolean = true
    var shouldAppearInTasteProfile: Boolean = true
}
