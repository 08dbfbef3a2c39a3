/*
 * Embedded Realm object holding one optional action string, null until set.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

open class GeneralActionModel : EmbeddedRealmObject {
    var action: String? = null
}
