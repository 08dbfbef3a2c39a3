/*
 * Suspend callback that updates the Baf date and the Baf data held by the fragment's helper, then
 * redraws the UI through the scope.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.helpers.BafHelper
import gr.dorvovik.box.boxCode.helpers.runOnUIThread

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

class MyBoxFragmentUpdateBafSectionClosure1x1(private val fragment: MyBoxFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BafHelper.updateLastDate()
        fragment.myBoxHelper.updateBaf()
        // The redraw starts only after updateBaf returns, so the header and list show the
        // refreshed data.
        scope.runOnUIThread {
            Timber.tag("MyBoxFragment").e("updateBafSection")
            fragment.updateHeaderAndRecyclerView(true)
        }
    }
}
