/*
 * Shows and edits the user's profile: first and last name, plus one recovery value that may be an
 * email or a mobile number. The mobile, email and password fields do not take edits; tapping them
 * opens confirmation dialogs. Inputs arrive through the arguments bundle and are passed to the
 * presenter in onCreate, and the presenter later calls setUser to fill the form. Each edit sends
 * all current values to the presenter, which toggles the buttons. Submit checks the form locally
 * and hands a partial User to the presenter. Navigation to password validation, OTP and closing
 * goes to the host activity through ChangeUserDetailsListener, so the activity must implement it.
 */
package gr.dorvovik.id.sdk.ui.flow.details;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ServicesData;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.enumeration.PasswordValidationFlowType;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.util.PhoneUtils;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.databinding.SdkFragmentChangeUserDetailsBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;
import gr.dorvovik.id.sdk.ui.util.ContextUtils;
import gr.dorvovik.id.sdk.ui.util.DialogUtils;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ChangeUserDetailsFragment extends BaseFragment<ChangeUserDetailsView, ChangeUserDetailsPresenter> implements ChangeUserDetailsView {

    /**
     * Tooltip id used by both make and remove, so the shown tooltip can be removed.
     */
    private static final int TOOLTIP_ID = 71;
    /**
     * Argument keys written by newInstance and read back in onCreate, so the two places must use
     * the same keys.
     */
    public static final String USER_TAG = "USER_TAG";
    public static final String SERVICES_TAG = "SERVICES_TAG";
    public static final String SEND_SIGN_TAG = "SEND_SIGN_TAG";
    public static final String SHOW_CONSENT = "SHOW_CONSENT";


    /**
     * Set by the member injector through injectFragment. setPresenterData dereferences it, so
     * injection must happen before onCreate reads the arguments.
     */
    @Inject
    ChangeUserDetailsPresenter changeUserDetailsPresenter;

    /**
     * View references copied from the binding in onCreateView. They are null until then, so
     * listeners and setUser must not touch them earlier.
     */
    FormLabelTextView firstName;
    FormLabelTextView lastName;
    FormLabelTextView recoveryDataField;
    FormLabelTextView mobile;
    FormLabelTextView email;
    FormLabelTextView pass;
    Button changeRecoverEmailButton, changeRecoverPhoneButton;
    Button changePassword;
    Button submitButton;
    private SdkFragmentChangeUserDetailsBinding binding = null;
    /**
     * Read from the arguments in onCreate and passed on to the presenter by setPresenterData.
     */
    private boolean sendSignInCallback;
    private boolean nextShowConsent;
    private ServicesData servicesData;
    /**
     * Replaced by setUser. emailClicked and mobileClicked pass this instance to the password
     * validation flow.
     */
    private User user;

    /**
     * True while the hint tooltip is on screen. It limits the accessibility announcement to one
     * per showing and is reset by the tooltip callbacks and by closeTooltip.
     */
    private Boolean tooltipShown = false;

    public ChangeUserDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Packs all four inputs into the arguments bundle so they survive recreation. User and
     * ServicesData must be Serializable for putSerializable to accept them.
     */
    public static ChangeUserDetailsFragment newInstance(User user, ServicesData servicesData, boolean sendSignInCallback, boolean showConsent){
        ChangeUserDetailsFragment fragment = new ChangeUserDetailsFragment();

        Bundle args = new Bundle();
        args.putSerializable(USER_TAG,user);
        args.putSerializable(SERVICES_TAG,servicesData);
        args.putBoolean(SEND_SIGN_TAG,sendSignInCallback);
        args.putBoolean(SHOW_CONSENT,showConsent);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Clears the flag and removes the tooltip by the shared id. Every click action calls this
     * first, so a tooltip does not stay over a dialog or the next screen.
     */
    private void closeTooltip(){
        tooltipShown = false;
        Tooltip.remove(getContext(), TOOLTIP_ID);
    }

    /**
     * Shows at most one error and returns false at the first rule that fails. The first rule fails
     * when the email is invalid and the mobile is blank; the second fails when the mobile is
     * invalid and the email is blank. A non-empty recovery value passes at once if it is an email.
     * Otherwise it must be a mobile number that differs, ignoring case, from both the mobile field
     * and the username. Example: recovery text equal to the mobile field gives
     * recovery_wrong_msisdn, while an empty recovery value passes.
     */
    private boolean dataAreValid() {

        String emailText = email.getText().toString();
        String mobileText = mobile.getText().toString();
        String recoveryText = recoveryDataField.getText().toString();
        String username = getUsername();
        boolean recoveryMail = StringUtils.validateEmail(recoveryText);
        boolean recoveryMobile = PhoneUtils.isMobilePhone(recoveryText);
        if ((!StringUtils.validateEmail(emailText)) && (StringUtils.isEmpty(mobileText))) {
            showError(-1, R.string.wrong_input_mail);
            return false;
        } else if ((!PhoneUtils.isMobilePhone(mobileText)) && (StringUtils.isEmpty(emailText))) {
            showError(-1, R.string.wrong_input_phone);
            return false;
        }

        if(StringUtils.isNotEmpty(recoveryText)){
            if (recoveryMail) {
                return true;
            } else if (!recoveryMobile) {
                showError(-1, R.string.login_invalid_username_inserted);
                return false;
            } else if (StringUtils.areEqualIgnoringCase(recoveryText, mobileText) ||
                    StringUtils.areEqualIgnoringCase(recoveryText, username)) {
                showError(-1, R.string.recovery_wrong_msisdn);
                return false;
            }

        }

        return true;
    }

    /**
     * Returns null until a user has been set, either from the arguments or by setUser.
     */
    private String getUsername() {
        if (user != null) {
            return user.getUsername();
        }
        return null;
    }

    /**
     * The mobile, email and password fields act as buttons: a tap closes any tooltip and opens the
     * matching flow. setOnClickListener replaces any earlier listener, so calling this on every
     * setUser does not stack handlers.
     */
    private void setFakeTextFieldsClickListeners() {
        mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTooltip();
                mobileClicked();
            }
        });

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTooltip();
                emailClicked();
            }
        });

        pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTooltip();
                passClicked();
            }
        });

        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTooltip();
                changePasswordClicked();
            }
        });
    }

    /**
     * Starts the password change at once, without the confirmation dialog that passClicked shows.
     */
    protected void changePasswordClicked() {
        changeUserDetailsPresenter.changePassword(getActivity());
    }

    /**
     * Tells the presenter first, then hands control to the activity. The cast throws
     * ClassCastException if the host activity does not implement ChangeUserDetailsListener.
     */
    @Override
    public void close() {
        changeUserDetailsPresenter.onClose(getContext());
        ((ChangeUserDetailsListener) getActivity()).close();
    }

    /**
     * Asks for confirmation first. Only the positive option starts password validation, with the
     * CHANGE_EMAIL flow and the current user.
     */
    protected void emailClicked() {
        DialogUtils.showMessageWithTwoOptions(getDialogTitle(), getString(R.string.change_details_email_confirmation), getContext(), null, (dialog, id) -> {
            changeUserDetailsPresenter.changePasswordValidation(PasswordValidationFlowType.CHANGE_EMAIL,user);
        });

    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    /**
     * Views the base class disables while loading. The tappable mobile, email and password fields
     * are not in this list.
     */
    @Override
    protected List<? extends View> getDisableOnLoadingViews() {
        return Arrays.asList(firstName, lastName, submitButton, changeRecoverEmailButton, changeRecoverPhoneButton, changePassword);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_change_user_details;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.change_user_details_title;
    }

    /**
     * Forwards to the host activity, which must implement ChangeUserDetailsListener.
     */
    @Override
    public void goToOTPScreen(User userToUpdate, String username, boolean isNumber) {
        ((ChangeUserDetailsListener) getActivity()).goToOTPScreen(userToUpdate,username,isNumber);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the screen shows the given user, or the signed-in one read from the server
        changeUserDetailsPresenter.loadUser();
    }

    /**
     * Submit starts enabled and both change-recovery buttons start disabled until the presenter
     * reports otherwise. Each text watcher sends the presenter all five current values, with its
     * own field replaced by the new text, so the presenter always sees the whole form. The email
     * field has no watcher.
     */
    @Override
    protected void initUI() {
        submitButton.setEnabled(true);
        changeRecoverEmailButton.setEnabled(false);
        changeRecoverPhoneButton.setEnabled(false);

        firstName.addTextChangedListener(new AppTextWatcher() {
            @Override
            protected void onTextChanged(String text) {
                changeUserDetailsPresenter.onInputChanged( text, lastName.getText().toString(),
                        email.getText().toString(), mobile.getText().toString(), recoveryDataField.getText().toString());
            }
        });
        lastName.addTextChangedListener(new AppTextWatcher() {
            @Override
            protected void onTextChanged(String data) {
                changeUserDetailsPresenter.onInputChanged( firstName.getText().toString(), data,
                        email.getText().toString(), mobile.getText().toString(), recoveryDataField.getText().toString());
            }
        });
        mobile.addTextChangedListener(new AppTextWatcher() {
            @Override
            protected void onTextChanged(String data) {
                changeUserDetailsPresenter.onInputChanged( firstName.getText().toString(), lastName.getText().toString(),
                        email.getText().toString(), data, recoveryDataField.getText().toString());
            }
        });
        recoveryDataField.addTextChangedListener(new AppTextWatcher() {
            @Override
            protected void onTextChanged(String text) {
                changeUserDetailsPresenter.onInputChanged(firstName.getText().toString(), lastName.getText().toString(),
                        email.getText().toString(), mobile.getText().toString(), text);
            }
        });
        // The mobile field gets a phone-format check with its error text. The recovery label gets
        // the explanation text, with this fragment passed along as the hint handler.
        mobile.setValidityCheck(FormLabelTextView.ValidityCheckTypeEnum.MobilePhone, R.string.wrong_input_phone);
        recoveryDataField.setLabelTooltip(getString(R.string.recovery_data_explanation), this);
    }

    @Override
    protected void injectFragment(DIComponent diComponent) {
        diComponent.inject(this);
    }

    /**
     * Uses the same confirmation step as emailClicked, but with the CHANGE_USERNAME flow, because
     * the mobile field shows the username.
     */
    protected void mobileClicked() {
        DialogUtils.showMessageWithTwoOptions(getDialogTitle(), getString(R.string.change_details_phone_confirmation), getContext(), null, (dialog, id) -> {
            changeUserDetailsPresenter.changePasswordValidation(PasswordValidationFlowType.CHANGE_USERNAME,user);
        });
    }

    /**
     * Not a framework callback: the host must forward back presses here for the presenter to
     * handle them.
     */
    public void onBackPressed(Activity activity) {
        changeUserDetailsPresenter.backPressed(activity);
    }

    /**
     * Both newInstance overloads store their inputs in the arguments, so the fields and the
     * presenter data are restored here when the fragment is recreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep any values the second newInstance overload set, and
        // the presenter receives no data here.
        if (getArguments() != null) {
            user = (User)getArguments().getSerializable(USER_TAG);
            servicesData = (ServicesData)getArguments().getSerializable(SERVICES_TAG);
            sendSignInCallback = getArguments().getBoolean(SEND_SIGN_TAG,false);
            nextShowConsent = getArguments().getBoolean(SHOW_CONSENT,false);
            setPresenterData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the view the base class built if it returned one; otherwise it inflates the layout
        // here. In both cases every view reference below comes from this binding.
        View super_view = super.onCreateView(inflater, container, savedInstanceState);
        if (super_view != null){
            binding = SdkFragmentChangeUserDetailsBinding.bind(super_view);
        } else {
            binding = SdkFragmentChangeUserDetailsBinding.inflate(inflater, container, false);
        }
        firstName = binding.firstName;
        lastName = binding.lastName;
        recoveryDataField = binding.recoveryDataField;
        mobile = binding.mobile;
        email = binding.email;
        pass = binding.pass;
        submitButton = binding.submitButton;
        changeRecoverEmailButton = binding.changeRecoverEmailButton;
        changeRecoverPhoneButton = binding.changeRecoverPhoneButton;
        changePassword = binding.changePassword;


        // Submit is wired here, so it works as soon as the view exists and does not depend on
        // setUser.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTooltip();
                submitClicked();
            }
        });

        return binding.getRoot();
    }

    /**
     * Scrolls the main scroll view by 48dp converted to pixels, then shows the tooltip 250 ms
     * later. The tooltip reports its state through the callback below.
     */
    @Override
    public void onHintClicked( String tooltipText, final View anchorView, final View hintButton) {

        ScrollView mainScrollView = getView().findViewById(R.id.main_scrollview);
        Context context = getContext();
        if (mainScrollView != null && context != null) {
            int scrollOffset = Math.round(ContextUtils.convertDpToPixel(context, 48));
            mainScrollView.smoothScrollBy(scrollOffset, 0);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task reads the context again because the fragment may have been
                // detached during the delay. In that case it does nothing.
                Context context = getContext();

                if (context == null) {
                    return;
                }

                // Building with TOOLTIP_ID lets closeTooltip remove this tooltip later.
                Tooltip.make(
                        context,
                        new Tooltip.Builder(TOOLTIP_ID)
                                .anchor(anchorView, Tooltip.Gravity.BOTTOM)
                                .withStyleId(R.style.SDKTheme_tooltip_style)
                                .closePolicy(
                                        new Tooltip
                                                .ClosePolicy()
                                                .insidePolicy(true, false)
                                                .outsidePolicy(true, false),
                                        0
                                )
                                .text(tooltipText)
                                .withArrow(true)
                                .withOverlay(false)
                                .withCallback(
                                        new Tooltip.Callback() {
                                            @Override
                                            public void onTooltipClose(
                                                    Tooltip.TooltipView view,
                                                    boolean fromUser,
                                                    boolean containsTouch) {
                                                // Any close, failure or hide resets the flag, so the
                                                // next showing is announced again.
                                                tooltipShown = false;
                                            }

                                            @Override
                                            public void onTooltipFailed(Tooltip.TooltipView view) {
                                                tooltipShown = false;
                                            }

                                            @Override
                                            public void onTooltipHidden(Tooltip.TooltipView view) {
                                                tooltipShown = false;
                                            }

                                            @Override
                                            public void onTooltipShown(Tooltip.TooltipView view) {
                                                // Announces only on the first shown callback of a
                                                // showing, so screen-reader users hear the text
                                                // once.
                                                if (!tooltipShown) {
                                                    anchorView.announceForAccessibility(tooltipText);
                                                }
                                                tooltipShown = true;
                                            }
                                        })
                                .build()
                ).show();
            }
        }, 250);

    }

    /**
     * Asks for confirmation, then starts the same password change as the changePassword button.
     */
    protected void passClicked() {
        DialogUtils.showMessageWithTwoOptions(getDialogTitle(), getString(R.string.change_details_password_confirmation), getContext(), null, (dialog, id) -> {
            changeUserDetailsPresenter.changePassword(getActivity());
        });
    }

    /**
     * Reloads the user through the presenter.
     */
    public void reloadUser() {
        changeUserDetailsPresenter.loadUser();
    }

    @Override
    protected void setPresenterData() {
        changeUserDetailsPresenter.setUser(user);
        changeUserDetailsPresenter.setSendSignInCallback(sendSignInCallback);
        changeUserDetailsPresenter.setShowNextConsent(nextShowConsent);
        changeUserDetailsPresenter.setServicesData(servicesData);
    }

    @Override
    public void setUser(final User thisUser) {
        // Keeps the user so the later email and mobile flows pass this instance.
        this.user = thisUser;
        firstName.setText(thisUser.getFirstName());
        lastName.setText(thisUser.getLastName());
        // The recovery field shows the recovery email if there is one, else the recovery phone,
        // else nothing. submitClicked splits the text back into email or phone by its format.
        if (StringUtils.isNotEmpty(thisUser.getRecoverEmail())) {
            recoveryDataField.setText(thisUser.getRecoverEmail());
        } else if (StringUtils.isNotEmpty(thisUser.getRecoverPhone())) {
            recoveryDataField.setText(thisUser.getRecoverPhone());
        } else {
            recoveryDataField.setText("");
        }
        // The mobile field shows the username, not a separate phone property.
        mobile.setText(getUsername());
        email.setText(thisUser.getEmail());
        pass.setText(thisUser.getPassword());

        final String passwordChangedDate = thisUser.getPasswordResetDateString();


        // A hint is set only when the data exists. A missing reset date or username leaves that
        // hint unset here.
        if (passwordChangedDate != null) {
            pass.setUnderlineHint(getString(R.string.password_changed_date, passwordChangedDate));
        }

        if (!StringUtils.isNullOrEmpty(thisUser.getUsername())) {
            recoveryDataField.setUnderlineHint(getString(R.string.recovery_data_informative_text, thisUser.getUsername()));
        }

        // Puts the cursor at the end of the first name.
        if(thisUser.getFirstName()!=null)
            firstName.setSelection(thisUser.getFirstName().length());
        // Enables submit and attaches the tap listeners once a user is on screen.
        showSubmitButtonEnabled(true);
        setFakeTextFieldsClickListeners();
    }

    @Override
    public void showChangeEmailEnabled(boolean enabled) {
        changeRecoverEmailButton.setVisibility(View.GONE);
    }

    @Override
    public void showChangePasswordEnabled(boolean enabled) {
        changePassword.setVisibility(View.GONE);
    }

    @Override
    public void showChangePhoneEnabled(boolean enabled) {
        changeRecoverPhoneButton.setVisibility(View.GONE);
    }

    @Override
    public void showChangeRecoverEmailEnabled(boolean enabled) {
        changeRecoverEmailButton.setEnabled(enabled);
    }

    @Override
    public void showChangeRecoverPhoneEnabled(boolean enabled) {
        changeRecoverPhoneButton.setEnabled(enabled);
    }

    @Override
    protected boolean showClose() {
        return true;
    }

    /**
     * Forwards to the host activity the flow type the presenter passes, which comes from
     * emailClicked or mobileClicked.
     */
    @Override
    public void showPasswordValidation(PasswordValidationFlowType passwordValidationFlowType,User user) {
        ((ChangeUserDetailsListener) getActivity()).showPasswordValidationScreen(passwordValidationFlowType,user);
    }

    @Override
    public void showSubmitButtonEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    @Override
    public void showSuccessUpdate(int message) {

        // The OK button hands closing back to the presenter with the current context.
        DialogUtils.showMessageWithClose(getDialogTitle(), getString(message), getContext(), getString(R.string.ok_button), (dialog, id) -> {
                    changeUserDetailsPresenter.closeSuccessUpdate(getContext());
                }
        );
    }

    /**
     * Builds a new User that holds only the names and the recovery data, not a copy of the loaded
     * user. Names pass through trimToNull. Recovery text is sent as email or phone according to
     * its format, with the other value set to empty. Empty text, the only other case that passes
     * dataAreValid, sends null for both. Example: a valid email gives recoverEmail set to the text
     * and recoverPhone set to empty.
     */
    protected void submitClicked() {

        if(dataAreValid()){
            User user = new User();
            user.setFirstName(StringUtils.trimToNull(firstName.getText().toString()));
            user.setLastName(StringUtils.trimToNull(lastName.getText().toString()));
            if (StringUtils.validateEmail(recoveryDataField.getText().toString())) {
                user.setRecoverEmail(recoveryDataField.getText().toString());
                user.setRecoverPhone("");
            } else if (PhoneUtils.isMobilePhone(recoveryDataField.getText().toString())) {
                user.setRecoverEmail("");
                user.setRecoverPhone(recoveryDataField.getText().toString());
            } else {
                user.setRecoverEmail(null);
                user.setRecoverPhone(null);
            }
            changeUserDetailsPresenter.onSubmit(user, getContext());
        }
    }

    @Override
    protected ChangeUserDetailsPresenter getPresenterInstance() {
        return changeUserDetailsPresenter;
    }

    /**
     * This overload sets the fields directly and also stores them in the arguments, through the
     * other one. Compare the note on onCreate.
     */
    public static ChangeUserDetailsFragment newInstance(boolean sendSignInCallback, User user, ServicesData servicesData, boolean nextShowConsent) {
        // Calls the other overload so the values reach the arguments, then also sets the fields
        // directly. onCreate reads the same values again from the arguments.
        ChangeUserDetailsFragment fragment = newInstance(user, servicesData, sendSignInCallback, nextShowConsent);
        fragment.sendSignInCallback = sendSignInCallback;
        fragment.user = user;
        fragment.servicesData = servicesData;
        fragment.nextShowConsent = nextShowConsent;
        return fragment;
    }


    /**
     * Contract the host activity must implement. Each delegating method here casts getActivity()
     * to it.
     */
    public interface ChangeUserDetailsListener {
        void showPasswordValidationScreen(PasswordValidationFlowType passwordValidationFlowType, User user);

        void goToOTPScreen(User user, String username, boolean isMobile);

        void close();
    }
}
