/*
 * Hides or shows the soft keyboard through the system InputMethodManager, and converts dp to
 * pixels. hideKeyboard needs a window token, so it uses the focused view or, failing that, the
 * window's decor view. hideKeyboardAndFocus builds on hideKeyboard to move the focus. A null
 * activity, context or view makes the keyboard helpers return with no effect.
 */
package gr.dorvovik.id.sdk.ui.util;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard and unit helpers for the SDK screens.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With no focused view, the decor view still carries the window token needed to close
            // the keyboard.
            focus = activity.getWindow() == null ? null : activity.getWindow().getDecorView();
        }
        hideKeyboardFrom(activity, focus);
    }

    /** Hides the keyboard and moves the focus to the given view. */
    public static void hideKeyboardAndFocus(Activity activity, View focusView) {
        hideKeyboard(activity);
        if (focusView != null) {
            // Making the view focusable in touch mode lets requestFocus succeed while the device
            // is in touch mode.
            focusView.setFocusableInTouchMode(true);
            focusView.requestFocus();
        }
    }

    public static void hideKeyboardFrom(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view, Context context) {
        if (context == null || view == null) {
            return;
        }
        // Focus comes first, since the input method is shown for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static float convertDpToPixel(Context context, float dp) {
        // The context must not be null here. Example: 16 dp on a display with density 2.0 gives 32
        // px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
