/*
 * Pre-draw listener that waits for a target view to be laid out and visible, then appends a bubble
 * pointing at the fragment's tab layout to a shared list and hands that list to the
 * TutorialBubble. It unregisters itself on the first qualifying pass, so the bubble is added once.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.ui.unit.dp
import gr.dorvovik.box.boxCode.components.TutorialBubble
import gr.dorvovik.box.boxCode.components.TutorialBubble.BubbleData
import gr.dorvovik.box.boxCode.utils.getXPositionInWindow
import gr.dorvovik.box.boxCode.utils.getYPositionInWindowPlusHeight
import gr.dorvovik.box.boxCode.utils.pxToDp
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager

class RewardsFragmentPreDrawListener(
    private val target: View,
    private val fragment: RewardsFragment,
    private val tutorialBubble: TutorialBubble,
    private val list: ArrayList<BubbleData>
) : ViewTreeObserver.OnPreDrawListener {
    // Waits until the view is measured and visible, then adds the tab bubble and shows the tutorial
    override fun onPreDraw(): Boolean {
        // Returning true lets the frame draw while keeping the listener registered; layout counts
        // as done once either measured dimension is above zero.
        if (!(target.measuredWidth > 0 || target.measuredHeight > 0)) return true
        if (!target.isShown) return true
        // Removing before the work keeps later frames from adding the bubble again.
        target.viewTreeObserver.removeOnPreDrawListener(this)
        val tabLayout = fragment.binding?.tabLayout
        // Without a tab layout binding no bubble is added, but setData still runs with the list as
        // it stands.
        if (tabLayout != null) {
            // The caller's list is mutated; x is the tab layout's window X through pxToDp plus 60
            // dp, y its bottom edge plus 24 dp, so a converted X of 40 and bottom of 100 give
            // (100.dp, 124.dp).
            list.add(
                BubbleData(
                    title = getStringRes(MR.strings.rewards_tutorial_text1, KmmLocalizationManager.getCurrencySymbol()),
                    maxWith = 260.dp,
                    arrowPosition = BubbleData.Position.TOP,
                    x = tabLayout.getXPositionInWindow().pxToDp().dp + 60.dp,
                    y = tabLayout.getYPositionInWindowPlusHeight().pxToDp().dp + 24.dp
                )
            )
        }
        // ShowTutorialSeenAction, which stores the tutorial-seen preference, is passed as
        // setData's second argument.
        tutorialBubble.setData(list, ShowTutorialSeenAction)
        return true
    }
}
