/*
 * Two boolean flags, both false by default, stored embedded inside a parent Realm object and
 * serializable with kotlinx.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.serialization.Serializable

@Serializable
class PointsRedemptionModel() : EmbeddedRealmObject {
    var isVerified: Boolean = false
    var canRedeem: Boolean = false
}
