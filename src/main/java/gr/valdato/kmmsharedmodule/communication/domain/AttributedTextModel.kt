/*
 * A Realm embedded object, stored inside its parent, that holds an ordered BlockModel list
 * starting empty.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

open class AttributedTextModel:  EmbeddedRealmObject {
        var blocks: RealmList<BlockModel> = realmListOf()
}
