/*
 * Forwards the modal's dismiss callback when invoked, and does nothing if the callback is null.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.models.Modal

internal class MyBoxFragmentCheckForNotificationAlertMessageClosure1x1x1(
    private val notificationModal: Modal
) : () -> Unit {
    override fun invoke() {
        notificationModal.dismissCallBack?.invoke()
    }
}
