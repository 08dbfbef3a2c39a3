/*
 * Realm embedded object holding an order's current status, its list of status history entries and
 * an optional decline reason key.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

open class ShopOrderModel : EmbeddedRealmObject {
    var status: String = ""
    var statusHistory: RealmList<StatusHistoryModel> = realmListOf()
    var reasonOrderDeclinedKey: String? = null
}
