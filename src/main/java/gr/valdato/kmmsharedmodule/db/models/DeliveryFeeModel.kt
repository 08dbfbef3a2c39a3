/*
 * Embedded Realm object pairing a delivery fee with its minimum cart price.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

open class DeliveryFeeModel: EmbeddedRealmObject {
  var fee: Int = 0
  var minCartPrice: Int = 0
}
