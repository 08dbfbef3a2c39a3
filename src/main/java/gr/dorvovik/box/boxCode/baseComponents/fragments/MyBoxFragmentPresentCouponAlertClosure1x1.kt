package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.models.Modal

/**
 * Runs [onCompletion], then dismisses the coupon alert modal.
 */
class MyBoxFragmentPresentCouponAlertClosure1x1(
    private val onCompletion: () -> Unit,
    private val modal: Modal?
) : () -> Unit {
    override fun invoke() {
        // Unlike the shop alerts, the callback runs before the modal is dismissed.
        onCompletion()
        modal?.dismissCallBack?.invoke()
    }
}
