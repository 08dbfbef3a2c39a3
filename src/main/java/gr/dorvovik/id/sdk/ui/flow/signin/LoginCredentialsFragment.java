/*
 * Shows the password step of sign-in for a username passed in through the fragment arguments, and
 * either submits the credentials or starts account recovery. onCreate reads the username;
 * onCreateView binds the views and wires the submit and forget clicks; initUI then sets the
 * prompt, the password watcher, TV key navigation and the starting submit state. Each password
 * edit goes to the presenter and toggles whether submit can be focused and clicked. Forget either
 * hands off to the activity on TV or requests recovery options and routes to user selection, phone
 * validation or email validation. The hosting activity is cast to SignInActivity,
 * LoginCredentialsListener and LoginFragmentKotlin.LoginListener, so it has to implement each type
 * that the reached code path casts it to.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.enumeration.RecoveryCase;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.RecoverAccount;
import gr.dorvovik.id.sdk.core.models.RecoverSuggestion;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.util.CollectionUtils;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.databinding.SdkFragmentLoginCredentialsBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;
import gr.dorvovik.id.sdk.ui.flow.SignInActivity;
import gr.dorvovik.id.sdk.ui.util.ContextUtils;
import gr.dorvovik.id.sdk.ui.util.DialogUtils;
import gr.dorvovik.id.sdk.ui.util.FirebaseSingleton;
import gr.dorvovik.id.sdk.ui.util.TextViewExtensionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import timber.log.Timber;

/**
 * Fragment containing the fields required for sign in
 */
public class LoginCredentialsFragment extends BaseFragment<LoginCredentialsView, LoginCredentialsPresenter> implements LoginCredentialsView {

    /**
     * Argument key under which newInstance stores the username and onCreate reads it back.
     */
    public static final String PARAM_USERNAME = "PARAM_USERNAME";
    /**
     * Package-private so LoginCredentialsFragment_MembersInjector in the same package can assign
     * it; null until injectFragment runs.
     */
    LoginCredentialsPresenter loginCredentialsPresenter;
    /**
     * This and the view fields below are assigned from the binding in onCreateView and stay null
     * before that.
     */
    Button submitButton;
    Button forgetButton;
    FormLabelTextView passwordText;
    TextView passwordPromptTextView;
    View credentialScrollView;
    Button whatIsDorvovikIdButton;
    /**
     * Read once in onCreate and null if there are no arguments or no value; used in the prompt,
     * presenter calls and the recovery request.
     */
    private String username;

    /**
     * Set in onCreateView, either bound to the view the base class returned or newly inflated;
     * setTVNavigation checks it for null before reading leftDummyView.
     */
    private SdkFragmentLoginCredentialsBinding binding = null;

    public LoginCredentialsFragment() {
    }

