/*
 * Stores an optional key and text pair as an embedded Realm object that kotlinx.serialization can
 * encode.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.serialization.Serializable

@Serializable
open class PromoTextModel: EmbeddedRealmObject {
    /**
     * Both fields start as null, so either may be missing.
     */
    var key: String? = null
    var text: String? = null
}
