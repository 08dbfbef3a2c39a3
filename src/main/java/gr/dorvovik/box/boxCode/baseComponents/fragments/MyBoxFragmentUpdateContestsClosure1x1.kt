/*
 * Suspend callback that logs at error level and redraws the fragment's header and list with true.
 * It then lets the fragment decide whether to show the contests tutorial.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

class MyBoxFragmentUpdateContestsClosure1x1(private val fragment: MyBoxFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Timber.tag("MyBoxFragment").e("updateContests")
        fragment.updateHeaderAndRecyclerView(true)
        fragment.showContestsTutorialIfNeeded()
    }
}
