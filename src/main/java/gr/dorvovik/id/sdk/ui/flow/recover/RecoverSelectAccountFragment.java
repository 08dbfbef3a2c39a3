/*
 * Shows the recovery suggestions as a list of radio rows and passes the picked one to
 * RecoverSelectAccountPresenter, which sends the recovery code. newInstance packs the arguments
 * and onCreate unpacks them. initUI builds the row labels in the same order as the suggestions, so
 * a row position indexes straight back into the list. The next button only forwards to the
 * presenter. When the presenter reports a sent code, onCodeSent casts the host activity to
 * RecoverSelectAccountListener and routes to phone or email validation by the suggestion's match
 * case.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.RecoverSuggestion;
import gr.dorvovik.id.sdk.core.models.ValidationMessage;
import gr.dorvovik.id.sdk.databinding.SdkFragmentRecoverSelectAccountBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.component.common.RadioRowAdapter;

/**
 * Lists the accounts suggested for recovery; the chosen one gets a code by phone or email.
 */
public class RecoverSelectAccountFragment extends BaseFragment<RecoverSelectAccountView, RecoverSelectAccountPresenter> implements RecoverSelectAccountView {

    /**
     * Host of the validation step that follows the sent code.
     */
    public interface RecoverSelectAccountListener {
        /**
         * This screen always passes isRecover as true, and the token may be null when no
         * validation message came back.
         */
        void onEmailValidation(String email, String token, boolean isRecover);

        void onPhoneCodeValidation(String email, String phoneNumber, int opt_case, boolean maskNumberForSDK, String encryptedValue);
    }

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String PARAM_USERNAME = "PARAM_USERNAME";
    private static final String PARAM_EMAIL_OPT_IN = "PARAM_EMAIL_OPT_IN";
    private static final String PARAM_SUGGESTIONS = "PARAM_SUGGESTIONS";

    /**
     * The field is package-private rather than private because
     * RecoverSelectAccountFragment_MembersInjector assigns it directly from the same package.
     */
    @Inject
    RecoverSelectAccountPresenter recoverSelectAccountPresenter;

    Button nextButton;
    RecyclerView recycleView;
    TextView textView;

    private SdkFragmentRecoverSelectAccountBinding binding = null;
    private String username;
    private boolean shouldShowEmailOptInAfterRecovery;
    /**
     * It starts empty, so initUI and the row callback still work when the arguments carry no list.
     * onCreate replaces it with the list read from the Bundle.
     */
    private ArrayList<RecoverSuggestion> suggestions = new ArrayList<>();

    public static RecoverSelectAccountFragment newInstance(String username, boolean shouldShowEmailOptInAfterRecovery, ArrayList<RecoverSuggestion> suggestions) {
        RecoverSelectAccountFragment fragment = new RecoverSelectAccountFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_USERNAME, username);
        args.putBoolean(PARAM_EMAIL_OPT_IN, shouldShowEmailOptInAfterRecovery);
        // The parameter is ArrayList rather than List because putSerializable takes a
        // Serializable, which ArrayList is and List is not.
        args.putSerializable(PARAM_SUGGESTIONS, suggestions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            username = getArguments().getString(PARAM_USERNAME);
            shouldShowEmailOptInAfterRecovery = getArguments().getBoolean(PARAM_EMAIL_OPT_IN);
            // The method's SuppressWarnings covers this unchecked cast. A missing key yields null,
            // and the empty default stays in place.
            ArrayList<RecoverSuggestion> givenSuggestions = (ArrayList<RecoverSuggestion>) getArguments().getSerializable(PARAM_SUGGESTIONS);
            if (givenSuggestions != null) {
                suggestions = givenSuggestions;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class returns an already inflated view, it is bound. Otherwise the binding
        // inflates its own layout without attaching it to container.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            binding = SdkFragmentRecoverSelectAccountBinding.bind(view);
        } else {
            binding = SdkFragmentRecoverSelectAccountBinding.inflate(inflater, container, false);
        }
        nextButton = binding.nextButton;
        recycleView = binding.recycleView;
        textView = binding.textView;
        // A click only reaches the presenter, and onNext decides there whether anything is sent,
        // based on the selection and the in-flight flag.
        nextButton.setOnClickListener(v -> recoverSelectAccountPresenter.onNext());
        return binding.getRoot();
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    protected List<? extends View> getDisableOnLoadingViews() {
        return Arrays.asList(nextButton, recycleView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_recover_select_account;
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
        // Labels follow the suggestion order, so for suggestions [A, B] tapping the second row
        // calls suggestionSelected with B.
        List<String> labels = new ArrayList<>();
        for (RecoverSuggestion suggestion : suggestions) {
            labels.add(suggestion.getEmailOrUsername());
        }
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(new RadioRowAdapter(labels,
                position -> recoverSelectAccountPresenter.suggestionSelected(suggestions.get(position))));
    }

    @Override
    protected void injectFragment(DIComponent diComponent) {
        diComponent.inject(this);
    }

    @Override
    protected RecoverSelectAccountPresenter getPresenterInstance() {
        return recoverSelectAccountPresenter;
    }

    @Override
    protected void setPresenterData() {
        // The presenter ignores onNext until this SignIn, taken from the fragment's context, has
        // been set.
        recoverSelectAccountPresenter.setFlowHandler(SignIn.getInstance(getContext()));
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    @Override
    public void onCodeSent(RecoverSuggestion recoverSuggestion, ValidationMessage validationMessage) {
        // This relies on the hosting activity implementing RecoverSelectAccountListener.
        RecoverSelectAccountListener listener = (RecoverSelectAccountListener) getActivity();
        // Calling PHONE.equals on the constant means a null match case takes the email branch
        // instead of throwing.
        if (RecoverSuggestion.MatchCase.PHONE.equals(recoverSuggestion.getMatchCase())) {
            // For a phone match, the username goes in the email slot and the suggestion's contact
            // in the phone slot. Masking is requested, and the suggestion's encrypted value is
            // passed on.
            listener.onPhoneCodeValidation(username, recoverSuggestion.getEmailOrUsername(), 2, true, recoverSuggestion.getEncryptedValue());
        } else {
            // A null validation message gives a null token instead of throwing.
            String token = validationMessage == null ? null : validationMessage.getToken();
            listener.onEmailValidation(recoverSuggestion.getEmailOrUsername(), token, true);
        }
    }
}
