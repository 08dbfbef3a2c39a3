/*
 * Shows the account found for the user, with a welcome avatar and a "continue" message, and lets
 * them go on with it or back out to use another ID. newInstance packs the user, phone, PIN, flow
 * and token into arguments, and onCreate unpacks them into fields. setPresenterData passes all but
 * the token to LoginAccountInfoPresenter, which handles the next tap. Layout and text follow
 * SignIn's TV flag: TV gets a back button, focus on next and a plain message, while other devices
 * get a close button and a message with the name in a medium-weight font. The optional footer
 * button hides while the soft keyboard is open.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.LoginFlowsEnum;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.databinding.SdkFragmentLoginAccountInfoBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.component.user.SimpleUserAvatarView;
import gr.dorvovik.id.sdk.ui.util.CustomTypefaceSpan;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class LoginAccountInfoFragment extends BaseFragment<LoginAccountInfoView, LoginAccountInfoPresenter> implements LoginAccountInfoView  {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String PARAM_USER = "PARAM_USER";
    public static final String PARAM_PHONE = "PARAM_PHONE";
    public static final String PARAM_PIN = "PARAM_PIN";
    public static final String PARAM_FLOW = "PARAM_FLOW";
    public static final String PARAM_YOLO = "PARAM_YOLO";

    @Inject
    LoginAccountInfoPresenter loginAccountInfoPresenter;

    Button next;
    Button newUser;
    Button whatIsDorvovikIdButton;
    SimpleUserAvatarView userAvatarView;
    TextView welcomeText;
    TextView continueTextView;
    /**
     * Filled from arguments in onCreate; onViewCreated calls user.getUsername, so a user argument
     * is required.
     */
    private User user;
    private String phone;
    private String pin;
    private SdkFragmentLoginAccountInfoBinding binding = null;
    private LoginFlowsEnum flow;
    private YoloToken yoloToken;
    /**
     * Listener target registered by showFooter: the footer hides at once when the keyboard opens
     * and reappears 500 ms after it closes. The null checks cover a footer that was never bound.
     */
    private void doOnKeyboardOpen(boolean isOpen) {
        if (isOpen) {
            if (whatIsDorvovikIdButton != null) {
                whatIsDorvovikIdButton.setVisibility(View.GONE);
            }
        } else {
            if (whatIsDorvovikIdButton != null) {
                whatIsDorvovikIdButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        whatIsDorvovikIdButton.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }
        }
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_login_account_info;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.empty_string;
    }

    @Override
    protected void initUI() {
        userAvatarView.setWelcomeTextColor(ContextCompat.getColor(getContext(), R.color.id_sdk_userAvatarTextColor));
        userAvatarView.toggleWelcomeText(true);
        userAvatarView.setData(user);
        // Only on TV is the presenter told the TV flag and the next button given focus.
        if (SignIn.getLightweightInstance(getContext()).isTv()) {
            loginAccountInfoPresenter.setTV(SignIn.getLightweightInstance(getContext()).isTv());
            next.requestFocus();
        }
    }

    @Override
    protected void injectFragment(DIComponent component) {
        component.inject(this);
    }

    /**
     * The Serializable user, flow and token plus the two strings go into a fresh Bundle. Any of
     * them may be null except the user, which onViewCreated dereferences.
     */
    public static LoginAccountInfoFragment newInstance(User userData, String phone, String pin, LoginFlowsEnum flow, YoloToken yoloToken) {
        LoginAccountInfoFragment fragment = new LoginAccountInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_USER, userData);
        args.putString(PARAM_PHONE, phone);
        args.putString(PARAM_PIN, pin);
        args.putSerializable(PARAM_FLOW, flow);
        args.putSerializable(PARAM_YOLO, yoloToken);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs a host implementing LoginFragmentKotlin.LoginListener; the cast fails otherwise.
     */
    @Override
    public void chooseLoginFlow(YoloToken yoloToken, String phone) {
        ((LoginFragmentKotlin.LoginListener)getActivity()).selectFlow(yoloToken, phone);
    }

    /**
     * Closes the whole host activity, not just this fragment.
     */
    @Override
    public void dismiss() {
        getActivity().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are copied into fields before super.onCreate runs; without arguments every
        // field stays null.
        if (getArguments() != null) {
            user = (User) getArguments().getSerializable(PARAM_USER);
            phone = getArguments().getString(PARAM_PHONE, null);
            pin = getArguments().getString(PARAM_PIN, null);
            flow = (LoginFlowsEnum) getArguments().getSerializable(PARAM_FLOW);
            yoloToken = (YoloToken) getArguments().getSerializable(PARAM_YOLO);

        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binds to the view the base class inflated when present, otherwise inflates the binding
        // itself.
        if (view != null) {
            binding = SdkFragmentLoginAccountInfoBinding.bind(view);
        } else {
            binding = SdkFragmentLoginAccountInfoBinding.inflate(inflater, container, false);
        }

        next = binding.next;
        newUser = binding.newUser;
        userAvatarView = binding.avatarComponent;
        continueTextView = binding.textView;
        welcomeText = binding.welcomeText;

        if (this.welcomeText != null) {
            ViewCompat.setAccessibilityHeading(this.welcomeText, false);
        }

        whatIsDorvovikIdButton = binding.whatIsDorvovikId;

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNext();
            }
        });
        newUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNewID();
            }
        });

        return binding.getRoot();
    }

    /**
     * Choosing a new ID only delegates to the activity's back-press handling.
     */
    public void onNewID() {
        getActivity().onBackPressed();
    }

    /**
     * The presenter decides the next step from the context and the data given to it in
     * setPresenterData.
     */
    public void onNext() {
        loginAccountInfoPresenter.onNext(getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the user has no username, the phone number stands in. If both are empty, the
        // message uses the "empty" strings that carry no name.
        String userName = user.getUsername();
        if (StringUtils.isEmpty(userName)) {
            userName = phone;
        }
        if (continueTextView != null) {
            if (SignIn.getLightweightInstance(getContext()).isTv()) {
                if (StringUtils.isEmpty(userName)) {
                    continueTextView.setText(getString(R.string.tv_continue_with_id_information_empty));
                } else {
                    continueTextView.setText(getString(R.string.tv_continue_with_id_information, userName));
                }

            } else {
                String part1 = getString(R.string.continue_with_id_information_part1);
                String part2;
                if (StringUtils.isEmpty(userName)) {
                    part2 = getString(R.string.continue_with_id_information_empty_part2);
                } else {
                    part2 = getString(R.string.continue_with_id_information_part2, userName);
                }
                String part3 = getString(R.string.continue_with_id_information_part3);

                // The three parts are joined and only part2 gets the font span. Example: a part1
                // of 12 characters and a part2 of 5 give a span from 12 to 17, so only the name
                // portion is styled.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
                stringBuilder.append(part1);
                stringBuilder.append(part2);
                stringBuilder.append(part3);
                // If loading the font throws, the stack trace is printed and the text is still
                // set, just without the styled span.
                try {
                    if (getContext() != null) {
                        CustomTypefaceSpan boldTypeSpan = new CustomTypefaceSpan(ResourcesCompat.getFont(requireContext(),
                                R.font.dorvovik_id_medium_font_family));
                        stringBuilder.setSpan(boldTypeSpan, part1.length(), part1.length() + part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                continueTextView.setText(stringBuilder);
            }
        }
        setTitle(R.attr.id_sdk_screen_title_user_found_info);

    }

    @Override
    public void setNextButtonUser(String loggedInUser) {
        next.setText(getString(R.string.consent_next));
    }

    @Override
    protected void setPresenterData() {
        // The yolo token goes to the host instead, which must be a SignInActivity for the cast to
        // succeed.
        loginAccountInfoPresenter.setUser(user);
        loginAccountInfoPresenter.setPhone(phone);
        loginAccountInfoPresenter.setPin(pin);
        loginAccountInfoPresenter.setFlow(flow);
        ((gr.dorvovik.id.sdk.ui.flow.SignInActivity)getActivity()).setYoloToken(yoloToken);
    }

    /**
     * showBack and showClose are exact opposites of the TV flag: back on TV, close elsewhere.
     */
    @Override
    public boolean showBack() {
        return SignIn.getLightweightInstance(getContext()).isTv();
    }

    @Override
    protected boolean showClose() {
        return !SignIn.getLightweightInstance(getContext()).isTv();
    }

    @Override
    public void showFooter(boolean show) {
        if (whatIsDorvovikIdButton == null) {
            return;
        }
        // Showing the footer also styles it, wires its click and, when an activity is present,
        // registers the keyboard listener; hiding it registers nothing.
        if (show) {
            whatIsDorvovikIdButton.setVisibility(View.VISIBLE);
            styleWatchIsDorvovikId(whatIsDorvovikIdButton);
            whatIsDorvovikIdButton.setOnClickListener(view -> whatIsDorvovikId());

            if (getActivity() != null) {
                KeyboardVisibilityEvent.setEventListener(
                        getActivity(),
                        isOpen -> doOnKeyboardOpen(isOpen));
            }
        } else {
            whatIsDorvovikIdButton.setVisibility(View.GONE);
        }
    }

    /**
     * Requires the host to implement LoginAccountInfoListener.
     */
    @Override
    public void showLogin() {
        ((LoginAccountInfoListener) getActivity()).showLoginWithMSISDN();
    }

    @Override
    public void showWelcomeText(boolean show) {
        if (welcomeText == null) {
            return;
        }
        if (show) {
            welcomeText.setVisibility(View.VISIBLE);
        } else {
            welcomeText.setVisibility(View.GONE);
        }
    }

    public void whatIsDorvovikId() {
        // The isInWhatIsDorvovikId flag on SignIn blocks a repeated tap while that screen is
        // already shown. The soft-input mode switches to adjust-resize only when a window exists.
        // The listener is called only off TV and when the host implements LoginListener, and the
        // flag is set true in either block.
        if (!SignIn.getLightweightInstance(getContext()).isInWhatIsDorvovikId()) {
            if (getActivity() != null && getActivity().getWindow() != null) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                SignIn.getLightweightInstance(getContext()).setInWhatIsDorvovikId(true);
            }
            if (getActivity() != null && !SignIn.getLightweightInstance(getContext()).isTv() && getActivity() instanceof LoginFragmentKotlin.LoginListener) {
                ((LoginFragmentKotlin.LoginListener) getActivity()).whatIsDorvovikId();
                SignIn.getLightweightInstance(getContext()).setInWhatIsDorvovikId(true);
            }
        }
    }

    @Override
    protected LoginAccountInfoPresenter getPresenterInstance() {
        return loginAccountInfoPresenter;
    }

    /**
     * Implemented by the host activity; showLogin casts to it.
     */
    public interface LoginAccountInfoListener {
        void showLoginWithMSISDN();
    }
}
