/*
 * Completes the order status sections by loading reward sections and not-rated-order sections
 * concurrently and appending both to the given list. If either kind is present, the separator on
 * the notification section is turned on. The combined list is then published with the order.
 */
package gr.valdato.kmmsharedmodule.base.logic.order

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrderResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class KmmOrderStatusViewModelPrepareSectionsClosure2(
    private val sections: ArrayList<KmmOrderStatusState.Section>,
    private val viewModel: KmmOrderStatusViewModel,
    private val order: ApiOrderResponse
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // Results are awaited in list order, so reward sections come before not-rated ones
            // whichever finishes first. The rewards call gets a copy, not the list being appended
            // to.
            listOf(
                scope.async { getRemoteRewards(sections = ArrayList(sections)) },
                scope.async { getNotRatedOrders() },
            ).map { it.await() }.flatten().let(sections::addAll)

            if (
                sections.firstOrNull {
                    it is KmmOrderStatusState.Section.RateOrdersSection ||
                            it is KmmOrderStatusState.Section.MegabyteRewardsSection
                }?.let { true } ?: false
            ) {
                (sections.firstOrNull {
                    it is KmmOrderStatusState.Section.NotificationSection
                } as? KmmOrderStatusState.Section.NotificationSection)?.showSeparator = true
            }

            updateTheSections(order = order, sections = sections)
        }
    }
}
