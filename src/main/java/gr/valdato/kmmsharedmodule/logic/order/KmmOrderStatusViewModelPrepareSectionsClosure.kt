/*
 * Starts two extra-section loaders concurrently in the given scope and waits for both. It appends
 * their results to the shared list, sets the notification section's separator when a rate or
 * rewards section exists, and passes the list to the view model. The first loader also receives
 * this same list.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads the extra sections in parallel, appends them to [sections] and
 * hands the result to [KmmOrderStatusViewModel.updateTheSections].
 */
internal class KmmOrderStatusViewModelPrepareSectionsClosure(
    private val sections: ArrayList<KmmOrderStatusState.Section>,
    private val viewModel: KmmOrderStatusViewModel,
    private val order: ApiOrderResponse,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val deferredList = listOf(
            scope.async(block = KmmOrderStatusViewModelPrepareSectionsExtraSectionsClosure1x1(viewModel, sections)),
            scope.async(block = KmmOrderStatusViewModelPrepareSectionsExtraSectionsClosure1x2(viewModel))
        )

        // Awaiting in list order keeps the first loader's sections ahead of the second's,
        // whichever finishes first.
        sections.addAll(deferredList.map { it.await() }.flatten())
        // A rate or rewards section needs a separator under the notification section
        val rateSectionAt = sections.indexOfFirst {
            it is KmmOrderStatusState.Section.RateOrdersSection ||
                it is KmmOrderStatusState.Section.MegabyteRewardsSection
        }
        if (rateSectionAt != -1) {
            val notificationIndex =
                sections.indexOfFirst { it is KmmOrderStatusState.Section.NotificationSection }
            if (notificationIndex != -1) {
                (sections[notificationIndex] as? KmmOrderStatusState.Section.NotificationSection)?.apply {
                    showSeparator = true
                }
            }
        }

        // The list was changed in place, so the view model gets the same instance passed in.
        viewModel.updateTheSections(order, sections)
    }
}
