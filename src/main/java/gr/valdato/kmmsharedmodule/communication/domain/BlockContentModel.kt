/*
 * Realm embedded object holding a content block's optional text and level, stored within its
 * parent object.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import io.realm.kotlin.types.EmbeddedRealmObject

class BlockContentModel: EmbeddedRealmObject {
    var text: String? = null
    var level: Int? = null
}
