/*
 * Runs the optional onClose first, then passes false to ViewUtils.setVisibleOrGone for the
 * fragment's compose notification container. That second step is skipped when the binding or the
 * container is null.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.utils.ViewUtils

class MyBoxFragmentUpdateNotificationClosure1x1x1x1(
    private val onClose: (() -> Unit)?,
    private val fragment: MyBoxFragment
) : () -> Unit {
    override fun invoke() {
        onClose?.invoke()
        fragment.binding?.composeNotificationContainer?.let { container ->
            ViewUtils.setVisibleOrGone(container, false)
        }
    }
}
