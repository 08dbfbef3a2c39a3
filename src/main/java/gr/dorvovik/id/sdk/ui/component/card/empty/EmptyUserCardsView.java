/*
 * A LinearLayout that shows the empty-state layout for user cards by inflating it once in its
 * constructor and adding it as its only child.
 */
package gr.dorvovik.id.sdk.ui.component.card.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import gr.dorvovik.id.sdk.R;

public class EmptyUserCardsView extends LinearLayout {

    public EmptyUserCardsView(Context context) {
        this(context, null);
    }

    public EmptyUserCardsView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public EmptyUserCardsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot false so the parent only shapes the layout params, then added
        // explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.sdk_view_user_cards_empty, this, false);
        addView(view);
    }
}
