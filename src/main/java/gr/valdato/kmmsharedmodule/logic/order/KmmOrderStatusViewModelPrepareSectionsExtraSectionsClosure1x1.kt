/*
 * Supplies extra sections by passing a copy of the captured list to the remote rewards lookup and
 * returning its result.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState.Section
import kotlinx.coroutines.CoroutineScope

class KmmOrderStatusViewModelPrepareSectionsExtraSectionsClosure1x1(
    private val viewModel: KmmOrderStatusViewModel,
    private val sections: ArrayList<Section>
) : suspend (CoroutineScope) -> ArrayList<Section> {
    override suspend fun invoke(scope: CoroutineScope): ArrayList<Section> {
        // The new ArrayList means changes getRemoteRewards makes to the list it receives do not
        // touch the captured list.
        return viewModel.getRemoteRewards(ArrayList(sections))
    }
}