    /**
     * Puts the username into the arguments bundle, which Android keeps when it re-creates the
     * fragment, rather than into a field.
     */
    public static LoginCredentialsFragment newInstance(String username) {
        LoginCredentialsFragment fragment = new LoginCredentialsFragment();
        Bundle args = new Bundle();
        args.putString(LoginCredentialsFragment.PARAM_USERNAME, username);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The null check lets callers such as setMenuVisibility run before onCreateView has assigned
     * passwordText.
     */
    private void focusPasswordField() {
        if (null != passwordText) {
            ContextUtils.hideKeyboardAndFocus(getActivity(), passwordText);
        }
    }


    /**
     * Handle forget success. Anticipate flows based on data.
     *
     * @param recoverAccount recover account object
     * @param signIn         sign in object
     * @param activity       activity
     */
    private void handleForgetSuccess(RecoverAccount recoverAccount, SignIn signIn, SignInActivity activity) {
        // Stores the recovery validation message on the SignIn as its OAuth token data before
        // routing to the next screen.
        if (recoverAccount != null) {
            signIn.setOauthTokenData(recoverAccount.getValidationMessage());
        }
        // onForgetButton only calls this after CollectionUtils.isEmpty reports the suggestions as
        // not empty, so get(0) below has an element.
        List<RecoverSuggestion> recoverSuggestionList = recoverAccount.getSuggestions();
        // When the server asks for suggestions, the user picks an account from a new ArrayList
        // holding the suggestions; the false flag is passed as it stands.
        if (recoverAccount.getShowSuggestions()) {
            activity.onShowRecoverSelectUser(username, new ArrayList<>(recoverSuggestionList), false);
        } else {
            // show validation page
            RecoverSuggestion recoverSuggestion = recoverSuggestionList.get(0);
            // The first suggestion's GUID is kept on the SignIn as the secondary GUID for the
            // validation screen that follows.
            signIn.setSecondaryGuid(recoverSuggestion.getGuid());
            // A PHONE match opens phone-code validation with the username and the suggestion's
            // email-or-username, passing 2 and true as they stand; any other match case opens
            // email validation.
            if (recoverSuggestion.getMatchCase().equals(RecoverSuggestion.MatchCase.PHONE)) {
                activity.onPhoneCodeValidation(username, recoverSuggestion.getEmailOrUsername(), 2,true);
            } else {
                activity.onEmailValidation(recoverSuggestion.getEmailOrUsername());
            }
        }
    }

    /**
     * TV key handler for actionClose that acts only on ACTION_DOWN, so each press moves focus
     * once; returning true consumes the key, while key-up and unlisted keys return false and get
     * default handling. Down and right go to the password field; left and up go to the
     * show-password button.
     */
    private boolean onCloseKeyPad(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN) {
                passwordText.requestFocus();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP) {
                focusShowPasswordButton();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT) {
                passwordText.requestFocus();
                return true;
            }

        }
        return false;
    }


    /**
     * TV key handler for the forget button: up goes to submit or the password field, down and left
     * go to the close action, right goes to the show-password button.
     */
    private boolean onForgetKeyPad(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP) {
                // Submit is clickable only while the password has text (see
                // setSubmitButtonEnabled), so with an empty password, up skips submit.
                if (submitButton.isClickable()) {
                    // focus next
                    ContextUtils.hideKeyboardAndFocus(getActivity(), submitButton);
                } else {
                    // focus prev
                    ContextUtils.hideKeyboardAndFocus(getActivity(), passwordText);
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN) {
                focusBackButton();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT) {
                focusBackButton();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT) {
                focusShowPasswordButton();
                return true;
            }

        }
        return false;
    }

    /**
     * TV key handler for the show-password button, where view is the button itself: up and down
     * keep focus on it, and left and right both return focus to the password field with the
     * keyboard hidden.
     */
    private boolean onPasswordButtonKeyPad(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN) {
                view.requestFocus();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT) {
                focusPasswordField();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT) {
                ContextUtils.hideKeyboardAndFocus(getActivity(), passwordText);
                return true;
            }

        }
        return false;
    }

    /**
     * TV key handler for the password editor; plain KEYCODE_DPAD_LEFT is not matched and falls
     * through to false, so the field's default handling gets it.
     */
    private boolean onPasswordKeyPad(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN) {
                // Down goes to submit when a password has been typed, otherwise on to the forget
                // button.
                if (submitButton.isClickable()) {
                    ContextUtils.hideKeyboardAndFocus(getActivity(), submitButton);
                } else {
                    // next
                    ContextUtils.hideKeyboardAndFocus(getActivity(), forgetButton);
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP) {
                focusBackButton();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                focusShowPasswordButton();
                return true;
            }

        }
        return false;
    }


    /**
     * TV key handler for submit: up goes to the password field, down to forget, left to the close
     * action, right to the show-password button.
     */
    private boolean onSubmitKeyPad(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP) {

                ContextUtils.hideKeyboardAndFocus(getActivity(), passwordText);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN) {

                forgetButton.requestFocus();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT) {
                focusBackButton();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT) {
                focusShowPasswordButton();
                return true;
            }

        }
        return false;
    }

    /**
     * Asks the submit button's parent to re-layout and redraw and tells accessibility services the
     * content changed; it does nothing while the button has no parent.
     */
    private void refreshButton() {
        ViewParent parent = submitButton.getParent();
        if (parent != null) {
            parent.requestLayout();
            ((View) parent).invalidate();
            submitButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    private void setPasswordField() {
        // Each edit passes the username and the whole current text to the presenter, then makes
        // submit reachable only if the text is not empty.
        passwordText.getEditText().addTextChangedListener(new AppTextWatcher() {
            @Override
            protected void onTextChanged(String text) {
                loginCredentialsPresenter.usernamePasswordChanged(username, text);

                // update field
                if (StringUtils.isEmpty(text)) {
                    setSubmitButtonEnabled(false);
                } else {
                    setSubmitButtonEnabled(true);
                }
            }
        });


        // TV: focuses the field and sets the IME action to Done; on Done, an empty password sends
        // focus to forget, otherwise submit is enabled, focused and announced. The listener
        // returns false, so the editor's own Done handling still runs.
        if (SignIn.getLightweightInstance(getContext()).isTv()) {
            focusPasswordField();
            passwordText.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
            passwordText.getEditText().setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (StringUtils.isEmpty(passwordText.getText().toString())) {
                        setSubmitButtonEnabled(false);
                        ContextUtils.hideKeyboardAndFocus(getActivity(), forgetButton);
                    } else {
                        setSubmitButtonEnabled(true);
                        submitButton.requestFocus();
                        submitButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        ContextUtils.hideKeyboardAndFocus(getActivity(), submitButton);
                    }
                }
                return false;
            });
        } else {
            // Non-TV: clears focus, then after 500 ms scrolls so the last child's bottom plus
            // bottom padding meets the visible bottom edge. Example: child bottom 1200, padding
            // 40, scrollY 0, height 900 gives a scroll of 340 px down; a zero or negative result
            // means it is already there. The try covers the cast and the posting; the scroll
            // itself runs later on the view's message queue.
            try {
                passwordText.clearFocus();
                ScrollView scrollView = (ScrollView) credentialScrollView;
                scrollView.postDelayed(() -> scrollView.smoothScrollBy(0, scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() + scrollView.getPaddingBottom() - (scrollView.getScrollY() + scrollView.getHeight()))
                        , 500L);

            } catch (Exception ex) {
                Timber.d(ex);
            }
        }

    }


    /**
     * Sets the starting submit state from the text already present, because the watcher fires only
     * on later changes.
     */
    private void setSubmitFocusNavigation() {

        if (StringUtils.isEmpty(passwordText.getText().toString())) {
            setSubmitButtonEnabled(false);
        } else {
            setSubmitButtonEnabled(true);
        }
    }

    /**
     * On TV only, routes key events from the password editor, show-password button, submit, forget
     * and close views to the handlers above; the show-password button may be absent.
     */
    private void setTVNavigation() {

        if (SignIn.getLightweightInstance(getContext()).isTv()) {

            LoginCredentialsFragment scope = this;

            passwordText.getEditText().setOnKeyListener((v, keyCode, event) -> {
                return scope.onPasswordKeyPad(v, keyCode, event);
            });
            if (passwordText.getTvShowPasswordButton() != null) {
                passwordText.getTvShowPasswordButton().setOnKeyListener((v, keyCode, event) -> {
                    return scope.onPasswordButtonKeyPad(v, keyCode, event);
                });
            }


            submitButton.setOnKeyListener((v, keyCode, event) -> {
                return scope.onSubmitKeyPad(v, keyCode, event);
            });


            forgetButton.setOnKeyListener((v, keyCode, event) -> {
                return scope.onForgetKeyPad(v, keyCode, event);
            });

            actionClose.setOnKeyListener((v, keyCode, event) -> {
                return scope.onCloseKeyPad(v, keyCode, event);
            });

            // post defers the work until layout, so leftView.getWidth() is measured rather than 0;
            // that width becomes the password field's left margin, which requires
            // MarginLayoutParams.
            if (binding != null) {
                View leftView = binding.leftDummyView;
                if (leftView != null){
                    leftView.post(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) passwordText.getLayoutParams();
                            layoutParams.leftMargin = leftView.getWidth();
                            passwordText.setLayoutParams(layoutParams);
                        }
                    });
                }
            }




            // With TalkBack on, the three views become focusable in both modes and submit
            // clickable; initUI runs setSubmitFocusNavigation after this, so an empty password
            // turns submit's flags off again.
            if (this.isTalkBackEnabled()) {
                passwordText.setFocusable(true);
                submitButton.setFocusable(true);
                forgetButton.setFocusable(true);


                passwordText.setFocusableInTouchMode(true);
                submitButton.setFocusableInTouchMode(true);
                forgetButton.setFocusableInTouchMode(true);
                submitButton.setClickable(true);
            }

        }

    }

    /**
     * Forwards to the activity, which must implement LoginCredentialsListener or the cast throws
     * ClassCastException.
     */
    @Override
    public void dismiss() {
        ((LoginCredentialsListener) getActivity()).dismiss();
    }

    /**
     * Moves focus to the close action and sends a focus event so accessibility services announce
     * it; does nothing if actionClose is null.
     */
    public void focusBackButton() {
        if (actionClose != null) {
            actionClose.requestFocus();
            actionClose.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Moves focus to submit with the keyboard hidden, once the view has been bound.
     */
    @Override
    public void focusNextButton() {
        if (submitButton != null) {
            ContextUtils.hideKeyboardAndFocus(getActivity(), submitButton);
        }
    }

    /**
     * The TV show-password button can be null, in which case focus stays where it is.
     */
    public void focusShowPasswordButton() {
        if (passwordText.getTvShowPasswordButton() != null) {
            ContextUtils.hideKeyboardAndFocus(getActivity(), passwordText.getTvShowPasswordButton());
        }
    }

    @Override public Context getContextFromView() {
        return getContext();
    }

    /**
     * An empty list, so no views are named for disabling while loading.
     */
    @Override protected List<? extends View> getDisableOnLoadingViews() {
        return Arrays.asList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_login_credentials;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_login;
    }

    /**
     * Order matters: the prompt and password setup come first, TV navigation next, and the
     * starting submit state last, so it sees the flags TV setup left.
     */
    @Override
    protected void initUI() {
        if (actionClose != null) {
            // Clears focus and delegates to the activity's onBackPressed; any exception, such as a
            // failed cast or a null activity, is printed and swallowed.
            actionClose.setOnClickListener(v -> {
                try {
                    actionClose.clearFocus();
                    ((SignInActivity) getActivity()).onBackPressed();
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            });
        }

        // The username fills the format argument of the prompt string; a null username is
        // formatted as the text null.
        passwordPromptTextView.setText(getString(R.string.login_credentials_title, username));

        setPasswordField();
        setDoneFunctionality(passwordText.getTextInputEditText());

        if (whatIsDorvovikIdButton != null) {
            styleWatchIsDorvovikId(whatIsDorvovikIdButton);
        }

        setTVNavigation();
        setSubmitFocusNavigation();
    }

    @Override
    protected void injectFragment(DIComponent component) {
        component.inject(this);
    }

    /**
     * Resets the hijack and select-user flags on the FirebaseSingleton when the user goes back.
     */
    @Override
    public void onBackPressed() {
        FirebaseSingleton.getInstance().setHijackFlow(false);
        FirebaseSingleton.getInstance().setSelectUserFlow(false);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, username stays null.
        if (getArguments() != null) {
            username = getArguments().getString(PARAM_USERNAME, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // Binds to the view the base class created if there is one, otherwise inflates a new
        // binding; either way the fields below and the returned root come from that binding.
        View view = super.onCreateView(inflater, root, savedInstanceState);
        if (view != null) {
            binding = SdkFragmentLoginCredentialsBinding.bind(view);
        } else {
            binding = SdkFragmentLoginCredentialsBinding.inflate(inflater, root, false);
        }

        submitButton = binding.submitButton;
        forgetButton = binding.forgetButton;
        passwordText = binding.password;
        passwordPromptTextView = binding.textView;
        credentialScrollView = binding.credentialsScrollview;
        whatIsDorvovikIdButton = binding.whatIsDorvovikId;

        TextViewExtensionsKt.setButtonLanguageAccessible(submitButton);

        // Explicit focus order for default navigation: password above submit, forget below submit,
        // submit above forget.
        submitButton.setNextFocusUpId(passwordText.getId());
        submitButton.setNextFocusDownId(forgetButton.getId());
        forgetButton.setNextFocusUpId(submitButton.getId());

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                LoginCredentialsFragment.this.onSubmitButton();
            }
        });

        forgetButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                LoginCredentialsFragment.this.onForgetButton();
            }
        });

        return binding.getRoot();
    }

    /**
     * Puts the window back to ADJUST_PAN, which whatIsDorvovikId may have changed to ADJUST_RESIZE,
     * and hides the keyboard before the view goes away.
     */
    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            if (getActivity().getWindow() != null) {
                getActivity().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }

        ContextUtils.hideKeyboard(getActivity());

        super.onDestroyView();
    }

    /**
     * Shows loading first; on TV the activity takes over with the username, elsewhere an
     * asynchronous USERNAMEOREMAIL recovery request runs and both callbacks hide loading before
     * acting.
     */
    public void onForgetButton() {

        showLoading();
        final SignIn signIn = SignIn.getInstance(getActivity());
        // The hosting activity must be a SignInActivity or this cast throws.
        final SignInActivity signInActivity = (SignInActivity) getActivity();
        if (SignIn.getLightweightInstance(getContext()).isTv()) {
            signInActivity.onShowForgotPasswordFromTV(username);
        } else {
            signIn.getRecoverAccountOptions(username, RecoveryCase.USERNAMEOREMAIL, new RequestCallback<RecoverAccount>() {
                @Override
                public void onError(RequestFailedException e) {
                    hideLoading();
                    // A null exception shows nothing; otherwise the server's response message is
                    // preferred, then its message id, then the generic text.
                    if (e == null) {
                        return;
                    } else if (e.getReason() != null && e.getReason().responseMessage != null) {
                        showError(R.string.errorMessage_generic_error, e.getReason().responseMessage);
                    } else if (e.getReason() != null) {
                        showError(R.string.errorMessage_generic_error, e.getReason().messageId);
                    } else {
                        showError(R.string.errorMessage_generic_error, R.string.errorMessage_generic_text);
                    }
                }

                @Override
                public void onSuccess(RecoverAccount recoverAccount) {
                    hideLoading();
                    // Routes on only when there is at least one suggestion and the object's
                    // hashCode is not 400; any other result shows the no-recovery-options dialog.
                    if (!CollectionUtils.isEmpty(recoverAccount.getSuggestions()) && recoverAccount.hashCode() != 400) {
                        handleForgetSuccess(recoverAccount, signIn, signInActivity);
                    } else {
                        // show alert for no further data to recover
                        DialogUtils.showMessage(getString(R.string.pass_recovery_none_options_title), getString(R.string.pass_recovery_none_options), getContext());
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On TV, the password field gets focus again on every resume.
        if (SignIn.getLightweightInstance(getContext()).isTv()) {
            focusPasswordField();
        }

    }

    /**
     * Passes the context, username and current password text to the presenter.
     */
    public void onSubmitButton() {
        loginCredentialsPresenter.onSubmit(getContext(), username, passwordText.getText().toString());
    }

    /**
     * Hides the footer button at once while the keyboard is open; on close, it is shown again
     * after a 500 ms delay posted on the button.
     */
    private void doOnKeyboardOpen(boolean isVisible) {
        if (isVisible && whatIsDorvovikIdButton != null){

            whatIsDorvovikIdButton.setVisibility(View.GONE);
        } else if (!isVisible && whatIsDorvovikIdButton != null){

            whatIsDorvovikIdButton.postDelayed(() -> {

                whatIsDorvovikIdButton.setVisibility(View.VISIBLE);
            },500L);


        }

    }

    /**
     * Hands the token and activity reference to the activity as a
     * LoginFragmentKotlin.LoginListener.
     */
    @Override public void selectFlow(YoloToken yoloToken,String activityRef) {
        ((LoginFragmentKotlin.LoginListener) getActivity()).selectFlow(yoloToken,activityRef);
    }


    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);

        // Gaining menu visibility focuses the password field; focusPasswordField tolerates an
        // unbound view.
        if (visible) {
            focusPasswordField();
        }
    }

    @Override
    protected void setPresenterData() {
        // Gives the presenter the SignIn instance as its flow handler along with the username.
        loginCredentialsPresenter.setFlowHandler(SignIn.getInstance(getContext()));
        loginCredentialsPresenter.setUsername(username);
    }


    /**
     * Only the focusable, focusable-in-touch-mode and clickable flags change, not setEnabled; the
     * key handlers read isClickable to pick focus targets.
     */
    @Override public void setSubmitButtonEnabled(boolean isEnabled) {
        submitButton.setFocusable(isEnabled);
        submitButton.setFocusableInTouchMode(isEnabled);
        submitButton.setClickable(isEnabled);

    }

    @Override public void setUsername(String username) {
        StringUtils.isEmpty(username);
    }

    @Override
    protected boolean showBack() {
        return true;
    }

    @Override
    public void showFooter(boolean showFooter) {
        // Does nothing when the layout has no footer button.
        if (whatIsDorvovikIdButton == null) return;

        // Showing styles the button, opens whatIsDorvovikId on click and, with an activity
        // present, registers a keyboard visibility listener that drives doOnKeyboardOpen.
        if (showFooter) {
            whatIsDorvovikIdButton.setVisibility(View.VISIBLE);
            styleWatchIsDorvovikId(whatIsDorvovikIdButton);
            whatIsDorvovikIdButton.setOnClickListener(view -> LoginCredentialsFragment.this.whatIsDorvovikId());
            if (getActivity() != null)
                KeyboardVisibilityEvent.setEventListener(getActivity(), isOpen -> LoginCredentialsFragment.this.doOnKeyboardOpen(isOpen));
        } else {
            whatIsDorvovikIdButton.setVisibility(View.GONE);
        }
    }

    /**
     * Both forwards cast the activity to LoginCredentialsListener.
     */
    @Override public void showOnForgetPassword() {
        ((LoginCredentialsListener) getActivity()).onForget();
    }

    @Override public void showSignUp() {
        ((LoginCredentialsListener)getActivity()).onShowSignUp();
    }


    /**
     * isInWhatIsDorvovikId guards against opening the screen twice. The flag is set once the
     * soft-input mode changes, even if the activity call below is then skipped on TV.
     */
    public void whatIsDorvovikId(){
        if (!SignIn.getLightweightInstance(getContext()).isInWhatIsDorvovikId()) {
            if (getActivity() != null) {
                if (getActivity().getWindow() != null) {
                    getActivity().getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    SignIn.getLightweightInstance(getContext()).setInWhatIsDorvovikId(true);
                }
            }

            // The flag is set again after the activity call, which also covers a missing window;
            // the call itself is made only off TV.
            LoginFragmentKotlin.LoginListener activity = (LoginFragmentKotlin.LoginListener) getActivity();
            if (activity != null) {
                if (!SignIn.getLightweightInstance(getContext()).isTv() && getActivity() instanceof LoginFragmentKotlin.LoginListener) {
                    activity.whatIsDorvovikId();
                    SignIn.getLightweightInstance(getContext()).setInWhatIsDorvovikId(true);

                }

            }
        }

    }

    /**
     * Returns the injected presenter, which is null before injectFragment.
     */
    @Override
    protected LoginCredentialsPresenter getPresenterInstance() {
        return loginCredentialsPresenter;
    }

    /**
     * Listener to be implemented by the activity
     */
    public interface LoginCredentialsListener {
        /**
         * The fragment casts getActivity() to this type in dismiss, showOnForgetPassword and
         * showSignUp.
         */
        void dismiss();
        void onForget();
        void onShowSignUp();
    }
}
