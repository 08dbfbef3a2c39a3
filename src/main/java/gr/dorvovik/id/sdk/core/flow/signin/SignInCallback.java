/*
 * Gives the host app three ways to hear back: a cancel, an error with its code, or the signed-in
 * user with the application language.
 */
package gr.dorvovik.id.sdk.core.flow.signin;

import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.util.LanguageUtils;

/**
 * Outcome of the sign-in flow, for the host app.
 */
public interface SignInCallback {

    void onCancel();

    void onError(Throwable error, String errorCode);

    void onSuccess(User user, LanguageUtils.Languages applicationLanguage);
}
