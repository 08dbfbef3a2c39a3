/*
 * Embedded Realm object that pairs an optional key with an optional text.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

class PromoCampaignTextModel : EmbeddedRealmObject {
    var key: String? = null
    var text: String? = null
}
