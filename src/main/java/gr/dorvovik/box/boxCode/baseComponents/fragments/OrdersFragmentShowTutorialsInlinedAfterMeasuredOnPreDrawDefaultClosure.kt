/*
 * Shows order-history tutorial bubbles once, after the watched view is measured and visible. On
 * the first such pre-draw it unregisters itself and builds a bubble for each unseen tutorial whose
 * anchor view exists, placing each in dp from the anchor's window coordinates. It then hands the
 * list to the TutorialBubble and passes onEnd as the completion callback.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.ui.unit.dp
import gr.dorvovik.box.boxCode.components.TutorialBubble
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.getXPositionInWindow
import gr.dorvovik.box.boxCode.utils.getXPositionInWindowMiddle
import gr.dorvovik.box.boxCode.utils.getYPositionInWindowPlusHeight
import gr.dorvovik.box.boxCode.utils.pxToDp
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class OrdersFragmentShowTutorialsInlinedAfterMeasuredOnPreDrawDefaultClosure(
    private val view: View,
    private val fragment: OrdersFragment,
    private val hasSeenOrderHistoryTutorial1: Boolean,
    private val hasSeenOrderHistoryTutorial2: Boolean,
    private val tutorialBubble: TutorialBubble,
    private val onEnd: () -> Unit,
): ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Either dimension above zero counts as measured. Until then, or while the view is hidden,
        // nothing is built and the listener stays registered for a later frame.
        return if ((view.measuredWidth > 0 || view.measuredHeight > 0) && view.isShown) {
            // Removed first so the bubbles are built only once, since pre-draw fires again on
            // later frames.
            view.viewTreeObserver.removeOnPreDrawListener(this)
            var firstOrderView: View? = null
            // Find the first order row (view type 1) to anchor the second tutorial bubble
            for (position in 0 until fragment.adapter.itemCount) {
                if (fragment.adapter.getItemViewType(position) == 1) {
                    firstOrderView = fragment.binding?.recyclerView?.getChildAt(position)
                    break
                }
            }


            val historyTutorials = mutableListOf<TutorialBubble.BubbleData>()

            // The label is the ok string whenever at least one tutorial was already seen. For
            // example, seen1 true and seen2 false gives the second bubble the ok label.
            val positiveText = if (hasSeenOrderHistoryTutorial1.not() && hasSeenOrderHistoryTutorial2.not()) "" else getStringRes(
                MR.strings.ok_label
            )

            // The first bubble needs both the binding and its rightButton. If either is null, the
            // bubble is skipped without notice.
            if (hasSeenOrderHistoryTutorial1.not()) {
                fragment.binding?.let { binding ->
                    binding.rightButton?.let { newOrderButton ->
                        historyTutorials.add(
                            TutorialBubble.BubbleData(
                                getStringRes(
                                    MR.strings.history_tutorial_text1
                                ),
                                maxWith = 200.dp,
                                x = newOrderButton.getXPositionInWindowMiddle().pxToDp().dp,
                                y = newOrderButton.getYPositionInWindowPlusHeight().pxToDp().dp,
                                ctaText = positiveText,
                                onClick = {
                                    fragment.runOnIOThread {
                                        FirebaseUtilities.logEvent("click_tutorial_next")
                                    }
                                }
                            )
                        )
                    }
                }
            }

            // With no matching row child, the second bubble is dropped even though unseen. Its
            // anchor sits 80dp right of the row's left edge and 130dp below its bottom.
            if (hasSeenOrderHistoryTutorial2.not() && firstOrderView != null) {
                historyTutorials.add(
                    TutorialBubble.BubbleData(
                        getStringRes(
                            MR.strings.history_tutorial_text2
                        ),
                        maxWith = 200.dp,
                        x = firstOrderView.getXPositionInWindow()
                            .pxToDp().dp + 80.dp,
                        y = firstOrderView.getYPositionInWindowPlusHeight().pxToDp().dp + 130.dp,
                        ctaText = positiveText,
                        onClick = {
                            fragment.runOnIOThread {
                                FirebaseUtilities.logEvent("click_tutorial_end")
                            }
                        }
                    )
                )
            }


            // The list can be empty here if both tutorials were seen or no anchors were found.
            tutorialBubble.setData(historyTutorials) {
                onEnd.invoke()
            }



            // Both branches return true, so drawing is never cancelled. The branch only decides
            // whether setup runs now.
            true
        } else {
            true
        }
    }
}
