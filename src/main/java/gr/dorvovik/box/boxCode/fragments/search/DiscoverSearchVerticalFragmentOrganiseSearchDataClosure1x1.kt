/*
 * Builds the three search-result adapters on the fragment and then rebuilds its tabs. The shop
 * adapter takes the given results list, while the product and offer adapters both read the
 * fragment's searchResultsViewModel, which must already be set or the !! throws. setUpTabView runs
 * only after all three adapters are assigned, and the optional onComplete fires last.
 */
package gr.dorvovik.box.boxCode.fragments.search

import gr.dorvovik.box.boxCode.adapters.MyBoxShopAdapter
import gr.dorvovik.box.boxCode.adapters.searchAdapters.SearchProductsAdapter
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel

/**
 * Akcja tworząca adaptery dla wyników wyszukiwania.
 */
internal class DiscoverSearchVerticalFragmentOrganiseSearchDataClosure1x1(
    /**
     * Fragment
     */
    private val fragment: DiscoverSearchVerticalFragment,
    /**
     * Wyniki wyszukiwania
     */
    private val results: ArrayList<ShopCellViewModel>,
    /**
     * Callback wykonywany po zakończeniu organizowania wyników
     */
    private val onComplete: (() -> Unit)?
) : (() -> Unit) {

    /**
     * Utwórz tab'y z wynikami wyszukiwania.
     */
    override fun invoke() {
        fragment.searchShopsAdapter = MyBoxShopAdapter(
            context = fragment.context,
            listener = fragment,
            shops = results
        )

        // The products and offers adapters are the same type and differ only in the third
        // argument, 0 here and 1 below.
        fragment.searchProductsAdapter =
            SearchProductsAdapter(
                context = fragment.requireContext(),
                fragment.searchResultsViewModel!!,
                0,
                callback = fragment
            )

        fragment.searchOffersAdapter =
            SearchProductsAdapter(
                context = fragment.requireContext(),
                fragment.searchResultsViewModel!!,
                1,
                callback = fragment
            )
        fragment.setUpTabView()

        // A null onComplete is skipped without error.
        onComplete?.invoke()
    }
}
