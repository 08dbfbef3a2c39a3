/*
 * Embedded Realm record of a delivery's current status and time, stored only inside a parent
 * object.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject

class DeliveryStatusModel : EntityModel(), EmbeddedRealmObject {
    var timestamp: Long = 0
    var status: String = ""
    /**
     * Starts as an empty list until status history entries are added.
     */
    var statusHistory = realmListOf<StatusHistoryModel>()
}
