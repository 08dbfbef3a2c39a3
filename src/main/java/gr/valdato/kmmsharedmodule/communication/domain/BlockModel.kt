/*
 * Realm embedded object holding a block's nullable type string and content.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import io.realm.kotlin.types.EmbeddedRealmObject

class BlockModel : EmbeddedRealmObject {
    var type: String? = null
    var data: BlockContentModel? = null
}
