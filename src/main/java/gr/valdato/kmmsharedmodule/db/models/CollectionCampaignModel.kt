/*
 * Embedded Realm object holding a campaign's budget figures and flags, stored inside a parent
 * object, with a ratio derived from its budgets.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

class CollectionCampaignModel : EmbeddedRealmObject {
    var type: String = ""
    var currentBudget: Float = 0f
    var consumedBudget: Float = 0f
    var selectedBudget: Float = 0f
    var expirationDate: String = ""
    var dateOfFirstActivation: Long? = null
    var hideShopOffers: Boolean = false
    var isActive: Boolean = false

    // The available budget as a ratio of current budget to selected budget
    val availableBudget: Float
        get() {
            // A selectedBudget of zero or less gives 0 rather than dividing; for example, current
            // 30 over selected 120 gives 0.25.
            return if (selectedBudget > 0f) {
                currentBudget / selectedBudget
            } else {
                0f
            }
        }
}
