/*
 * Adapts TextWatcher to one hook: only afterTextChanged acts, and it hands subclasses the full new
 * text.
 */
package gr.dorvovik.id.sdk.ui.common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that reports only the new text, after each change.
 */
public abstract class AppTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable becomes an empty string, so the hook never receives null.
        onTextChanged(s == null ? "" : s.toString());
    }

    protected abstract void onTextChanged(String inputString);
}
