/*
 * Realm-persisted chain record with a string primary key, an optional nested image, and indexed
 * enabled and position fields for querying.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

class ChainModel : RealmObject {
    /**
     * The key defaults to an empty string, so each stored instance needs its own _id assigned
     * before insertion.
     */
    @PrimaryKey
    var _id: String = ""
    var name: String = ""
    var chainKey: String? = ""
    var image: KmmImageModel? = null
    @Index
    var enabled: Boolean = true
    @Index
    var position: Int = 0
}
