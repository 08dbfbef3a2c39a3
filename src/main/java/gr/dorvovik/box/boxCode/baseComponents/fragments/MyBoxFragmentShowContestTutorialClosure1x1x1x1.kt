/*
 * Wraps a suspend (CoroutineScope) -> Unit block as a class; each invoke makes exactly one
 * logContestTutorialNext call.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import kotlinx.coroutines.CoroutineScope

/**
 * The contest tutorial's "next" tap, run off the UI thread: logs the tap.
 */
class MyBoxFragmentShowContestTutorialClosure1x1x1x1 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        logContestTutorialNext()
    }
}
