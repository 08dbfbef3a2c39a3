/*
 * Embedded Realm object storing an order flag, defaulting to true, and a client version string.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

open class UserOrderModel() : EntityModel(), EmbeddedRealmObject {
	var hasOrdered: Boolean = true
	var clientVersion: String = ""
}
