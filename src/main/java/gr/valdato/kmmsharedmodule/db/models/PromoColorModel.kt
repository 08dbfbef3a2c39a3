/*
 * Holds an optional key and color string pair, stored only inside a parent Realm object and
 * serializable with kotlinx.serialization.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.serialization.Serializable

@Serializable
class PromoColorModel: EmbeddedRealmObject {
    /**
     * Both fields default to null, so either may be missing.
     */
    var key: String? = null
    var color: String? = null
}
