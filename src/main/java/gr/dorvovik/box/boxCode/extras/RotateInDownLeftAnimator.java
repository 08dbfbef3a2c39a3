/*
 * Sets up an entry animation: the target rotates from -30 degrees to upright after a 200 ms delay,
 * while its pivot slides to the bottom-left padding corner.
 */
package gr.dorvovik.box.boxCode.extras;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import gr.dorvovik.box.boxCode.utils.AmountUtils;

public class RotateInDownLeftAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        float startX;
        float startY;
        float endX = target.getPaddingLeft();
        float endY = target.getHeight() - target.getPaddingBottom();

        Animator rotate = ObjectAnimator.ofFloat(target, "rotation", -30,0);
        rotate.setStartDelay(200);
        // Since startY copies startX, the pivot starts outside the view at -convertDpToPixel(350)
        // on both axes, to the left of and above it.
        startX = -AmountUtils.convertDpToPixel(350);
        startY = startX;
        // This is set at once so the view shows -30 degrees during the delay, before the rotation
        // starts.
        target.setRotation(-30f);
        getAnimatorAgent().playTogether(

                ObjectAnimator.ofFloat(target, "pivotX", startX, endX),
                ObjectAnimator.ofFloat(target, "pivotY", startY,endY),
                rotate
        );
    }
}
