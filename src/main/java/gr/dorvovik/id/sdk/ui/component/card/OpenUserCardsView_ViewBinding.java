/*
 * Binds the open_userCards button of an OpenUserCardsView into its button field and routes its
 * clicks, debounced, to openCardManagment with the clicked view. Unbind clears the field, removes
 * the listener and drops the stored view. A second unbind throws because target has already been
 * set to null.
 */
package gr.dorvovik.id.sdk.ui.component.card;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;

public class OpenUserCardsView_ViewBinding implements Unbinder {
    private OpenUserCardsView target;

    private View viewOpenUserCards;

    @UiThread
    public OpenUserCardsView_ViewBinding(OpenUserCardsView target) {
        this(target, target);
    }

    @UiThread
    public OpenUserCardsView_ViewBinding(final OpenUserCardsView target, View source) {
        this.target = target;

        View view;
        // The ID must exist under source and, through castView, be a Button, or construction
        // throws before any listener is set.
        view = Utils.findRequiredView(source, R.id.open_userCards, "field 'button' and method 'openCardManagment'");
        target.button = Utils.castView(view, R.id.open_userCards, "field 'button'", Button.class);
        viewOpenUserCards = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openCardManagment(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenUserCardsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button = null;

        viewOpenUserCards.setOnClickListener(null);
        viewOpenUserCards = null;
    }
}
