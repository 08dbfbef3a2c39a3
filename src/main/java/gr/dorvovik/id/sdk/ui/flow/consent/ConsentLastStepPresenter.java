/*
 * The login is reported to SignIn before the view is dismissed, so the sign-in hears the result
 * while the screen is still open.
 */
package gr.dorvovik.id.sdk.ui.flow.consent;

import android.content.Context;

import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

/**
 * Completes the consent flow: a user handed over by the sign-in finishes the login, otherwise the
 * screen just closes.
 */
public class ConsentLastStepPresenter extends BasePresenter<ConsentLastStepView> {

    public void onComplete(Context context, User user) {
        if (user != null) {
            SignIn.getInstance(context).onFinishSuccessLogin(user);
        }
        getView().dismiss();
    }
}
