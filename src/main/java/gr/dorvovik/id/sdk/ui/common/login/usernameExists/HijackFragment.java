/*
 * Shows a screen for a phone number that already has an account. The user can type that account's
 * password and sign in, start password recovery, or confirm creating a new account for the number.
 * newInstance stores the PIN, phone number and flow as arguments, onCreate reads them back and
 * passes the number to the injected presenter, onCreateView fills the view fields from the
 * binding, and initUI then wires the password watcher and titles. The view-interface methods
 * setLoginButton, setCreateNewAccountButton, setUsername and showFooter attach the remaining
 * handlers and texts when they are called. On TV, key listeners move D-pad focus among the
 * controls in a fixed order. FirebaseSingleton's hijack flag is set when the view is created and
 * cleared on back.
 */
package gr.dorvovik.id.sdk.ui.common.login.usernameExists;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.enumeration.RecoveryCase;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.LoginFlowsEnum;
import gr.dorvovik.id.sdk.core.models.RecoverAccount;
import gr.dorvovik.id.sdk.core.models.RecoverSuggestion;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.util.CollectionUtils;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.databinding.SdkFragmentHijackBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher;
import gr.dorvovik.id.sdk.ui.common.validation.phone.OTPFragment;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;
import gr.dorvovik.id.sdk.ui.flow.SignInActivity;
import gr.dorvovik.id.sdk.ui.flow.register.RegisterFragment;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginFragmentKotlin;
import gr.dorvovik.id.sdk.ui.util.ContextUtils;
import gr.dorvovik.id.sdk.ui.util.DialogUtils;
import gr.dorvovik.id.sdk.ui.util.FirebaseSingleton;

