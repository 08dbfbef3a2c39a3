/*
 * A touch listener that gives a press effect. On down, the touched view shrinks slightly around
 * its center. On up or cancel, it grows back. Only an up triggers performClick on the target.
 */
package gr.dorvovik.box.boxCode.helpers

import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

class ViewExtensionsSetScaleEffectClickableClosure(
    private val target: View
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Scales both axes from 1 to 0.96 around the center, so a 200 px wide view becomes
                // 192 px, losing 4 px on each side.
                val anim = ScaleAnimation(
                    1f,
                    0.96f,
                    1f,
                    0.96f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                anim.duration = 150
                // fillAfter keeps the view shrunk after the 150 ms animation, so it stays pressed
                // until release.
                anim.fillAfter = true
                view.startAnimation(anim)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val anim = ScaleAnimation(
                    0.96f,
                    1f,
                    0.96f,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                anim.duration = 150
                anim.fillAfter = true
                view.startAnimation(anim)

                // A cancel only restores the size. Only a real release counts as a click.
                if (event.action == MotionEvent.ACTION_UP) {
                    target.performClick()
                }
            }
        }
        // Consuming every event stops the view's own click handling from running, so performClick
        // above is the only click path.
        return true
    }
}
