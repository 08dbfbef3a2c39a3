/*
 * Stores an orders timestamp in Realm under a string primary key.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class OrderSettingsModel : EntityModel(), RealmObject {

    /**
     * Every new instance starts with this same key value.
     */
    @PrimaryKey
    var id: String = "OrderSettingsModel"

    var ordersTimestamp = 0L
}
