/*
 * Embedded Realm object holding one taste id, stored only inside a parent object.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

class TasteInfoModel : EmbeddedRealmObject {
    var tasteId: String = ""
}
