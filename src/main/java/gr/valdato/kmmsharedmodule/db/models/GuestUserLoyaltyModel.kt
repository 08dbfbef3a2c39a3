/*
 * A stored record of a guest's rewarded campaign entries.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The loyalty points a guest (not signed-in) user collected, one entry per rewarded campaign event.
 * A single record is kept, under the key "GuestUserLoyaltyModel".
 */
open class GuestUserLoyaltyModel : RealmObject {
    /**
     * A fixed default id, so every new instance carries the same primary key and there is one such
     * record.
     */
    @PrimaryKey
    var id: String = "GuestUserLoyaltyModel"
    var campaignsRewarded: RealmList<LoyaltyCampaignModel> = realmListOf()
}
