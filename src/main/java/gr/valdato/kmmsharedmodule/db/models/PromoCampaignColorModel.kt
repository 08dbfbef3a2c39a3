package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Embedded Realm object, so it is stored only inside a parent object.
 */
public class PromoCampaignColorModel  : EmbeddedRealmObject {
    var key: String? = null
    var color: String? = null
}
