/*
 * Action for a failed rewards load that hides the fragment's progress bar, then forwards the error
 * to the fragment's handleError together with true and a no-op callback.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.valdato.kmmsharedmodule.db.models.RewardModel

class LoadDataErrorAction(
    private val fragment: RewardsFragment,
    private val response: NetworkResult<ArrayList<RewardModel>>
) : () -> Unit {
    override fun invoke() {
        fragment.hideProgressBar()
        // The cast throws ClassCastException unless response is NetworkResult.Error, so build this
        // only for error results.
        fragment.handleError(
            (response as NetworkResult.Error).error,
            true,
            LoadDataErrorEmptyAction
        )
    }
}
