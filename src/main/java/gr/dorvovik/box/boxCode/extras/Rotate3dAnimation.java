/*
 * Each frame saves the camera, moves it in depth, rotates it, reads it into the transformation's
 * matrix and restores it, so no camera state carries over between frames. The camera is created in
 * initialize, so applyTransformation relies on the framework calling initialize first.
 */
package gr.dorvovik.box.boxCode.extras;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view in 3D from one angle to another around the axis through (centerX, centerY): the
 * horizontal axis, or the vertical one when rotateOnYAxis is set. While it turns, the view moves
 * depthZ away from the camera, towards it again when reverse is set.
 */
public class Rotate3dAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final boolean reverse;
    private final boolean rotateOnYAxis;
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                             float depthZ, boolean reverse, boolean rotateOnYAxis) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
        this.rotateOnYAxis = rotateOnYAxis;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // The angle is linear in time. Example: from 0 to 90 at time 0.5 gives 45 degrees.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        Matrix matrix = transformation.getMatrix();

        // Depth example: with depthZ 200 at time 0.25, the translation is 200 × 0.75 = 150, or 200
        // × 0.25 = 50 when reverse is set.
        camera.save();
        // The depth grows with time, or shrinks back to zero when reversed.
        camera.translate(0.0f, 0.0f, reverse ? depthZ * interpolatedTime : depthZ * (1.0f - interpolatedTime));
        if (rotateOnYAxis) {
            camera.rotateY(degrees);
        } else {
            camera.rotateX(degrees);
        }
        camera.getMatrix(matrix);
        // Restoring undoes this frame's translate and rotate, so the next frame starts from the
        // saved camera.
        camera.restore();

        // Turn around the given centre instead of the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        // The pre step runs before the camera's transform and the post step after it, so the point
        // (centerX, centerY) maps onto itself and everything turns around it.
        matrix.postTranslate(centerX, centerY);
    }
}
