/*
 * A suspending callback that starts a rewards fetch with the repository type set to Remote.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.dataLayer.repositories.RewardsRepository
import kotlinx.coroutines.CoroutineScope

/** Refreshes the rewards from the remote [RewardsRepository]. */
class MyBoxFragmentRefreshRewardsIfNeededClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The arguments are fixed, so each invocation makes the same request, and any returned
        // value is discarded.
        RewardsRepository.getRewards(false, Repository.RepositoryType.Remote)
    }
}
