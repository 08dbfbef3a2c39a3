package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.models.Modal

/**
 * Dismisses the shop deep link modal, then runs [onOK].
 */
class MyBoxFragmentPresentAlertForShopDeepLinkClosure1x1(
    private val modal: Modal?,
    private val onOK: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The modal is dismissed before onOK runs, and onOK still runs when there is no modal.
        modal?.dismissCallBack?.invoke()
        onOK()
    }
}
