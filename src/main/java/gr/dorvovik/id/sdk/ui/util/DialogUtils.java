/*
 * Builds and shows alert dialogs for the SDK screens. Every method starts from builder, adds its
 * buttons, calls show, and returns the shown dialog so that callers can dismiss it later. The
 * Cancelable and UnCancelable variants reuse the two-button method and change cancelability after
 * the dialog is already on screen. The context must be one that can show a dialog window, such as
 * an activity.
 */
package gr.dorvovik.id.sdk.ui.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import gr.dorvovik.id.sdk.R;

/**
 * The SDK's message dialogs: a title, a message and one or two buttons.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * The title is optional: a null title leaves the dialog untitled, while the message is always
     * set.
     */
    private static AlertDialog.Builder builder(String title, String message, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (title != null) {
            builder.setTitle(title);
        }
        return builder;
    }

    /** A message with an OK button that just closes it. */
    public static AlertDialog showMessage(String title, String message, Context context) {
        // The OK text comes from the SDK's string resources.
        return builder(title, message, context)
                .setPositiveButton(context.getString(R.string.ok), (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The button runs listener. Back or an outside tap runs cancelListener instead, so callers can
     * handle both exits.
     */
    public static AlertDialog showMessageOneOption(String title, String message, String buttonText, Context context,
                                                   DialogInterface.OnClickListener listener,
                                                   DialogInterface.OnCancelListener cancelListener) {
        return builder(title, message, context)
                .setPositiveButton(buttonText, listener)
                .setOnCancelListener(cancelListener)
                .show();
    }

    /**
     * Like showMessageOneOption but with no cancel listener. The dialog stays cancelable, and
     * cancelling it runs no callback.
     */
    public static AlertDialog showMessageWithClose(String title, String message, Context context, String buttonText,
                                                   DialogInterface.OnClickListener listener) {
        return builder(title, message, context)
                .setPositiveButton(buttonText, listener)
                .show();
    }

    /**
     * Back and outside taps are ignored, so the user can leave only through the button.
     */
    public static AlertDialog showMessageWithCloseUncancelable(String title, String message, Context context, String buttonText,
                                                               DialogInterface.OnClickListener listener) {
        return builder(title, message, context)
                .setCancelable(false)
                .setPositiveButton(buttonText, listener)
                .show();
    }

    /** Cancel and a confirming button (its text, or OK when null). */
    public static AlertDialog showMessageWithTwoOptions(String title, String message, Context context, String positiveText,
                                                        DialogInterface.OnClickListener positiveListener) {
        // Example: a null positiveText gives Cancel and OK buttons, and Cancel only closes the
        // dialog.
        return builder(title, message, context)
                .setNegativeButton(context.getString(R.string.cancel_button), (dialog, which) -> dialog.dismiss())
                .setPositiveButton(positiveText != null ? positiveText : context.getString(R.string.ok), positiveListener)
                .show();
    }

    public static AlertDialog showMessageWithTwoOptions(String title, String message, String negativeText, String positiveText,
                                                        Context context, DialogInterface.OnClickListener negativeListener,
                                                        DialogInterface.OnClickListener positiveListener) {
        // A null negativeListener is replaced by one that just dismisses the dialog.
        return builder(title, message, context)
                .setNegativeButton(negativeText, negativeListener != null ? negativeListener : (dialog, which) -> dialog.dismiss())
                .setPositiveButton(positiveText, positiveListener)
                .show();
    }

    public static AlertDialog showMessageWithTwoOptionsCancelable(String title, String message, String negativeText, String positiveText,
                                                                  Context context, DialogInterface.OnClickListener negativeListener,
                                                                  DialogInterface.OnClickListener positiveListener) {
        AlertDialog dialog = showMessageWithTwoOptions(title, message, negativeText, positiveText, context, negativeListener, positiveListener);
        // Set on the dialog that is already showing. The builder did not change cancelability, so
        // the dialog stays cancelable.
        dialog.setCancelable(true);
        return dialog;
    }

    public static AlertDialog showMessageWithTwoOptionsUnCancelable(String title, String message, String negativeText, String positiveText,
                                                                    Context context, DialogInterface.OnClickListener negativeListener,
                                                                    DialogInterface.OnClickListener positiveListener) {
        AlertDialog dialog = showMessageWithTwoOptions(title, message, negativeText, positiveText, context, negativeListener, positiveListener);
        // Set after show; from here on, back and outside taps no longer close the dialog.
        dialog.setCancelable(false);
        return dialog;
    }
}
