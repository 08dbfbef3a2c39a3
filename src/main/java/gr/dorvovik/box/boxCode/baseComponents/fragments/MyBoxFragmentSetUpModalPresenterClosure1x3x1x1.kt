/*
 * Opens RewardsActivity from the fragment's activity, hides the collected-discount view, then runs
 * the weekly discount modal's dismiss callback, so one action both navigates and closes the modal.
 * A null modal or callback skips only that last step.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.content.Intent
import gr.dorvovik.box.boxCode.activities.RewardsActivity
import gr.dorvovik.box.boxCode.models.Modal
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone

internal class MyBoxFragmentSetUpModalPresenterClosure1x3x1x1(
        private val fragment: MyBoxFragment,
        private val weeklyDiscountModal: Modal?
) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(fragment.activity, RewardsActivity::class.java))
        fragment.binding?.collectedDiscountView?.setVisibleOrGone(false)
        weeklyDiscountModal?.dismissCallBack?.invoke()
    }
}
