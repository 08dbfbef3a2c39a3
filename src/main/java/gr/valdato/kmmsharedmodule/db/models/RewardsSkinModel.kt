/*
 * Embedded Realm object pairing an optional segment with an optional image.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

class RewardsSkinModel : EmbeddedRealmObject {
    var segment: String? = null
    var image: KmmImageModel? = null
}
