/*
 * Wraps an inflated button that, when tapped, hands itself to RecoveryDataHelper rather than
 * opening anything directly. performNormalOperation finds the FragmentActivity behind the view's
 * context and swaps CardManagementFragment into that activity's fragment_container. The view
 * registers with the helper on attach and deregisters on detach, so registration lasts exactly as
 * long as it is on a window.
 */
package gr.dorvovik.id.sdk.ui.component.card;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.flow.card.CardManagementFragment;
import gr.dorvovik.id.sdk.ui.flow.recoveryData.RecoveryDataHelper;

/**
 * Button that opens the user's card management; a click goes through RecoveryDataHelper first,
 * which then runs the normal operation.
 */
public class OpenUserCardsView extends LinearLayout {

    Button button;

    public OpenUserCardsView(Context context) {
        this(context, null);
    }

    public OpenUserCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sdk_component_user_cards_open, this, true);
        // The layout must contain open_userCards, otherwise the next line fails on a null button.
        button = findViewById(R.id.open_userCards);
        button.setOnClickListener(this::openCardManagment);
    }

    public void openCardManagment(View view) {
        RecoveryDataHelper.INSTANCE.viewClicked(this);
    }

    /**
     * Shows the card management screen in the fragment container of the activity that holds this
     * view; Back returns to the previous screen.
     */
    public void performNormalOperation() {
        Context context = getContext();
        // Unwraps wrapper contexts until a FragmentActivity turns up. A plain Activity is not a
        // FragmentActivity, so the loop walks past it and the tap then does nothing.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // The activity's layout must contain fragment_container. The transaction must also be
        // committed before the activity saves its state, or the fragment manager throws.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, CardManagementFragment.newInstance())
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RecoveryDataHelper.INSTANCE.registerView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This mirrors registerView in onAttachedToWindow, pairing each attach with one detach.
        RecoveryDataHelper.INSTANCE.detachViewFromHelper(this);
        super.onDetachedFromWindow();
    }
}
