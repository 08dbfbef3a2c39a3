/*
 * Collects a phone number or email, asks RecoverPresenter for that account's recovery options, and
 * passes the answer to the host activity through RecoverListener. The starting text and the
 * RecoverOption arrive as arguments and are read in onCreate. The text is prefilled in initUI, and
 * the option goes to the presenter with the shared SignIn in setPresenterData. The presenter calls
 * showRecoverOptions only when at least one suggestion came back, and otherwise calls
 * showNoRecoverOptions, which shows a message dialog. With several accounts, the host shows the
 * list. With a single account, its guid goes to SignIn and the host starts phone-code or email
 * validation.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.enumeration.RecoverOption;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.RecoverAccount;
import gr.dorvovik.id.sdk.core.models.RecoverSuggestion;
import gr.dorvovik.id.sdk.databinding.SdkFragmentRecoverBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;
import gr.dorvovik.id.sdk.ui.util.DialogUtils;

/**
 * Recovery screen: the user types the phone number or email of the account, and the found
 * recovery options decide the next step (choose an account, or validate by phone or email).
 */
public class RecoverFragment extends BaseFragment<RecoverView, RecoverPresenter> implements RecoverView {

    /**
     * Host of the recovery steps.
     */
    public interface RecoverListener {
        void onShowRecoverSelectUser(String usernameToShow, ArrayList<RecoverSuggestion> userSuggestions, boolean shouldShowEmailOptInAfterRecovery);

        void onPhoneCodeValidation(String username, String msisdn, int opt_case, boolean maskNumberForSDK);

        void onEmailValidation(String email, boolean isRecover);

        /**
         * Receives its own ArrayList copy of the suggestions, made in showRecoverOptions.
         */
        void showRecoverSuggestions(String username, ArrayList<RecoverSuggestion> suggestions);
    }

    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static final String PARAM_USERNAME = "PARAM_USERNAME";
    private static final String PARAM_OPTION = "PARAM_OPTION";

    @Inject
    RecoverPresenter recoverPresenter;

    Button nextButton;
    FormLabelTextView phoneOrEmail;
    TextView textView;

    private SdkFragmentRecoverBinding binding = null;
    private String username;
    private RecoverOption recoverOption;

    public static RecoverFragment newInstance(String username, RecoverOption recoverOption) {
        RecoverFragment fragment = new RecoverFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_USERNAME, username);
        // The option may be null. The presenter maps a null option to RecoveryCase.ALL.
        args.putSerializable(PARAM_OPTION, recoverOption);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            username = getArguments().getString(PARAM_USERNAME);
            // getSerializable returns null when the key is absent, and recoverOption then stays
            // null.
            recoverOption = (RecoverOption) getArguments().getSerializable(PARAM_OPTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            binding = SdkFragmentRecoverBinding.bind(view);
        } else {
            binding = SdkFragmentRecoverBinding.inflate(inflater, container, false);
        }
        nextButton = binding.nextButton;
        phoneOrEmail = binding.phoneOrEmail;
        textView = binding.textView;
        // The text is trimmed before it is sent, but inputChanged sees the untrimmed text. A field
        // holding only spaces therefore enables Next, yet onNext receives "" and returns without a
        // request.
        nextButton.setOnClickListener(v -> recoverPresenter.onNext(phoneOrEmail.getText().toString().trim()));
        return binding.getRoot();
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    protected List<? extends View> getDisableOnLoadingViews() {
        return Arrays.asList(phoneOrEmail, nextButton);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_recover;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.sdk_recover_account_title;
    }

    @Override
    protected boolean showBack() {
        return true;
    }

    @Override
    protected void initUI() {
        // Next starts disabled. The watcher is attached before the prefill below, so the prefilled
        // name can pass through inputChanged just like typed text.
        setNextButtonEnabled(false);
        phoneOrEmail.addTextChangedListener(new AppTextWatcher() {
            @Override
            protected void onTextChanged(String text) {
                recoverPresenter.inputChanged(text);
            }
        });
        if (username != null) {
            phoneOrEmail.setText(username);
        }
    }

    @Override
    protected void injectFragment(DIComponent diComponent) {
        diComponent.inject(this);
    }

    @Override
    protected RecoverPresenter getPresenterInstance() {
        return recoverPresenter;
    }

    @Override
    protected void setPresenterData() {
        // Both values must be in place before the first Next. A null SignIn makes onNext a no-op,
        // and a null option asks for every recovery case.
        recoverPresenter.setFlowHandler(SignIn.getInstance(getContext()));
        recoverPresenter.setRecoverOption(recoverOption);
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    /**
     * Several accounts go to the account choice; a single one is validated by the phone number or
     * email it was found by.
     */
    @Override
    public void showRecoverOptions(String username, RecoverAccount recoverAccount) {
        // getActivity() is null after the fragment is detached, and a late answer is then dropped.
        // The cast requires the host to implement RecoverListener.
        RecoverListener listener = (RecoverListener) getActivity();
        if (listener == null) {
            return;
        }
        // Never empty here, because the presenter calls this only when the list is not empty. That
        // is why get(0) below always finds an element.
        List<RecoverSuggestion> suggestions = recoverAccount.getSuggestions();
        if (recoverAccount.isShowSuggestions()) {
            // The list is copied because the listener takes an ArrayList, and the copy is
            // independent of the model's list.
            listener.showRecoverSuggestions(username, new ArrayList<>(suggestions));
            return;
        }
        // With no suggestion list to show, the first entry is taken as the found account.
        RecoverSuggestion recoverSuggestion = suggestions.get(0);
        // The guid is stored before either host call, so SignIn already holds the found account
        // when the next step opens.
        SignIn.getInstance(getContext()).setSecondaryGuid(recoverSuggestion.getGuid());
        // A PHONE match starts phone-code validation and passes the suggestion's value as the
        // msisdn. Any other match case, including null, goes to email validation, because equals
        // is called on the constant.
        if (RecoverSuggestion.MatchCase.PHONE.equals(recoverSuggestion.getMatchCase())) {
            listener.onPhoneCodeValidation(username, recoverSuggestion.getEmailOrUsername(), 2, true);
        } else {
            listener.onEmailValidation(recoverSuggestion.getEmailOrUsername(), true);
        }
    }

    @Override
    public void showNoRecoverOptions() {
        // This only shows a message. The user stays on the screen to change the input and try
        // again.
        DialogUtils.showMessage(getString(R.string.pass_recovery_none_options_title), getString(R.string.pass_recovery_none_options), getContext());
    }
}
