/*
 * Action for a successful rewards load that hides the progress bar, replaces the fragment's
 * rewards list with the loaded data and then rebuilds the view pager from it.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.utils.clearAndAddAll
import gr.valdato.kmmsharedmodule.db.models.RewardModel

class LoadDataSuccessAction(
    private val fragment: RewardsFragment,
    private val response: NetworkResult<ArrayList<RewardModel>>
) : () -> Unit {
    override fun invoke() {
        fragment.hideProgressBar()
        // The cast throws ClassCastException unless response is NetworkResult.Success; the list
        // must be filled before setUpViewPager reads it.
        fragment.rewards.clearAndAddAll(
            (response as NetworkResult.Success).data
        )
        fragment.setUpViewPager()
    }
}
