package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.models.Modal

/**
 * Dismisses the shop deep link modal, then runs [onClose].
 */
class MyBoxFragmentPresentAlertForShopDeepLinkClosure1x2(
    private val modal: Modal?,
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The modal is dismissed before onClose runs, and onClose still runs when there is no
        // modal.
        modal?.dismissCallBack?.invoke()
        onClose()
    }
}
