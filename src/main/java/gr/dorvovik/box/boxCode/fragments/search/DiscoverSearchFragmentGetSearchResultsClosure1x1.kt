/*
 * Stops the fragment's progress indicator once no search requests remain counted.
 */
package gr.dorvovik.box.boxCode.fragments.search

internal class DiscoverSearchFragmentGetSearchResultsClosure1x1(private val fragment: DiscoverSearchFragment) : () -> Unit {
	override fun invoke() {
		// Using <= 0 also stops progress if the counter has gone below zero.
		if (fragment.searchRequestsCounter <= 0) {
			fragment.stopProgress()
		}
	}
}
