/*
 * Realm object that persists an id and a type string, with id as its primary key.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class UnusedCouponModel() : RealmObject {
    @PrimaryKey
    var id: String = ""
    var type: String = ""
}
