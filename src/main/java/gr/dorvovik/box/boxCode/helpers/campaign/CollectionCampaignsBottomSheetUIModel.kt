/*
 * Plain immutable values for a bottom sheet's content: a title, an optional expiration date, a
 * list of tab styles and a list of campaigns, with no pairing between the two lists.
 */
package gr.dorvovik.box.boxCode.helpers.campaign

import androidx.compose.ui.text.AnnotatedString
import com.valdato.radd.foundations.HexColor
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import java.util.Date

/**
 * Only expirationDate has a default (null), so callers may omit it.
 */
data class CollectionCampaignsBottomSheetUIModel(
    val title:String,
    val expirationDate:Date? = null,
    val tabs:List<TabUIModel>,
    val campaigns:List<Campaign>
) {
    /**
     * The icon and every color are nullable, and no fallback is set here.
     */
    data class TabUIModel(
        val text:String,
        val icon: KmmAsset?,
        val bgColor: HexColor?,
        val triangleColor: HexColor?,
        val textColor: HexColor?,
        val textShadowColor: HexColor?,
    )

    /**
     * Each campaign keeps its styled description alongside its model and its own shop cells.
     */
    data class Campaign(
        val description: AnnotatedString,
        val campaignModel: PromoCampaignModel,
        val shops:List<ShopCellViewModel>
    )
}
