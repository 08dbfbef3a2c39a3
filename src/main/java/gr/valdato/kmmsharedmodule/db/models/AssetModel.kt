/*
 * Embedded Realm object holding one JSON string, empty by default.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

open class AssetModel: EmbeddedRealmObject{
    var json:String = ""
}
