/*
 * Mutable settings holder pairing a required view with layout, fling, oscillation and dismiss
 * values that callers may overwrite.
 */
package gr.dorvovik.box.boxCode.extras;

import android.view.View;

public class Params {

    public int layoutRes = 0;
    public float flingVelocity = 0.01f;
    public float horizontalOscillation = 65f;
    public boolean dismissOnCancel = true;
    public int dismissAnimationHeight = 3000;
    public View view;

    public Params(View view) {
        this.view = view;
    }
}
