/*
 * Realm-stored taste record. Both enabled and the in-memory isAvailable default to true, so a
 * newly created taste counts as usable until it is set otherwise.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A taste (food preference tag) shops and products can carry, ordered by position.
 */
open class TasteModel : RealmObject {
    @PrimaryKey
    var _id: String = ""
    var name: String = ""
    var image: KmmImageModel? = null
    var position: Int = 0
    var hiddenFromFilters: Boolean = false
    var enabled: Boolean = true
    // Kept in memory only, not part of the stored schema: whether any open shop offers this taste
    @Ignore
    var isAvailable: Boolean = true
}
