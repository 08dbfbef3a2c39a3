/*
 * Shows the registration screen and forwards what the user does there to an injected
 * RegisterPresenter. It builds one of two layouts: a TV layout with a styled prompt and a focus
 * loop between the next and close buttons, or a mobile form with four fields. newInstance packs
 * the arguments, onCreate reads them back into fields, onViewCreated looks up the form views and
 * picks the layout, and setPresenterData hands flow, pin, activity and username to the presenter.
 * On mobile, every keystroke in any field sends all four current values to the presenter. Results
 * leave the fragment by casting the host activity to RegisterListener, LoginListener or
 * OTPFragmentCallback, so the host must implement whichever interface a path reaches.
 */
package gr.dorvovik.id.sdk.ui.flow.register;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.LoginFlowsEnum;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.databinding.SdkFragmentRegisterBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher;
import gr.dorvovik.id.sdk.ui.common.TextWatcherConsumer;
import gr.dorvovik.id.sdk.ui.common.validation.phone.OTPFragment;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginFragmentKotlin;
import gr.dorvovik.id.sdk.ui.util.ContextUtils;
import gr.dorvovik.id.sdk.ui.util.CustomTypefaceSpan;
import gr.dorvovik.id.sdk.ui.util.DialogUtils;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class RegisterFragment extends BaseFragment<RegisterView, RegisterPresenter> implements RegisterView {

    /**
     * Bundle keys that newInstance writes and onCreate reads. A key missing from the arguments
     * reads back as null or false.
     */
    public static final String PARAM_FLOW = "PARAM_FLOW";
    public static final String PARAM_USERNAME = "PARAM_USERNAME";
    public static final String PARAM_PIN = "PARAM_PIN";
    public static final String PARAM_IS_MSISDN = "PARAM_IS_MSISDN";
    public static final String PARAM_IS_TV = "PARAM_IS_TV";

    /**
     * pin, flow and username are copied from the arguments in onCreate and passed to the presenter
     * in setPresenterData. username also prefills the email field.
     */
    private String pin;
    private LoginFlowsEnum flow;
    private String username;
    private TextView tvRegisterPrompt;
    private boolean isMSISDN;
    /**
     * isTV comes only from the arguments. The layout choice also treats the SignIn lightweight
     * instance's isTv flag as TV, but the first branch of onNextButton checks only that flag.
     */
    private boolean isTV;

    Button nextButton;
    Button whatIsDorvovikIdButton;
    /**
     * Scroll offset recorded the first time the password field gains focus. Zero means not yet
     * recorded, so a recorded offset of 0 is measured again on the next focus.
     */
    private int maxScrollingPos;

    @Inject
    RegisterPresenter registerPresenter;
    private FormLabelTextView emailOrUsername;
    private FormLabelTextView firstName;
    private FormLabelTextView lastName;
    private FormLabelTextView password;
    private SdkFragmentRegisterBinding binding = null;

    public static RegisterFragment newInstance(LoginFlowsEnum flow, String username, String pin, boolean isMsisdn, boolean isTv) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_FLOW, flow);
        args.putString(PARAM_USERNAME, username);
        args.putString(PARAM_PIN, pin);
        args.putBoolean(PARAM_IS_MSISDN, isMsisdn);
        args.putBoolean(PARAM_IS_TV, isTv);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    protected List<? extends View> getDisableOnLoadingViews() {
        // Only on mobile, with all four fields bound, are the form fields disabled while loading.
        // On TV, or when any field is missing, an empty list means nothing is disabled.
        if (!isTV && emailOrUsername != null && password != null && firstName != null && lastName != null) {
            return Arrays.asList(emailOrUsername, password, firstName, lastName);
        }
        return new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_register;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_register;
    }

    @Override
    public void hideRegisterCardViewDetails(boolean show) {
        // Passing true hides the card view, and passing false changes nothing. On TV the call has
        // no effect.
        if (!isTV) {
            if (show) {
                View cardView = getView() != null ? getView().findViewById(R.id.cardView) : null;
                if (cardView != null) {
                    cardView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void initUI() {
        hideLoadingGone();
        setTitle(R.string.title_register);
    }

    @Override
    protected void injectFragment(DIComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default of null or false, so the mobile layout
        // is used with an empty username.
        if (getArguments() != null) {
            flow = (LoginFlowsEnum) getArguments().getSerializable(PARAM_FLOW);
            username = getArguments().getString(PARAM_USERNAME);
            pin = getArguments().getString(PARAM_PIN);
            isMSISDN = getArguments().getBoolean(PARAM_IS_MSISDN, false);
            isTV = getArguments().getBoolean(PARAM_IS_TV, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // If the base class already inflated the layout, the binding is attached to that view;
        // otherwise a fresh one is inflated. Either way binding is set before the buttons are read
        // from it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            binding = SdkFragmentRegisterBinding.bind(rootView);
        } else {
            binding = SdkFragmentRegisterBinding.inflate(inflater, container, false);
        }

        // Both buttons are taken from the binding here, before onViewCreated, so the TV focus
        // setup and showFooter can use them.
        nextButton = binding.nextButton;
        whatIsDorvovikIdButton = binding.whatIsDorvovikId;

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                onNextButton();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onHintClicked(final String hintMessage, final View selectedView, View nextView) {
        // getView() must be non-null here. The method scrolls to the bottom and moves focus first,
        // then posts the tooltip 250 ms later, after the scroll has been started.
        ScrollView mainScrollView = getView().findViewById(R.id.main_scrollview);
        if (mainScrollView != null) {
            mainScrollView.fullScroll(View.FOCUS_DOWN);
        }
        if (nextView != null) {
            nextView.requestFocus();
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The close policy sets up closing on touches inside and
                                    // outside the tooltip. It is passed to the builder with a
                                    // timeout of 0L.
                                    Tooltip.ClosePolicy closePolicy = new Tooltip.ClosePolicy()
                                            .insidePolicy(true, false)
                                            .outsidePolicy(true, false);

                                    Tooltip.Builder tooltip = new Tooltip.Builder(71)
                                            .anchor(selectedView, Tooltip.Gravity.BOTTOM)
                                            .withStyleId(R.style.SDKTheme_tooltip_style)
                                            .closePolicy(closePolicy, 0L)
                                            .text(hintMessage)
                                            .withArrow(true)
                                            .withOverlay(false)
                                            .build();
                                    Tooltip.make(getContext(), tooltip).show();
                                }
                            },
                250L
        );
    }

    public void onNextButton() {
        ContextUtils.hideKeyboard(getActivity());
        // When SignIn reports TV, Next only navigates back and submits nothing.
        if (SignIn.getLightweightInstance(getActivity()).isTv()) {
            getActivity().onBackPressed();
            onDestroy();
        } else if (!isTV && emailOrUsername != null && password != null && firstName != null && lastName != null) {
            // The current text of emailOrUsername is submitted, not the stored username.
            registerPresenter.setInputUsername(emailOrUsername.getText().toString());
            registerPresenter.onSubmitNew(emailOrUsername.getText().toString(), password.getText().toString(), firstName.getText().toString(), lastName.getText().toString(), getContext());
        } else {
            // Reached when the isTV argument is true while SignIn does not report TV, or when a
            // form field is missing. It logs in with the username from the arguments.
            registerPresenter.onLoginWithNew(username);
        }
    }

    @Override
    public void onPasswordFocused(boolean hasFocus, final int textViewHeight) {
        // On the first focus, 250 ms later the view scrolls down by the field height plus
        // PASSWORD_EXTRA_MARGINS converted from dp, and at 500 ms the resulting scrollY is
        // recorded. For example, starting at scrollY 100 with a 168 px scroll, maxScrollingPos
        // becomes 268. A later focus at scrollY 50 then scrolls back to 268, while a focus at 300
        // does nothing.
        final ScrollView mainScrollView = getView().findViewById(R.id.main_scrollview);
        if (mainScrollView != null && hasFocus) {
            Handler handler = new Handler();
            if (maxScrollingPos == 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainScrollView.smoothScrollBy(0, textViewHeight + (int) ContextUtils.convertDpToPixel(getContext(), (float) FormLabelTextView.PASSWORD_EXTRA_MARGINS));

                    }
                }, 250);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because two posted recordings can be pending, and only the
                        // first value should be kept.
                        if (maxScrollingPos == 0) {
                            maxScrollingPos = mainScrollView.getScrollY();
                        }
                    }
                }, 500);
            } else if (maxScrollingPos >= mainScrollView.getScrollY()) {
                handler.postDelayed(() -> mainScrollView.smoothScrollTo(0, maxScrollingPos), 250);
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any view missing from the layout stays null, and the null checks in the other methods
        // rely on that.
        tvRegisterPrompt = getView().findViewById(R.id.textView);
        emailOrUsername = getView().findViewById(R.id.emailOrUsername);
        firstName = getView().findViewById(R.id.firstName);
        lastName = getView().findViewById(R.id.lastName);
        password = getView().findViewById(R.id.password);
        // The username is set before initMobileRegisterUI adds the text watchers, so the prefilled
        // value does not trigger inputDataChanged.
        setUsername(username);
        if (isTV || SignIn.getLightweightInstance(getActivity()).isTv()) {
            initTVRegisterUI();
        } else {
            initMobileRegisterUI();
        }
        setTitle(R.string.title_register);
        if (isTV || SignIn.getLightweightInstance(getActivity()).isTv()) {
            // The Next button gets initial focus for D-pad navigation, except when TalkBack is on.
            if (nextButton != null && !isTalkBackEnabled()) {
                nextButton.requestFocus();
            }
        }
    }

    private void initTVRegisterUI() {
        if (tvRegisterPrompt == null) {
            return;
        }

        String tvPromptBegin = getString(R.string.tv_register_with_app_prompt);
        String tvPromptLink = getString(R.string.tv_register_link);
        String tvPromptEnd = ".";

        SpannableStringBuilder spanner = new SpannableStringBuilder("");
        // The prompt is begin + link + ".", and both spans cover only the link. For example, a
        // 10-character begin and a 4-character link style characters 10 to 13, leaving the final
        // "." unstyled.
        spanner.append(tvPromptBegin).append(tvPromptLink).append(tvPromptEnd);

        if (getContext() != null) {
            try {
                // If loading the bold font throws, the exception is printed and only the color
                // span is applied.
                Typeface customFont = ResourcesCompat.getFont(requireContext(), R.font.dorvovik_id_bold_font_family);

                spanner.setSpan(new CustomTypefaceSpan(customFont), tvPromptBegin.length(), tvPromptBegin.length() + tvPromptLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            spanner.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.id_sdk_secondaryButtonTextColor)),
                    tvPromptBegin.length(), tvPromptBegin.length() + tvPromptLink.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvRegisterPrompt.setText(spanner);

        // Ensure navigation focus circles back
        View close = actionClose;
        // Up and down on Next both go to close, and the reverse also holds, so D-pad focus loops
        // between the two buttons. nextButton is assumed to be bound at this point.
        if (close != null) {
            nextButton.setNextFocusUpId(R.id.close);
            nextButton.setNextFocusDownId(R.id.close);

            actionClose.setNextFocusUpId(R.id.nextButton);
            actionClose.setNextFocusDownId(R.id.nextButton);
        }

        forceA11yReader(tvRegisterPrompt);
    }

    private void initMobileRegisterUI() {
        // If any form field is missing, the method returns before listeners, IME actions or title
        // are set.
        if (!isValid()) {
            return;
        }

        addTextChangedListeners();

        // Next starts disabled and is enabled only through setNextButtonEnabled.
        setNextButtonEnabled(false);
        setImeActions();
        setMainTitle();

        // The "what is" button is hidden for Dorvovik apps. It stays visible when the configuration
        // is missing.
        if (getPresenterInstance().getSdkConfiguration() != null && !getPresenterInstance().getSdkConfiguration().isNonDorvovikApp()) {
            whatIsDorvovikIdButton.setVisibility(View.GONE);
        }
    }

    private void addTextChangedListeners() {
        // Each watcher passes its own new text along with the current text of the other three
        // fields. The presenter therefore always receives all four values, in the order email,
        // password, first name, last name.
        emailOrUsername.addTextChangedListener(createTextWatcher(s ->
                registerPresenter.inputDataChanged(s, password.getText().toString(), firstName.getText().toString(), lastName.getText().toString())
        ));

        password.addTextChangedListener(createTextWatcher(s ->
                registerPresenter.inputDataChanged(emailOrUsername.getText().toString(), s, firstName.getText().toString(), lastName.getText().toString())
        ));

        firstName.addTextChangedListener(createTextWatcher(s ->
                registerPresenter.inputDataChanged(emailOrUsername.getText().toString(), password.getText().toString(), s, lastName.getText().toString())
        ));

        lastName.addTextChangedListener(createTextWatcher(s ->
                registerPresenter.inputDataChanged(emailOrUsername.getText().toString(), password.getText().toString(), firstName.getText().toString(), s)
        ));
    }

    /**
     * Adapts a TextWatcherConsumer into an AppTextWatcher that forwards the string from each
     * onTextChanged call.
     */
    private AppTextWatcher createTextWatcher(TextWatcherConsumer action) {
        return new AppTextWatcher() {
            @Override
            protected void onTextChanged(String s) {
                action.consume(s);
            }
        };
    }

    private boolean isValid() {
        return emailOrUsername != null
                && firstName != null
                && lastName != null
                && password != null;
    }

    private void setImeActions() {
        // The same map, with Done and Next both set to true, is passed to all three listeners. The
        // email field gets no IME action here.
        Map<Integer, Boolean> actionsMap = new HashMap<>();
        actionsMap.put(EditorInfo.IME_ACTION_DONE, true);
        actionsMap.put(EditorInfo.IME_ACTION_NEXT, true);
        // The password field's action only clears focus. Its validity check and focus hint both
        // use the invalid-password text.
        password.addIMEActionListener(() -> password.getTextInputEditText().clearFocus(), actionsMap);
        password.setUnderlineHintOnPasswordFocus(getContext().getString(R.string.invalid_password_hint), this);
        password.setValidityCheck(FormLabelTextView.ValidityCheckTypeEnum.Password, R.string.invalid_password_hint);

        // The IME action chains focus from first name to last name, then from last name to
        // password.
        firstName.addIMEActionListener(() -> {
            firstName.getTextInputEditText().clearFocus();
            lastName.getTextInputEditText().requestFocus();
        }, actionsMap);

        lastName.addIMEActionListener(() -> {
            lastName.getTextInputEditText().clearFocus();
            password.getTextInputEditText().requestFocus();
        }, actionsMap);
    }

    private void setMainTitle() {
        // Off TV, this hides the card view and replaces the prompt text. The text view is assumed
        // to exist in the layout.
        if (!SignIn.getLightweightInstance(getActivity()).isTv()) {

            View cardView = getView().findViewById(R.id.cardView);
            TextView textView = getView().findViewById(R.id.textView);

            if (cardView != null) {
                cardView.setVisibility(View.GONE);
            }
            textView.setText(getString(R.string.register_title_non_dorvovik));
        }
    }

    /**
     * Forwards the token, msisdn and user to the host's OTPFragmentCallback. The secureId is not
     * passed on.
     */
    @Override
    public void selectFlow(YoloToken yoloToken, String msisdn, String secureId, User user) {
        ((OTPFragment.OTPFragmentCallback) getActivity()).selectFlow(yoloToken, msisdn, user);
    }

    @Override
    public void selectFlow(YoloToken yoloToken, String username) {
        // A MANUAL_REG token closes this fragment, and any other flow goes to the host's
        // LoginListener.
        if (yoloToken.getLoginFlow() == LoginFlowsEnum.MANUAL_REG) {
            close();
        } else {
            (((LoginFragmentKotlin.LoginListener) getActivity())).selectFlow(yoloToken, username);
        }

    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    @Override
    protected void setPresenterData() {
        // This uses the full SignIn instance, whereas the rest of the class uses the lightweight
        // one. The username stored here is the one from the arguments, and onNextButton later
        // replaces it with the field text.
        registerPresenter.setFlowHandler(SignIn.getInstance(getContext()));
        registerPresenter.setFlow(flow);
        registerPresenter.setPin(pin);
        registerPresenter.setActivity(getActivity());
        registerPresenter.setInputUsername(username);
    }

    @Override
    public void setUsername(String username) {
        // Does nothing until onViewCreated has bound the field.
        if (emailOrUsername != null) {
            emailOrUsername.setText(username);
        }
    }

    @Override
    protected boolean showBack() {
        return true;
    }

    @Override
    public void showDialog(final String emailAddress) {
        // The cancel option only dismisses the dialog. The positive option dismisses it and hands
        // emailAddress to the host's loginWithExistingEmail.
        DialogUtils.showMessageWithTwoOptions(
                getDialogTitle(),
                getString(R.string.username_exist_error_text),
                getString(R.string.cancel_button),
                getString(R.string.username_exist_error_positive_button),
                getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        ((RegisterListener) getActivity()).loginWithExistingEmail(emailAddress);
                    }
                });
    }

    @Override
    public void showFooter(boolean show) {
        if (whatIsDorvovikIdButton == null) {
            return;
        }

        // Showing the button also styles it, registers a keyboard listener that hides it while the
        // keyboard is open, and sets its click handler.
        if (show) {
            whatIsDorvovikIdButton.setVisibility(View.VISIBLE);
            styleWatchIsDorvovikId(whatIsDorvovikIdButton);
            if (getActivity() != null) {
                KeyboardVisibilityEvent.setEventListener(getActivity(),
                        isOpen -> doOnKeyboardOpen(isOpen)
                );
            }
            whatIsDorvovikIdButton.setOnClickListener(v -> whatIsDorvovikId());
        }
        else{
            whatIsDorvovikIdButton.setVisibility(View.GONE);
        }
    }

    /**
     * An open keyboard hides the button immediately. When the keyboard closes, the button is shown
     * again after 500 ms.
     */
    private void doOnKeyboardOpen(boolean isOnKeyboardOpen){
        if (isOnKeyboardOpen && whatIsDorvovikIdButton != null) {
            whatIsDorvovikIdButton.setVisibility(View.GONE);
        } else if (!isOnKeyboardOpen && whatIsDorvovikIdButton != null) {
            whatIsDorvovikIdButton.postDelayed(
                    () -> whatIsDorvovikIdButton.setVisibility(View.VISIBLE),
                    200 + 300
            );
        }
    }

    @Override
    public void showRegisterSuccessWithEmail(String email) {
        ((RegisterListener) getActivity()).showRegisterSuccessWithEmail(email);
    }

    @Override
    public void showRegisterSuccessWithPhone(final String msisdn, final User user) {
        ((RegisterListener) getActivity()).onPhoneCodeValidation(msisdn, user);
    }

    public void whatIsDorvovikId() {
        // The flag in SignIn stops this from running again while that screen is already marked as
        // open.
        if (!SignIn.getLightweightInstance(getContext()).isInWhatIsDorvovikId()) {
            if (getActivity() != null && getActivity().getWindow() != null) {
                // The resize input mode and the flag are set whenever a window exists, including
                // on TV.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                SignIn.getLightweightInstance(getContext()).setInWhatIsDorvovikId(true);
            }
            // The host is called only off TV, and only if it implements RegisterListener.
            if (getActivity() != null && !SignIn.getLightweightInstance(getContext()).isTv()) {
                if (getActivity() instanceof RegisterFragment.RegisterListener) {
                    ((RegisterListener) getActivity()).whatIsDorvovikId();
                    SignIn.getLightweightInstance(getContext()).setInWhatIsDorvovikId(true);
                }
            }
        }
    }

    @Override
    protected RegisterPresenter getPresenterInstance() {
        return this.registerPresenter;
    }

    /**
     * Callbacks the host activity must implement. showDialog and both success methods cast to this
     * interface without checking.
     */
    public interface RegisterListener {

        void whatIsDorvovikId();

        void showRegisterSuccessWithEmail(String email);

        void onPhoneCodeValidation(String phone, User user);

        void loginWithExistingEmail(String email);
    }
}
