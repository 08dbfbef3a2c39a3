/*
 * A hint tap passes its tooltip, as a resource id or as text, with the button and the view to
 * focus. Password focus passes the field height.
 */
package gr.dorvovik.id.sdk.ui.common.listeners;

import android.view.View;

/**
 * Events of a FormLabelTextView: its hint (tooltip) button and the password field's focus.
 */
public interface OnFormLabelListener {

    void onHintClicked(int tooltip, View button, View focusTarget);

    void onHintClicked(String tooltip, View button, View focusTarget);

    void onPasswordFocused(boolean focus, int textViewHeight);
}
