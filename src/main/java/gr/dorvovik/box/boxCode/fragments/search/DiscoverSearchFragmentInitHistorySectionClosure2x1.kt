package gr.dorvovik.box.boxCode.fragments.search

import gr.dorvovik.box.boxCode.dataLayer.databases.SearchHistoryItemsDatabase
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import kotlinx.coroutines.CoroutineScope

// Clears the stored search history, then refreshes the history section on the UI thread.
internal class DiscoverSearchFragmentInitHistorySectionClosure2x1(
	private val fragment: DiscoverSearchFragment
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// History is deleted before the UI refresh, so showHistory reads the emptied store.
		SearchHistoryItemsDatabase.deleteAll()
		scope.runOnUIThread {
			fragment.showHistory(true)
		}
	}
}
