/*
 * Logs analytics for a click on a campaign tab, reading the sheet's UI model and selected
 * campaign. The tab-click event is sent only when the sheet lists more than one campaign, while
 * the discovery event is logged whenever a model is loaded.
 */
package gr.dorvovik.box.boxCode.fragments.promos

import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum
import kotlinx.coroutines.CoroutineScope

/** Sends the analytics events for a click on a campaign tab. */
internal class CollectionCampaignsBottomSheetInitTabsOnTabClickClosure1x1(private val sheet: CollectionCampaignsBottomSheet) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		if (sheet.uiModel == null) {
			return
		}
		// Missing campaigns count as zero, so no tab event is sent.
		val campaignsCount: Int = sheet.uiModel?.campaigns?.size ?: 0
		if (campaignsCount > 1) {
			val title: String? = sheet.getSelectedCampaign()?.campaignModel?.getText(KmmTextKeysEnum.ShortTag)
			ECommerceLogger.sendAnalyticsCampaignTabClickEvent(title ?: "")
		}
		FirebaseUtilities.logEvent("click_discovery_tab", "title" to (sheet.getSelectedCampaign()?.campaignModel?.name ?: ""))
	}
}
