package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmObject

/**
 * Realm object with no primary key; every field has a default because Realm needs a no-argument
 * constructor.
 */
class CollectionCampaignModel : RealmObject {
    var type: String = ""
    var currentBudget: Float = 0F
    var consumedBudget: Float = 0F
    var selectedBudget: Float = 0F
    var expirationDate: String = ""
    var dateOfFirstActivation: Long? = null
    var hideShopOffers: Boolean = false
    var isActive: Boolean = false
}
