/*
 * Orders search results by shopsWeight from highest to lowest.
 */
package gr.dorvovik.box.boxCode.fragments.search

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.SearchResultModel

class DiscoverSearchFragmentGetSearchDataInlinedSortedByDescendingClosure : Comparator<SearchResultModel> {
	override fun compare(a: SearchResultModel, b: SearchResultModel): Int {
		// Arguments are swapped to reverse the order, e.g. weights 3 and 7 give a positive result,
		// so 7 comes first.
		return compareValues(b.shopsWeight, a.shopsWeight)
	}
}
