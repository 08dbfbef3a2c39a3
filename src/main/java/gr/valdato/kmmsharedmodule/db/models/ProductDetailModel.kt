/*
 * Holds a title and text pair embedded in a parent Realm object.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

class ProductDetailModel : EmbeddedRealmObject {
    /**
     * Empty defaults give the no-argument constructor Realm needs.
     */
    var title: String = ""
    var text: String = ""
}
