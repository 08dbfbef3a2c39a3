/*
 * Inflates the error layout into itself and routes clicks on its try-again button to the view's
 * own click listener.
 */
package gr.dorvovik.id.sdk.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import gr.dorvovik.id.sdk.R;

/**
 * The "something went wrong" view of a component; its try-again button clicks the view itself, so
 * the listener set on the view retries.
 */
public class ErrorView extends FrameLayout {

    Button tryAgain;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sdk_view_error, this, true);
        new ErrorView_ViewBinding(this);
        // Clicking the button calls performClick on this view, so whatever OnClickListener the
        // owner set on the view runs as the retry.
        tryAgain.setOnClickListener(v -> performClick());
    }
}
