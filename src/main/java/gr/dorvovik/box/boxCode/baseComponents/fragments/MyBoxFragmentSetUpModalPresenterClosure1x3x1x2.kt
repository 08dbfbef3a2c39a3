/*
 * Takes the same hide and dismiss steps as the rewards action but opens no screen: it hides the
 * collected-discount view, then runs the modal's dismiss callback if there is one.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.models.Modal
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone

internal class MyBoxFragmentSetUpModalPresenterClosure1x3x1x2(
        private val fragment: MyBoxFragment,
        private val modal: Modal?
) : () -> Unit {
    override fun invoke() {
        fragment.binding?.collectedDiscountView?.setVisibleOrGone(false)
        modal?.dismissCallBack?.invoke()
    }
}
