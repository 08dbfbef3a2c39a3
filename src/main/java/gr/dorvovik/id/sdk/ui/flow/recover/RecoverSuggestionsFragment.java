/*
 * Gives two actions over the recovery suggestions: send a code to the first one through
 * RecoverSuggestionsPresenter, or hand the whole list to the host to choose from. onCreate unpacks
 * the arguments from newInstance. initUI applies the optional title and hides the choice button
 * when there are fewer than two suggestions. onCodeSent casts the host activity to
 * RecoverSuggestionsListener and routes to phone or email validation by the match case.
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
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.RecoverSuggestion;
import gr.dorvovik.id.sdk.core.models.ValidationMessage;
import gr.dorvovik.id.sdk.core.util.CollectionUtils;
import gr.dorvovik.id.sdk.databinding.SdkFragmentRecoverSuggestionsBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;

/**
 * Offers to send a recovery code to the first suggested contact, or to choose among all the
 * suggested accounts.
 */
public class RecoverSuggestionsFragment extends BaseFragment<RecoverSuggestionsView, RecoverSuggestionsPresenter> implements RecoverSuggestionsView {

    /**
     * Host of the validation step that follows a sent code, and of the account choice.
     */
    public interface RecoverSuggestionsListener {
        /**
         * Only the contact is passed on; no token or recover flag goes with it from this screen.
         */
        void onEmailValidation(String email);

        void onPhoneCodeValidation(String email, String phoneNumber, int opt_case, boolean maskNumberForSDK, String encryptedValue);

        /**
         * The select button on this screen always passes false for
         * shouldShowEmailOptInAfterRecovery.
         */
        void onShowRecoverSelectUser(String usernameToShow, ArrayList<RecoverSuggestion> userSuggestions, boolean shouldShowEmailOptInAfterRecovery);
    }

    private static final String PARAM_TITLE = "PARAM_TITLE";
    private static final String PARAM_USERNAME = "PARAM_USERNAME";
    private static final String PARAM_SUGGESTIONS = "PARAM_SUGGESTIONS";

    /**
     * The field is package-private so that RecoverSuggestionsFragment_MembersInjector can assign
     * it from the same package.
     */
    @Inject
    RecoverSuggestionsPresenter recoverSuggestionsPresenter;

    Button selectUser;
    Button sendCode;
    TextView title;

    private SdkFragmentRecoverSuggestionsBinding binding = null;
    private String titleText;
    private String username;
    private ArrayList<RecoverSuggestion> suggestions = new ArrayList<>();

    /**
     * A null title keeps the layout's own text.
     */
    public static RecoverSuggestionsFragment newInstance(String title, String username, ArrayList<RecoverSuggestion> suggestions) {
        RecoverSuggestionsFragment fragment = new RecoverSuggestionsFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_TITLE, title);
        args.putString(PARAM_USERNAME, username);
        args.putSerializable(PARAM_SUGGESTIONS, suggestions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            titleText = getArguments().getString(PARAM_TITLE);
            username = getArguments().getString(PARAM_USERNAME);
            // The method's SuppressWarnings covers this unchecked cast, and a missing key leaves
            // the empty default.
            ArrayList<RecoverSuggestion> givenSuggestions = (ArrayList<RecoverSuggestion>) getArguments().getSerializable(PARAM_SUGGESTIONS);
            if (givenSuggestions != null) {
                suggestions = givenSuggestions;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class is bound; otherwise the binding inflates its own
        // layout without attaching it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            binding = SdkFragmentRecoverSuggestionsBinding.bind(view);
        } else {
            binding = SdkFragmentRecoverSuggestionsBinding.inflate(inflater, container, false);
        }
        selectUser = binding.selectUser;
        sendCode = binding.sendCode;
        title = binding.title;
        sendCode.setOnClickListener(v -> {
            // With an empty list the button does nothing. Otherwise only the first suggestion is
            // sent, so [A, B] sends to A.
            if (CollectionUtils.isNotEmpty(suggestions)) {
                recoverSuggestionsPresenter.sendCode(suggestions.get(0));
            }
        });
        // The host receives the same list instance held here, along with the username.
        selectUser.setOnClickListener(v ->
                ((RecoverSuggestionsListener) getActivity()).onShowRecoverSelectUser(username, suggestions, false));
        return binding.getRoot();
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    protected List<? extends View> getDisableOnLoadingViews() {
        return Arrays.asList(selectUser, sendCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_recover_suggestions;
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
        if (titleText != null) {
            title.setText(titleText);
        }
        // Choosing among accounts only makes sense when there is more than one.
        selectUser.setVisibility(suggestions.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void injectFragment(DIComponent diComponent) {
        diComponent.inject(this);
    }

    @Override
    protected RecoverSuggestionsPresenter getPresenterInstance() {
        return recoverSuggestionsPresenter;
    }

    @Override
    protected void setPresenterData() {
        recoverSuggestionsPresenter.setFlowHandler(SignIn.getInstance(getContext()));
    }

    @Override
    public void onCodeSent(RecoverSuggestion recoverSuggestion, ValidationMessage validationMessage) {
        RecoverSuggestionsListener listener = (RecoverSuggestionsListener) getActivity();
        // A null match case takes the email branch, because equals is called on the PHONE
        // constant.
        if (RecoverSuggestion.MatchCase.PHONE.equals(recoverSuggestion.getMatchCase())) {
            // The username fills the email slot and the suggestion's contact fills the phone slot.
            listener.onPhoneCodeValidation(username, recoverSuggestion.getEmailOrUsername(), 2, true, recoverSuggestion.getEncryptedValue());
        } else {
            // This branch does not use the validation message; only the contact is forwarded.
            listener.onEmailValidation(recoverSuggestion.getEmailOrUsername());
        }
    }
}
