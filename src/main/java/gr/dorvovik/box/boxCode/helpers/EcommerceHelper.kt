/*
 * Derives the analytics creative name for a home section or a shop suggestion. Sections use their
 * slug as is, while suggestions use their campaign name, with special handling for happy-hour
 * campaigns.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopSuggestionModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isActiveNow
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignName

object EcommerceHelper {
    fun getCreativeName(section: SimpleSection): String {
        return section.slug
    }

    /**
     * A HAPPY_HOUR campaign named N becomes N_countdown while its time range is active now. It
     * becomes N_info when the range is inactive or missing. Any other campaign keeps its name, and
     * a null name becomes an empty string.
     */
    fun getCreativeName(suggestion: ShopSuggestionModel): String {
        return if (suggestion.campaignName == KmmPromoCampaignName.HAPPY_HOUR.nameText) {
            if (suggestion.timeRange?.isActiveNow() == true) {
                suggestion.campaignName + "_countdown"
            } else {
                suggestion.campaignName + "_info"
            }
        } else {
            suggestion.campaignName ?: ""
        }
    }
}
