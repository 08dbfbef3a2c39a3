/*
 * Forwards each search-history item it receives to the fragment's onSelectHistoryItem, serving as
 * a callback that takes a history item.
 */
package gr.dorvovik.box.boxCode.fragments.search

import gr.valdato.kmmsharedmodule.db.models.SearchHistoryItemModel

internal class DiscoverSearchFragmentInitHistorySectionClosure(private val receiver: DiscoverSearchFragment) : (SearchHistoryItemModel) -> Unit {
	override fun invoke(item: SearchHistoryItemModel) {
		receiver.onSelectHistoryItem(item)
	}
}
