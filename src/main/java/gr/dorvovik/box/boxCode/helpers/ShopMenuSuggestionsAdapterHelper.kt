/*
 * Decides whether a suggestions list should be shown full width: only a list of exactly one
 * ShopSuggestionModel qualifies. An empty list gives false.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopSuggestionItem
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopSuggestionModel

object ShopMenuSuggestionsAdapterHelper {

    fun isFullWidth(list: ArrayList<ShopSuggestionItem>): Boolean {
        var isFullWidth = false

        if (list.isNotEmpty()) {
            for(item in list) {
                // Any item of another type returns false at once, ending the loop early.
                isFullWidth = if (item is ShopSuggestionModel) {
                    false
                } else {
                    return false
                }
            }

            // For example, two ShopSuggestionModel items pass the loop but still give false.
            if (list.size == 1) {
                isFullWidth = true
            }
        }

        return isFullWidth
    }

}
