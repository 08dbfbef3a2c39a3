package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.dataLayer.repositories.ContestsRepository

import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes contest participations when the repository says they should be refreshed.
 */
class MyBoxFragmentInitSwipeToRefreshLayoutClosure1x1(
    private val fragment: MyBoxFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The repository check is made first, so participations are fetched only when it allows.
        if (ContestsRepository.shouldRefreshParticipations()) {
            fragment.getContestsParticipations()
        }
    }
}
