/*
 * Draws the selected campaign's description as subtitle text, using the sheet's text style, colour
 * and padding.
 */
package gr.dorvovik.box.boxCode.fragments.promos

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.helpers.campaign.CollectionCampaignsBottomSheetUIModel

/** Renders the description of the selected campaign as the subtitle. */
internal class CollectionCampaignsBottomSheetSetupCampaignSubtitleTextClosure(private val selectedCampaign: CollectionCampaignsBottomSheetUIModel.Campaign?) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// A null campaign passes a null description to RADDText. The padding adds 16dp on each
		// side, then 14dp below.
		RADDText(Modifier.padding(horizontal = 16.dp).padding(bottom = 14.dp), selectedCampaign?.description, RADDTextStyles.subtitleM, neutralScheme.basicText)
	}
}
