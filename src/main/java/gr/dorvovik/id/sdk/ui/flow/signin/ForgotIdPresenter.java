/*
 * Looks up recovery options for the entered name or number and routes the host SignInActivity to
 * the next step. onSubmit shows loading and asks SignIn for options with RecoveryCase.ALL. Its
 * callback hides loading before it either shows an error or navigates: a list of suggestions goes
 * to the select-user screen, and a single forced choice goes to phone-code or email validation.
 * usernameChanged only touches the view while attachView has set viewIsAttached and detachView has
 * not cleared it.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.enumeration.RecoveryCase;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.RecoverAccount;
import gr.dorvovik.id.sdk.core.models.RecoverSuggestion;
import gr.dorvovik.id.sdk.core.util.CollectionUtils;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.base.BaseActivity;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;
import gr.dorvovik.id.sdk.ui.flow.SignInActivity;

import java.util.ArrayList;

public class ForgotIdPresenter extends BasePresenter<ForgotIdView> {
    private SignIn signIn;

    private String username;

    private boolean viewIsAttached;

    @Override
    public void attachView(ForgotIdView view) {
        super.attachView(view);
        viewIsAttached = true;
    }

    @Override
    public void detachView(boolean retaining) {
        super.detachView(retaining);
        viewIsAttached = false;
    }

    /**
     * The activity must be a SignInActivity, since both success branches cast it. The username
     * parameter shadows the field, so the callback's checks use the value passed in here.
     */
    void onSubmit(final BaseActivity activity, final String username) {
        getView().showLoading();
        final SignIn signIn = SignIn.getInstance(activity.getBaseContext());
        signIn.getRecoverAccountOptions(username, RecoveryCase.ALL, new RequestCallback<RecoverAccount>() {
            @Override
            public void onSuccess(RecoverAccount data) {
                getView().hideLoading();
                if (CollectionUtils.isEmpty(data.getSuggestions()) || data.hashCode() == 400) {
                    getView().showError(R.string.pass_recovery_none_options_title, R.string.pass_recovery_none_options);
                } else {

                    // The validation message is stored on SignIn before either navigation branch
                    // runs.
                    signIn.setOauthTokenData(data.getValidationMessage());

                    if (data.getShowSuggestions()) {
                        // The suggestions are copied into an ArrayList before being handed to the
                        // select-user screen.
                        ArrayList<RecoverSuggestion> suggestions = new ArrayList<>(data.getSuggestions());
                        ((SignInActivity)activity).onShowRecoverSelectUser(username, suggestions,true);
                    } else {
                        // When suggestions are not to be shown, only the first one is used: its
                        // guid becomes SignIn's secondary guid and its match case picks phone-code
                        // or email validation.
                        RecoverSuggestion rs = data.getSuggestions().get(0);
                        signIn.setSecondaryGuid(rs.getGuid());
                        if (rs.getMatchCase().equals(RecoverSuggestion.MatchCase.PHONE)) {
                            ((SignInActivity)activity).onPhoneCodeValidation(username, rs.getEmailOrUsername(), 2,true);
                        } else {
                            ((SignInActivity)activity).onEmailValidation(rs.getEmailOrUsername(), true);
                        }
                    }
                }
            }

            @Override
            public void onError(RequestFailedException e) {
                getView().hideLoading();
                // A null exception only hides the loading indicator and shows no message.
                if (e == null) {
                    return;
                } else if (e.getReason() != null && e.getReason().getServerResponseMessage() != null) {
                    // The specific no-such-ID message needs all three of these: a non-empty
                    // submitted name, response code 400 and the exact server text "User Not
                    // Found". Any other server message falls through to the generic error.
                    if (StringUtils.isNotEmpty(username) && e.getReason().responseCode == 400 && StringUtils.areEqual(e.getReason().getServerResponseMessage(), "User Not Found")) {
                        getView().showError(-1, activity.getString(R.string.errorMessage_no_username_as_dorvovik_id));
                    } else {
                        getView().showError(R.string.errorMessage_generic_error, R.string.errorMessage_generic_text);
                    }
                } else if (e.getReason() != null && e.getReason().responseMessage != null) {
                    // The checks go from the server message, to responseMessage, to messageId, and
                    // finally to the generic text when there is no reason at all.
                    getView().showError(R.string.errorMessage_generic_error, e.getReason().responseMessage);
                } else if (e.getReason() != null) {
                    getView().showError(R.string.errorMessage_generic_error, e.getReason().messageId);
                } else {
                    getView().showError(R.string.errorMessage_generic_error, R.string.errorMessage_generic_text);
                }
            }
        });
    }

    void setFlowHandler(SignIn signIn) {
        this.signIn = signIn;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Enables submit exactly when the text is non-empty; events that arrive while no view is
     * attached are dropped.
     */
    void usernameChanged(String usernameOrPhone) {
        if (viewIsAttached) {
            getView().setSubmitButtonEnabled(StringUtils.isNotEmpty(usernameOrPhone));
        }
    }
}
