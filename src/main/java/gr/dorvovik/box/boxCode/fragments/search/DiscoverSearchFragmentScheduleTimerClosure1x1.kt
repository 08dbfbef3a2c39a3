/*
 * Saves the fragment's search term into SearchHistoryItemsDatabase when run as a suspend block;
 * the coroutine scope it receives goes unused.
 */
package gr.dorvovik.box.boxCode.fragments.search

import gr.dorvovik.box.boxCode.dataLayer.databases.SearchHistoryItemsDatabase
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import kotlinx.coroutines.CoroutineScope

// Stores the current search term in the search history.
internal class DiscoverSearchFragmentScheduleTimerClosure1x1(
	private val fragment: DiscoverSearchFragment
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// The term is read when the block runs, so any change to searchTerm before then is what
		// gets stored.
		SearchHistoryItemsDatabase.store(fragment.searchTerm.getOrEmpty())
	}
}
