package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Class that is the foundation of the local DB.
 */
class OrderSettingsModel : EntityModel(), RealmObject {
    /**
     * Fixed default key, so every instance shares one primary key and maps to a single row.
     */
    @PrimaryKey
    var id: String = "OrderSettingsModel"

    /**
     * Zero until a timestamp is stored.
     */
    var ordersTimestamp: Long = 0L
}
