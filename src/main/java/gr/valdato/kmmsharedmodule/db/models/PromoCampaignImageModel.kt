/*
 * Embedded Realm object that pairs a string key with an image and is stored inside its owning
 * campaign.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * One keyed image of a promo campaign; stored inside its campaign.
 */
class PromoCampaignImageModel : EmbeddedRealmObject {
    var key: String? = null
    var image: KmmImageModel? = null
}
