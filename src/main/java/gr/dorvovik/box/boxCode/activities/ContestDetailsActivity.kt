/*
 * Shows contest details from a ContestViewModel that was left as a sticky EventBus event. The
 * model is removed when it is read, so it is used once. Its contest, participation and
 * winning-state flag go into a ContestDetailsFragment. If no contest is present, the activity
 * leaves through onBackPressed before any fragment is added.
 */
package gr.dorvovik.box.boxCode.activities

import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.sections.ContestsMyBoxContestsSection.ContestViewModel
import gr.dorvovik.box.boxCode.fragments.contests.ContestDetailsFragment
import org.greenrobot.eventbus.EventBus

class ContestDetailsActivity : BaseActivity() {

  // region Base Methods
  private var contestViewModel: ContestViewModel? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.box_activity_promo_details)

    makeTransparentStatusBar()

    // removeStickyEvent returns the event it removes, or null. A later recreation therefore finds
    // nothing unless the model has been posted again, and backs out.
    contestViewModel = EventBus.getDefault().removeStickyEvent(ContestViewModel::class.java)
    if (contestViewModel?.contest == null) {
      onBackPressed()
      return
    }

    // The contest is non-null at this point because the check above returned early otherwise.
    // showWinningState falls back to true whenever it reads null.
    supportFragmentManager.beginTransaction()
        .replace(
            R.id.fragment_container,
            ContestDetailsFragment.newInstance(
                contest = contestViewModel?.contest!!,
                participation = contestViewModel?.participation,
                showWinningState = contestViewModel?.showWinningState ?: true))
        .commit()
  }
  // endregion Base Methods

}
