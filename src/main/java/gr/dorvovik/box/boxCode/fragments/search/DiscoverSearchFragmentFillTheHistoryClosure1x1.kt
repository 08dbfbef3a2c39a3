/*
 * Pushes search-history items into the fragment's history adapter and shows the history container
 * once there is at least one item.
 */
package gr.dorvovik.box.boxCode.fragments.search

import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.valdato.kmmsharedmodule.db.models.SearchHistoryItemModel

internal class DiscoverSearchFragmentFillTheHistoryClosure1x1(
	private val fragment: DiscoverSearchFragment, private val models: List<SearchHistoryItemModel>
) : () -> Unit {
	override fun invoke() {
		fragment.historyAdapter?.submitList(models)
		// An empty list leaves the container's visibility as it was; a null adapter or binding
		// silently skips that step.
		if (models.isNotEmpty()) {
			fragment.binding?.historyContainer?.let { ViewUtils.setVisibleOrGone(it, true) }
		}
	}
}
