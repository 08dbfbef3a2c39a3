/*
 * Runs in a coroutine after a contest is tapped. It looks the contest up among the repository's
 * view models, then on the UI thread posts it as a sticky EventBus event and opens
 * ContestDetailsActivity.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.content.Intent
import gr.dorvovik.box.boxCode.activities.ContestDetailsActivity
import gr.dorvovik.box.boxCode.adapters.main.data.ContestSectionUIModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.ContestsRepository
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

internal class MyBoxFragmentContestClickedClosure(
    private val contest: ContestSectionUIModel.Contest,
    private val fragment: MyBoxFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val contestsList = ContestsRepository.getContestsViewModels()

        // If no view model shares the tapped contest's id, nothing is posted or opened.
        val clickedContest = contestsList.find { it.contest.id == contest.id } ?: return

        scope.runOnUIThread {
            // The repository lookup suspends, so the activity may be gone or finishing by the time
            // this runs.
            if (fragment.activity == null || fragment.activity?.isFinishing == true) return@runOnUIThread

            // A sticky event stays posted after delivery, so the activity started on the next line
            // can still receive it.
            EventBus.getDefault().postSticky(clickedContest)
            fragment.startActivity(Intent(fragment.activity, ContestDetailsActivity::class.java))
        }
    }
}
