/*
 * Queues a contest tutorial modal on the fragment's modal presenter and then tells the presenter
 * to start showing its modals. Nothing happens when show is false.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.models.Modal
import gr.dorvovik.box.boxCode.models.ModalsEnum

class MyBoxFragmentShowContestsTutorialIfNeededClosure1x1(
    private val show: Boolean,
    private val fragment: MyBoxFragment
) : () -> Unit {
    override fun invoke() {
        if (!show) return
        Modal(ModalsEnum.CONTEST_TUTORIAL, null).apply {
            // The bubble is null unless the host activity is a BottomNavigationActivity; it is
            // passed on together with this modal's own dismissCallBack.
            showCallBack = {
                val activity = fragment.activity as? BottomNavigationActivity
                val bubble = activity?.tutorialBubble
                fragment.showContestTutorial(bubble, dismissCallBack)
            }
            fragment.mainViewModalPresenter?.addModal(this)
        }
        // The modal is added before this call, so it is already queued. Both calls are skipped if
        // the presenter is null.
        fragment.mainViewModalPresenter?.startShowingModals()
    }
}
