/*
 * A no-argument callback that logs an error-level "updatePromos" entry, refreshes the fragment's
 * header and list, then may show a promo.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import timber.log.Timber

internal class MyBoxFragmentUpdatePromosClosure1x1(
    private val fragment: MyBoxFragment,
) : Function0<Unit> {
    override fun invoke() {
        Timber.tag("MyBoxFragment").e("updatePromos")
        fragment.updateHeaderAndRecyclerView(true)
        fragment.displayPromoIfNeeded()
    }
}