import java.util.ArrayList;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class HijackFragment extends BaseFragment<HijackView, HijackPresenter> implements HijackView {

    /**
     * Argument keys that newInstance writes and onCreate reads; both sides must use the same key
     * for the values to arrive.
     */
    public static final String PARAM_PIN = "PARAM_PIN";
    public static final String PARAM_PHONE = "PARAM_PHONE";
    public static final String PARAM_FLOW = "PARAM_FLOW";

    /**
     * Set by HijackFragment_MembersInjector. It must be set before onCreate reaches
     * setPresenterData, which dereferences it.
     */
    HijackPresenter hijackPresenter;

    /**
     * View references copied from the binding in onCreateView. They are null before that, which is
     * why setSubmitButtonEnabled and showFooter null-check them.
     */
    Button existingUserButton;
    Button newUserButton;
    Button tv_button;
    TextView textView;
    TextView hijackMessageTextview;
    FormLabelTextView passwordEditbox;
    Button forgetButton;
    Button whatIsDorvovikIdButton;

    /**
     * Filled from the arguments in onCreate. phoneNumber also serves as the username for the
     * presenter, the recovery lookup and the sign-in submit.
     */
    private String pin;
    private String phoneNumber;
    private LoginFlowsEnum flow;
    private SdkFragmentHijackBinding binding = null;

    /**
     * Keyboard listener registered by showFooter. It hides the footer button as soon as the
     * keyboard opens and shows it again 500 ms after the keyboard closes.
     */
    private void doOnKeyboardOpen(boolean isOpen) {

        if (isOpen && whatIsDorvovikIdButton != null) {
            whatIsDorvovikIdButton.setVisibility(View.GONE);
        } else if (!isOpen && whatIsDorvovikIdButton != null) {

            whatIsDorvovikIdButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    whatIsDorvovikIdButton.setVisibility(View.VISIBLE);
                }
            }, 500);
        }
    }

    /**
     * Packs the values into the fragment's argument Bundle, which the platform keeps across
     * fragment recreation. flow is stored as Serializable and cast back to LoginFlowsEnum in
     * onCreate.
     */
    public static HijackFragment newInstance(String pin, String phoneNumber, LoginFlowsEnum flow) {

        HijackFragment fragment = new HijackFragment();

        Bundle args = new Bundle();
        args.putString(PARAM_PIN, pin);
        args.putString(PARAM_PHONE, phoneNumber);
        args.putSerializable(PARAM_FLOW, flow);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_hijack;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_default_title;
    }

    /**
     * Forwards to the host activity, which must implement OTPFragment.OTPFragmentCallback or the
     * cast throws ClassCastException. The fourth argument is passed as null.
     */
    @Override
    public void selectFlow(YoloToken yoloToken, String username, String phoneNumber) {
        ((OTPFragment.OTPFragmentCallback) getActivity()).selectFlow(yoloToken, username, phoneNumber, null);
    }

    /**
     * The submit button starts disabled, and the watcher below enables it only while the password
     * text is non-empty. For example, typing one character enables it, and deleting it disables it
     * again.
     */
    @Override
    protected void initUI() {
        ContextUtils.hideKeyboard(getActivity());
        setSubmitButtonEnabled(false);

        passwordEditbox.addTextChangedListener(new AppTextWatcher() {
            @Override
            protected void onTextChanged(String s) {
                HijackFragment.this.setSubmitButtonEnabled(StringUtils.isNotEmpty(s));
            }
        });

        setTitle(R.attr.id_sdk_screen_title_login_credentials);
        // The subtitle and the new-user button title both receive phoneNumber as an argument.
        setTitle(R.attr.id_sdk_screen_subtitle_login_hijack, textView, phoneNumber);
        setTitle(R.attr.id_sdk_screen_button_login_hijack, newUserButton, phoneNumber);

        // TV branch. It gives each control a key listener so D-pad focus cycles close, password,
        // show-password, existing user, forget, how-to-register and back to close. It switches to
        // pan mode so the keyboard shifts the window instead of resizing it, and it opens the
        // keyboard on the password field after 500 ms.
        if (SignIn.getLightweightInstance(getContext()).isTv()) {

            if (actionClose != null) {
                actionClose.setOnKeyListener((v, keyCode, event) -> onCloseKeyPad(v, keyCode, event));
            }

            passwordEditbox.getEditText().setOnKeyListener((v, keyCode, event) -> onPasswordKeyPad(v, keyCode, event));
            passwordEditbox.getTvShowPasswordButton().setOnKeyListener((v, keyCode, event) -> onPasswordButtonKeyPad(v, keyCode, event));
            existingUserButton.setOnKeyListener((v, keyCode, event) -> onExistingUserKeyPad(v, keyCode, event));
            forgetButton.setOnKeyListener((v, keyCode, event) -> onForgetUserKeyPad(v, keyCode, event));
            tv_button.setOnKeyListener((v, keyCode, event) -> onNewUserKeyPad(v, keyCode, event));

            if (getActivity() != null && getActivity().getWindow() != null) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }

            // Handler() with no argument uses the looper of the calling thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ContextUtils.showKeyboard(passwordEditbox, getActivity());
                }
            }, 500);

            // TV shows a fixed alternative-account message. Other devices format the subtitle with
            // the phone number.
            hijackMessageTextview.setText(getString(R.string.alternatively_create_new_dorvovik_id));
        } else {
            hijackMessageTextview.setText(getString(R.string.login_username_exist_subtitle, phoneNumber));
        }
    }

    @Override
    protected void injectFragment(DIComponent diComponent) {
        diComponent.inject(this);
    }

    /**
     * Clears the hijack flag that onViewCreated sets, so leaving by back ends the marked state.
     */
    @Override
    public void onBackPressed() {
        FirebaseSingleton.getInstance().setHijackFlow(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields stay null and setPresenterData is skipped, so the presenter
        // receives no username.
        if (getArguments() != null) {
            pin = getArguments().getString(PARAM_PIN);
            phoneNumber = getArguments().getString(PARAM_PHONE);
            flow = (LoginFlowsEnum) getArguments().getSerializable(PARAM_FLOW);
            setPresenterData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds to the view the base class returns when it inflates one; otherwise this method
        // inflates the binding itself. In both cases the fields below come from the same binding.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            binding = SdkFragmentHijackBinding.bind(view);
        } else {
            binding = SdkFragmentHijackBinding.inflate(inflater, container, false);
        }
        existingUserButton = binding.existingUser;

        newUserButton = binding.newUser;
        tv_button = binding.tvHowToReg;
        textView = binding.textView;
        hijackMessageTextview = binding.textViewSubtitle;
        passwordEditbox = binding.password;
        forgetButton = binding.forgetButton;
        whatIsDorvovikIdButton = binding.whatIsDorvovikId;

        // Only how-to-register and forget are wired here. The existing-user and new-user buttons
        // get their click handlers from setLoginButton and setCreateNewAccountButton.
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHowToReg();
            }
        });

        forgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onForgetButton();
            }
        });

        return binding.getRoot();
    }

    /**
     * Starts password recovery for phoneNumber. On TV it hands off to the activity directly.
     * Otherwise it requests recovery options from SignIn and routes by the result: no suggestions
     * shows a message, showSuggestions lets the user pick a contact, and otherwise the first
     * suggestion is used.
     */
    public void onForgetButton() {
        SignIn.getLightweightInstance(getContext()).setBypassUserNotFoundText(false);
        showLoading();

        final SignIn signIn = SignIn.getInstance(getActivity());

        // The host activity must be a SignInActivity for this cast and for the navigation calls
        // below.
        final SignInActivity signInActivity = (SignInActivity) getActivity();
        if (SignIn.getLightweightInstance(getContext()).isTv()) {
            signInActivity.onShowForgotPasswordFromTV(phoneNumber);
        } else {
            signIn.getRecoverAccountOptions(phoneNumber, RecoveryCase.USERNAMEOREMAIL, new RequestCallback<RecoverAccount>() {

                @Override
                public void onSuccess(RecoverAccount recoverAccount) {
                    hideLoading();
                    // When there is nothing to offer, an informational dialog is shown and
                    // navigation stays on this screen.
                    if (CollectionUtils.isEmpty(recoverAccount.getSuggestions()) || recoverAccount.hashCode() == 400) {
                        DialogUtils.showMessage(getString(R.string.pass_recovery_none_options_title), getString(R.string.pass_recovery_none_options),
                                getContext());
                        return;
                    }
                    // The validation message is stored as the OAuth token data before either
                    // branch navigates.
                    signIn.setOauthTokenData(recoverAccount.getValidationMessage());

                    if (recoverAccount.getShowSuggestions()) {

                        //show user select contact
                        signInActivity.onShowRecoverSelectUser(phoneNumber, new ArrayList<>(recoverAccount.getSuggestions()), false);
                    } else {

                        //auto select suggestion
                        RecoverSuggestion recoverSuggestion = recoverAccount.getSuggestions().get(0);
                        // Records the auto-picked suggestion's guid on SignIn before navigating.
                        signIn.setSecondaryGuid(recoverSuggestion.getGuid());
                        // A PHONE match goes to code validation with the fixed arguments 2 and
                        // true. Any other match case goes to email validation with the
                        // suggestion's email or username.
                        if (recoverSuggestion.getMatchCase().equals(RecoverSuggestion.MatchCase.PHONE)) {
                            signInActivity.onPhoneCodeValidation(phoneNumber, recoverSuggestion.getEmailOrUsername(), 2, true);
                        } else {
                            signInActivity.onEmailValidation(recoverSuggestion.getEmailOrUsername());
                        }
                    }
                }

                @Override
                public void onError(RequestFailedException e) {
                    hideLoading();
                    // A null exception is dropped once the spinner is hidden. Otherwise the error
                    // detail uses the reason's responseMessage if present, then its messageId, and
                    // falls back to the generic text when there is no reason.
                    if (e == null)
                        return;
                    if (e.getReason() != null && e.getReason().responseMessage != null) {
                        showError(R.string.errorMessage_generic_error, e.getReason().responseMessage);
                    } else if (e.getReason() != null) {
                        showError(R.string.errorMessage_generic_error, e.getReason().messageId);
                    } else {
                        showError(R.string.errorMessage_generic_error, R.string.errorMessage_generic_text);
                    }
                }
            });
        }
    }

    /**
     * Clears the bypass flag and asks SignInActivity to open sign-up; the host must be a
     * SignInActivity.
     */
    public void onHowToReg() {
        SignIn.getLightweightInstance(getContext()).setBypassUserNotFoundText(false);
        ((SignInActivity) getActivity()).onShowSignUp();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the hijack flag each time the view is created; onBackPressed resets it.
        FirebaseSingleton.getInstance().setHijackFlow(true);
    }

    /**
     * Two-argument overload. It forwards to a host that must implement
     * LoginFragmentKotlin.LoginListener.
     */
    @Override
    public void selectFlow(YoloToken yoloToken, String phoneNumber) {
        ((LoginFragmentKotlin.LoginListener) getActivity()).selectFlow(yoloToken, phoneNumber);
    }

    @Override
    public void setCreateNewAccountButton() {

        // Clicking new user shows a confirm dialog. Cancel does nothing. Next sets the bypass flag
        // and asks the presenter to create an account from phoneNumber, pin and flow. This is the
        // only path in this class that sets the flag to true; forget, how-to-register and submit
        // each set it to false.
        newUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showMessageWithTwoOptions(
                        getString(R.string.create_account_dialog_title),
                        getString(R.string.create_account_dialog_text, phoneNumber),
                        getString(R.string.cancel_button),
                        getString(R.string.login_next_button),
                        getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Cancel
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                SignIn.getLightweightInstance(getContext()).setBypassUserNotFoundText(true);
                                presenter.createNewAccount(phoneNumber, pin, flow, getContext());
                            }
                        });
            }
        });
    }

    @Override
    public void setLoginButton() {
        // Submit sends phoneNumber and the typed password. The presenter is handed
        // SignIn.getInstance just before each submit.
        existingUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SignIn.getLightweightInstance(getContext()).setBypassUserNotFoundText(false);
                hijackPresenter.setSignIn(SignIn.getInstance(getContext()));
                hijackPresenter.onSubmit(getContext(), phoneNumber, passwordEditbox.getEditText().getText().toString());
            }
        });
    }

    @Override
    protected void setPresenterData() {
        hijackPresenter.setUsername(phoneNumber);
    }

    /**
     * Enabled, clickable and focusable change together, so a disabled button also leaves D-pad
     * navigation. The key handlers check isClickable to decide whether to skip it.
     */
    @Override
    public void setSubmitButtonEnabled(boolean enabled) {
        if (existingUserButton != null) {
            existingUserButton.setEnabled(enabled);
            existingUserButton.setClickable(enabled);
            existingUserButton.setFocusable(enabled);
        }
    }

    @Override
    public void setUsername() {
        // The title is formatted with phoneNumber, because the number is the username here.
        textView.setText(getString(R.string.login_username_exist_title, phoneNumber));
    }

    @Override
    protected boolean showBack() {
        return true;
    }

    /**
     * Returns early when the binding is not yet available. Showing the button also styles it,
     * wires its click and registers the keyboard listener.
     */
    @Override
    public void showFooter(boolean show) {
        if (whatIsDorvovikIdButton == null) {
            return;
        }
        if (show) {
            whatIsDorvovikIdButton.setVisibility(View.VISIBLE);
            styleWatchIsDorvovikId(whatIsDorvovikIdButton);
            whatIsDorvovikIdButton.setOnClickListener(view -> whatIsDorvovikId());
            if (getActivity() != null) {
                KeyboardVisibilityEvent.setEventListener(getActivity(), isOpen -> doOnKeyboardOpen(isOpen));
            }
        } else {
            whatIsDorvovikIdButton.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only while SignIn's in-screen flag is false, so repeated calls do nothing while the
     * flag stays true. It sets resize mode and marks the flag. On non-TV hosts that implement
     * RegisterFragment.RegisterListener, it opens the screen through the activity.
     */
    public void whatIsDorvovikId() {
        if (!SignIn.getLightweightInstance(getContext()).isInWhatIsDorvovikId()) {
            if (getActivity() != null && getActivity().getWindow() != null) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                SignIn.getLightweightInstance(getContext()).setInWhatIsDorvovikId(true);
            }
            if (getActivity() != null && !SignIn.getLightweightInstance(getContext()).isTv() && getActivity() instanceof RegisterFragment.RegisterListener) {
                ((RegisterFragment.RegisterListener) getActivity()).whatIsDorvovikId();
                SignIn.getLightweightInstance(getContext()).setInWhatIsDorvovikId(true);
            }
        }
    }

    /**
     * Each TV key handler acts only on ACTION_DOWN. Returning true consumes the key, and returning
     * false lets default handling run. Left and right on a button request focus on that same
     * button, which keeps focus in place. For existing user, down goes to forget and up goes to
     * the password field.
     */
    private boolean onExistingUserKeyPad(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN) {
                forgetButton.requestFocus();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT) {
                v.requestFocus();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP) {
                passwordEditbox.requestFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * For forget, down goes to how-to-register. Up goes to existing user when it is clickable, and
     * hides the keyboard while focusing it; otherwise up goes to the password field.
     */
    private boolean onForgetUserKeyPad(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN) {
                tv_button.requestFocus();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT) {
                v.requestFocus();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP) {
                if (existingUserButton.isClickable()) {
                    ContextUtils.hideKeyboardAndFocus(getActivity(), existingUserButton);
                } else {
                    passwordEditbox.requestFocus();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * For how-to-register, up goes to forget and down goes to close. Down is consumed even when
     * actionClose is null, so focus then stays here.
     */
    private boolean onNewUserKeyPad(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN) {
                if (actionClose != null) {
                    actionClose.requestFocus();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT) {
                v.requestFocus();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP) {
                forgetButton.requestFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * For close, down or right goes to the password field, up goes to how-to-register, and
     * system-navigation left keeps focus here. DPAD_LEFT is not handled and falls through to
     * default handling.
     */
    private boolean onCloseKeyPad(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT) {
                passwordEditbox.requestFocus();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT) {
                v.requestFocus();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP) {
                tv_button.requestFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * DPAD left and right are not consumed here, so they keep moving the cursor inside the text.
     * Down skips a disabled submit button and goes to forget instead. System-navigation left and
     * up go to close, and system-navigation right goes to the show-password button.
     */
    private boolean onPasswordKeyPad(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN) {
                if (existingUserButton.isClickable()) {
                    ContextUtils.hideKeyboardAndFocus(getActivity(), existingUserButton);
                } else {
                    forgetButton.requestFocus();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT) {
                if (actionClose != null) {
                    actionClose.requestFocus();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT) {
                passwordEditbox.getTvShowPasswordButton().requestFocus();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP) {
                if (actionClose != null) {
                    actionClose.requestFocus();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * For the show-password button, down behaves as it does on the password field. Either
     * system-navigation side returns focus to the field, and up keeps focus here.
     */
    private boolean onPasswordButtonKeyPad(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN) {
                if (existingUserButton.isClickable()) {
                    ContextUtils.hideKeyboardAndFocus(getActivity(), existingUserButton);
                } else {
                    forgetButton.requestFocus();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT) {
                passwordEditbox.requestFocus();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT) {
                passwordEditbox.requestFocus();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP) {
                v.requestFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the injected presenter to the base class; it is null until injection has run.
     */
    @Override
    protected HijackPresenter getPresenterInstance() {
        return hijackPresenter;
    }
}
