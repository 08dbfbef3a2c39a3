/*
 * Draws a row of equal-width bars, one per PasswordStrengthEnum value, and recolours them whenever
 * a watched password field changes. The strength's ordinal decides how many bars light and which
 * single colour they share.
 */
package gr.dorvovik.id.sdk.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher;

/**
 * A row of one bar per {@link PasswordStrengthEnum} level under a password field: as the user
 * types, the bars up to the strength of the text are lit.
 */
public class PasswordStrengthView extends LinearLayout {

    /**
     * Indexed by strength ordinal, so it needs at least as many entries as PasswordStrengthEnum
     * has values.
     */
    private static final int[] LEVEL_COLORS = {
            Color.parseColor("#E53935"), Color.parseColor("#FB8C00"),
            Color.parseColor("#7CB342"), Color.parseColor("#2E7D32")};
    private static final int OFF_COLOR = Color.parseColor("#E0E0E0");

    private final View[] bars = new View[PasswordStrengthEnum.values().length];

    public PasswordStrengthView(Context context) {
        this(context, null);
    }

    public PasswordStrengthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The bars are 4 dp tall with 2 dp gaps, converted to pixels: at density 2.0 that is 8 px
        // and 4 px.
        int height = Math.round(4 * getResources().getDisplayMetrics().density);
        int gap = Math.round(2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < bars.length; i++) {
            View bar = new View(context);
            LayoutParams params = new LayoutParams(0, height, 1f);
            // The first bar has no left margin, so gaps fall only between bars. Width 0 with
            // weight 1 splits the row evenly.
            params.setMargins(i == 0 ? 0 : gap, 0, 0, 0);
            bar.setBackgroundColor(OFF_COLOR);
            addView(bar, params);
            bars[i] = bar;
        }
    }

    /**
     * Follows the given field: every change of its text shows the new strength.
     */
    public void setPasswordTextView(EditText passwordTextView) {
        passwordTextView.addTextChangedListener(new AppTextWatcher() {
            @Override
            protected void onTextChanged(String inputString) {
                showStrength(inputString);
            }
        });
        // Paints once for the text already in the field, because the watcher fires only on later
        // edits.
        showStrength(passwordTextView.getText() == null ? "" : passwordTextView.getText().toString());
    }

    private void showStrength(String password) {
        // Empty text gives level -1, so no bar lights. Ordinal 1, for example, lights bars 0 and
        // 1, both in LEVEL_COLORS[1].
        int level = password.isEmpty() ? -1 : StringUtils.getPasswordStrength(password).ordinal();
        for (int i = 0; i < bars.length; i++) {
            bars[i].setBackgroundColor(i <= level ? LEVEL_COLORS[level] : OFF_COLOR);
        }
    }
}
