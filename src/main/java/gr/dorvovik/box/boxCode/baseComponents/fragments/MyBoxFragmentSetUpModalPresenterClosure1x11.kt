/*
 * Adds the dialog from getWNDialog as a WHATS_NEW modal when it is non-null, then tells the
 * presenter to start showing its modals even if nothing was added.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.models.Modal
import gr.dorvovik.box.boxCode.models.ModalsEnum

internal class MyBoxFragmentSetUpModalPresenterClosure1x11(private val fragment: MyBoxFragment) : () -> Unit {
    override fun invoke() {
        fragment.getWNDialog()?.let {
            fragment.mainViewModalPresenter?.addModal(Modal(ModalsEnum.WHATS_NEW, it))
        }

        fragment.mainViewModalPresenter?.startShowingModals()
    }
}
