/*
 * Switches an EditText between clear text and AsteriskPasswordTransformationMethod masking while
 * keeping the cursor where it was. setEditText must run first, and each field starts masked.
 */
package gr.dorvovik.id.sdk.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * Shows or hides a password field's text when its reveal button is clicked. On TV the button is
 * focusable so a remote can reach it.
 */
public class PasswordRevealUtil {

    private EditText editText;
    private boolean showPassword;

    public void setEditText(EditText editText, View revealButton, boolean tv, Context context) {
        this.editText = editText;
        // Every new binding starts hidden, even if a previously bound field was being shown.
        showPassword = false;
        applyTransformation();
        if (revealButton != null) {
            revealButton.setVisibility(View.VISIBLE);
            revealButton.setFocusable(tv);
            revealButton.setOnClickListener(v -> {
                showPassword = !showPassword;
                applyTransformation();
            });
        }
    }

    private void applyTransformation() {
        if (editText == null) {
            return;
        }
        // The cursor end is read before the swap and put back after it, but only when it lies
        // between 0 and the text length. A -1 from a field with no selection is left alone.
        int selection = editText.getSelectionEnd();
        editText.setTransformationMethod(showPassword ? null : new AsteriskPasswordTransformationMethod());
        if (selection >= 0 && editText.getText() != null && selection <= editText.getText().length()) {
            editText.setSelection(selection);
        }
    }

    public boolean doesShowPassword() {
        return showPassword;
    }
}
