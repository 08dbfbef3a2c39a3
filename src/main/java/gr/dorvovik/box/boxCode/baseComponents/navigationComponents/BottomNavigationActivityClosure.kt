package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import gr.dorvovik.box.boxCode.components.TutorialBubble
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

// Implementation of ViewTreeObserver.OnPreDrawListener that shows the main tutorial before drawing
class BottomNavigationActivityClosure(
    private val view: View,         // The view being observed
    private val xPosition: Dp,      // X position for tutorial bubble placement
    private val yPosition: Dp,      // Y position for tutorial bubble placement
    private val activity: BottomNavigationActivity, // Reference to the hosting activity
    private val dismissCallBack: () -> Unit // Callback to execute when the tutorial is dismissed
) : ViewTreeObserver.OnPreDrawListener {

    // Called before the view is drawn
    override fun onPreDraw(): Boolean {
        // Check if the view has been measured and is visible
        if ((view.measuredWidth > 0 || view.measuredHeight > 0) && view.isShown) {
            // Remove the pre-draw listener to prevent repeated calls
            view.viewTreeObserver.removeOnPreDrawListener(this)
            // Prepare data for the tutorial bubbles
            val bubbles = arrayListOf<TutorialBubble.BubbleData>()

            // First tutorial bubble
            bubbles.add(
                TutorialBubble.BubbleData(
                    getStringRes(MR.strings.main_tutorial_text1), // Text from resources
                    222.dp,
                    xPosition + 40.dp, // X position
                    yPosition, // Y position
                    onClick = BottomNavigationActivityShowMainViewTutorialClosure1x1(activity) // Action for this bubble
                )
            )

            // Second tutorial bubble
            bubbles.add(
                TutorialBubble.BubbleData(
                    getStringRes(MR.strings.main_tutorial_text2), // Text from resources
                    218.dp,
                    xPosition + 40.dp, // X position
                    yPosition + 60.dp, // Y position
                    onClick = BottomNavigationActivityShowMainViewTutorialClosure1x2(activity) // Action for this bubble
                )
            )

            // Set the tutorial data in the binding when available
            activity.binding?.tutorialBubble?.setData(
                bubbles, // Bubble data
                BottomNavigationActivityShowMainViewTutorialClosure1x3(dismissCallBack) // Action when tutorial is dismissed
            )
        }
        // Return true to indicate we want to draw the view
        return true
    }
}
