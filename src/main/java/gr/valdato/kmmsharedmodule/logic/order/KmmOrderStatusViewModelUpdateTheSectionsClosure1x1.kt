/*
 * Builds the next view state from an order by copying the current state. The copy takes the
 * order's friendly id, its status, its shop, a formatted creation time and the view model's final
 * sections.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.utils.currentTimeStamp
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.utils.toTimestamp

internal class KmmOrderStatusViewModelUpdateTheSectionsClosure1x1(
    private val order: ApiOrderResponse?,
    private val viewModel: KmmOrderStatusViewModel,
) : (KmmOrderStatusState?) -> KmmOrderStatusState? {
    override fun invoke(state: KmmOrderStatusState?): KmmOrderStatusState? {
        // A null state stays null, so an order alone never creates a state.
        state?: return null
        // With a null order, the id becomes empty, the shop becomes null and the previous status
        // is kept.
        return state.copy(
            orderIdForUI = order?.friendlyId ?: "",
            sections = ArrayList(viewModel.finalSections.list),
            orderStatus = order?.statusEnum ?: state.orderStatus,
            shop = order?.shop,
            // Falls back to the current time when the creation date is missing or unparsable
            createdAt = KmmLocalizationManager.formatDateYYYYMMddTHHmmss(
                (order?.createdAt?.toLocalDateTimeSafe()?.toTimestamp())
                    ?: currentTimeStamp()
            )
        )
    }
}
