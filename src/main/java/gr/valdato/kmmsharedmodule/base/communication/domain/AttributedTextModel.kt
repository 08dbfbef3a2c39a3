/*
 * Holds an ordered list of BlockModel entries, starting empty, stored embedded inside its owning
 * Realm object.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

class AttributedTextModel : EmbeddedRealmObject {
    var blocks: RealmList<BlockModel> =
        realmListOf()
}
