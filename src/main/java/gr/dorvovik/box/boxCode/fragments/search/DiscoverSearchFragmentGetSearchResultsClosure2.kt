/*
 * Sends one search request built from the discover section name, the address coordinates, the
 * fragment's current term, the shared result limit and every stored taste. The response is turned
 * into a SearchResultsViewModel through the fragment's getSearchData.
 */
package gr.dorvovik.box.boxCode.fragments.search

import gr.dorvovik.box.boxCode.adapters.searchAdapters.SearchResultsViewModel
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.databases.TastesDatabase
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import kotlinx.coroutines.CoroutineScope

// Fetches the search results for the current term and hands them to the callback on the UI thread.
internal class DiscoverSearchFragmentGetSearchResultsClosure2(
	private val fragmentsEnum: DiscoverHelper.DiscoverFragmentsEnum, private val address: UserAddressModel?,
	private val fragment: DiscoverSearchFragment, private val result: (SearchResultsViewModel) -> Unit
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val discover = fragmentsEnum.nameText
		val lat = address?.latitude.toString()
		val lon = address?.longitude.toString()
		val limit = Singleton.sharedInstance.shopSearchResultLimit
		// Tastes and the search term are read when the block runs, not when the closure is
		// created.
		val tastes = TastesDatabase.getAll()
		// Success passes both the results and showOnlyShops; Error builds an empty view model; any
		// other result kind calls nothing back.
		when (val networkResult = Webservices.getSearchResults(
			discover, lat, lon, fragment.searchTerm.getOrEmpty(), limit, tastes
		)) {
			is NetworkResult.Success -> {
				val searchVM = fragment.getSearchData(
					networkResult.data.results, networkResult.data.showOnlyShops
				)
				// Only the callback is posted to the UI thread; the request and getSearchData run
				// in the calling coroutine.
				scope.runOnUIThread { result(searchVM) }
			}
			is NetworkResult.Error -> {
				// A failed request still reaches the callback, just with no results, so callers
				// get no separate error signal.
				val searchVM = fragment.getSearchData(arrayListOf())
				scope.runOnUIThread { result(searchVM) }
			}
			else -> {
			}
		}
	}
}
