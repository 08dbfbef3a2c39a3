// Stand-in for com.daimajia.swipelayout (SwipeLayout, a pre-AndroidX library): a FrameLayout holding the
// bottom (actions) view under the surface view; open/close show or hide the bottom view.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    private boolean open;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows child 0 at once, where the library slides the surface view aside; no swipe gestures
     * here.
     */
    public void open() {
        open = true;
        View bottom = getChildCount() > 1 ? getChildAt(0) : null;
        if (bottom != null) {
            bottom.setVisibility(VISIBLE);
        }
    }

    public void close() {
        open = false;
        View bottom = getChildCount() > 1 ? getChildAt(0) : null;
        if (bottom != null) {
            bottom.setVisibility(INVISIBLE);
        }
    }

    public boolean isOpen() {
        return open;
    }
}
