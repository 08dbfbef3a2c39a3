/*
 * Waits through pre-draw passes until the anchor view has a size and is shown. It then places a
 * tutorial bubble next to the first contest cell in the fragment's list and hands the caller's
 * dismiss callback to the bubble through a wrapper. Both branches return true, so drawing is never
 * held back.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.ui.unit.dp
import gr.dorvovik.box.boxCode.components.TutorialBubble
import gr.dorvovik.box.boxCode.utils.getXPositionInWindow
import gr.dorvovik.box.boxCode.utils.getYPositionInWindow
import gr.dorvovik.box.boxCode.utils.pxToDp

class MyBoxFragmentShowContestTutorialInlinedAfterMeasuredOnPreDrawDefaultClosure(
    private val anchorView: View,
    private val fragment: MyBoxFragment,
    private val tutorialBubble: TutorialBubble?,
    private val text:String,
    private val dismissCallBack:() -> Unit
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Until this holds, the listener stays registered and is checked again on every pre-draw.
        // One dimension above zero is enough.
        if ((anchorView.measuredWidth > 0 || anchorView.measuredHeight > 0) && anchorView.isShown) {
            // Removing the listener first keeps the bubble data from being set again on later
            // frames.
            anchorView.viewTreeObserver.removeOnPreDrawListener(this)
            val data = arrayListOf<TutorialBubble.BubbleData>()
            var targetViewContest : View? = null

            // Find the first contest cell (view type 20) to anchor the bubble on
            for (index in 0 until (fragment.mainAdapter?.itemCount ?: 0)) {
                if (fragment.mainAdapter?.getItemViewType(index) ==20) {
                    targetViewContest = fragment.binding?.recyclerView?.getChildAt(index)
                    break
                }
            }

            fun addBubbleData(view: View?) {
                view?.let {
                    // Position is in dp, taken from the cell's window coordinates plus fixed
                    // offsets. For example, a cell at 30 dp, 200 dp puts the bubble at 90 dp, 240
                    // dp.
                    val bubbleData = TutorialBubble.BubbleData(
                        title = text,
                        maxWith = 248.dp,
                        x =  60.dp + it.getXPositionInWindow().pxToDp().dp,
                        y = 40.dp + it.getYPositionInWindow().pxToDp().dp,
                        onClick = MyBoxFragmentShowContestTutorialClosure1x1x1(fragment)
                    )
                    data.add(bubbleData)
                }
            }

            // If no item has view type 20, or no child exists at that index, nothing is added and
            // the bubble receives an empty list.
            addBubbleData(targetViewContest)
            val dismissAction = MyBoxFragmentShowContestTutorialClosure1x2(dismissCallBack)
            tutorialBubble?.setData(data, dismissAction)

            return true

        } else {
            return true
        }
    }
}
