/*
 * Turns request failures and plain messages into error calls on the attached BaseView, choosing
 * the title and message by a fixed priority. Because it extends Mosby's null-object presenter,
 * calls made while no view is attached go to a no-op view instead of failing.
 */
package gr.dorvovik.id.sdk.ui.base;

import android.content.Context;
import android.content.DialogInterface;

import com.hannesdorfmann.mosby3.mvp.MvpNullObjectBasePresenter;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.util.StringUtils;

public abstract class BasePresenter<V extends BaseView> extends MvpNullObjectBasePresenter<V> {

    protected void showError(RequestFailedException e) {
        // Priority: a downtime response code first, then a title and message id pair, then a
        // blacklisted-domain server message, then any raw server message, then the reason's
        // messageId, and finally generic text. For example, a reason with no ids whose message
        // contains "Email domain is blacklisted" shows the localized blacklisted message.
        if (e == null) return;

        try {
            if (e.getReason() != null && e.getReason().responseCode == RequestFailedException.Reason.DOWNTIME_ERROR.responseCode) {
                // Downtime is shown by SignIn using the view's Context, not through an error
                // dialog.
                final Context context = getView().getContextFromView();
                SignIn.getLightweightInstance(context).showDowntimeMessage(context);
                return;
            }

            if (e.getReason() != null && e.getReason().responseErrorTitleId != null && e.getReason().responseMessageId != null) {
                getView().showError(e.getReason().responseErrorTitleId, e.getReason().responseMessageId);
                return;
            }
            if (e.getReason() != null && e.getReason().responseMessage != null && (e.getReason().responseMessage.contains("Email domain is blacklisted"))) {
                getView().showError(R.string.errorMessage_generic_error, R.string.blacklisted_domain_email_message);
                return;
            }

            if (e.getReason() != null && e.getReason().responseMessage != null) {
                getView().showError(R.string.errorMessage_generic_error, e.getReason().responseMessage);
                return;
            }

            if (e.getReason() != null) {
                getView().showError(R.string.errorMessage_generic_error, e.getReason().messageId);
                return;
            }

            getView().showError(R.string.errorMessage_generic_error, R.string.errorMessage_generic_text);
            return;
        } catch (Exception ex) {
            // Any exception while inspecting the reason falls back to the generic error text.
            getView().showError(R.string.errorMessage_generic_error, R.string.errorMessage_generic_text);
            return;
        }
    }

    protected void showError(String message) {
        // A null or empty message falls back to generic text. A title id of -1 makes the view use
        // its default title.
        if (StringUtils.isNotEmpty(message)) {
            getView().showError(-1, message);
            return;
        }

        getView().showError(-1, R.string.errorMessage_generic_text);
    }

    protected void showError(RequestFailedException e, DialogInterface.OnClickListener listener) {
        // This is a shorter chain that passes the caller's listener through. It has no downtime,
        // id-pair or blacklisted-domain checks.
        if (e == null) return;

        if (e.getReason() != null && e.getReason().responseMessage != null) {
            getView().showError(R.string.errorMessage_generic_error, e.getReason().responseMessage, listener);
            return;
        }

        if (e.getReason() != null) {
            getView().showError(R.string.errorMessage_generic_error, e.getReason().messageId, listener);
            return;
        }

        getView().showError(R.string.errorMessage_generic_error, R.string.errorMessage_generic_text, listener);
    }
}
