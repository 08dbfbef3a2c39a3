/*
 * Stores a loyalty campaign as a Realm object keyed by a string id, with point settings and an
 * enabled flag.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class LoyaltyCampaignModel : RealmObject {
    @PrimaryKey var _id: String? = null
    var type: String? = null
    var event: String? = null
    var marketPlacePointsAmount: Int = 0
    var marketPlacePointsRate: Int = 0
    var enabled: Boolean = false

    /**
     * Copies key into both _id and event and replaces the points amount, leaving type, rate and
     * enabled unchanged.
     */
    fun update(key: String, points: Int){
        this._id = key
        this.event = key
        this.marketPlacePointsAmount = points
    }

}
