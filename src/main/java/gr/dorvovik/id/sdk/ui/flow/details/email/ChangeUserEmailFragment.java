/*
 * Shows a screen where a signed-in user types a new email address and submits it. newInstance
 * packs the token and User into the fragment arguments, onCreate reads them back, and
 * setPresenterData hands them to the injected ChangeUserEmailPresenter. Each text change goes to
 * the presenter trimmed, and the presenter turns the submit button on or off. A click is checked
 * locally first and only then sent to the presenter for the network calls. Results come back
 * through the ChangeUserEmailView methods, and navigation is passed to the host activity through
 * ChangeUserEmailListener.
 */
package gr.dorvovik.id.sdk.ui.flow.details.email;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.databinding.SdkFragmentChangeUserEmailBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;
import gr.dorvovik.id.sdk.ui.util.DialogUtils;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ChangeUserEmailFragment extends BaseFragment<ChangeUserEmailView, ChangeUserEmailPresenter> implements ChangeUserEmailView {

    private static final String USER_TAG = "USER";
    private static final String TOKEN_TAG = "TOKEN";


    /**
     * Fragment arguments survive re-creation, so the token and user are read back in onCreate
     * rather than held as constructor state; User must be Serializable for putSerializable to
     * accept it.
     */
    public static ChangeUserEmailFragment newInstance(String token, User user) {
        ChangeUserEmailFragment fragment = new ChangeUserEmailFragment();
        Bundle args = new Bundle();
        args.putSerializable(USER_TAG, user);
        args.putString(TOKEN_TAG, token);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Callbacks the host activity must implement; showEmailValidationView and close cast
     * getActivity() to this type without a check.
     */
    public interface ChangeUserEmailListener {

        void showEmailValidationView(final String email);
        void close();
    }

    @SuppressWarnings("WeakerAccess")
    FormLabelTextView recoverEmail;

    @SuppressWarnings("WeakerAccess")
    Button submitButton;

    @Inject
    ChangeUserEmailPresenter changeUserEmailPresenter;

    private SdkFragmentChangeUserEmailBinding binding = null;
    private User user;
    private String token;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the fragment is built without newInstance, user and token
        // stay null, and the later null checks treat the user as absent.
        if (getArguments() != null) {
            user = (User) getArguments().getSerializable(USER_TAG);
            token = getArguments().getString(TOKEN_TAG);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_change_user_email;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.change_email;
    }

    @Override
    protected boolean showBack() {
        return true;
    }

    @Override
    protected ChangeUserEmailPresenter getPresenterInstance() {
        return changeUserEmailPresenter;
    }

    @Override
    protected void injectFragment(DIComponent component) {
        component.inject(this);
    }

    /**
     * The list holds the current field values, so it only has the real views once onCreateView has
     * bound recoverEmail and submitButton.
     */
    @Override
    protected List<? extends View> getDisableOnLoadingViews() {
        return Arrays.asList(recoverEmail, submitButton);
    }

    @Override
    protected void setPresenterData() {
        changeUserEmailPresenter.setUser(user);
        changeUserEmailPresenter.setToken(token);
    }

    /**
     * Uses recoverEmail, so it depends on onCreateView having run first. The first onInputChanged
     * call sets the button state from the prefilled email before any typing happens.
     */
    @Override
    protected void initUI() {

        setUser(user);

        changeUserEmailPresenter.onInputChanged(StringUtils.trimToNull(user != null ? user.getEmail() : null));

        recoverEmail.addTextChangedListener(new AppTextWatcher() {
            @Override
            protected void onTextChanged(String text) {
                changeUserEmailPresenter.onInputChanged(StringUtils.trimToNull(text));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // If the base class already inflated a view, bind to it so the layout is not created
        // twice; otherwise inflate the binding here.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if(v != null){
            binding = SdkFragmentChangeUserEmailBinding.bind(v);
        }else{
            binding = SdkFragmentChangeUserEmailBinding.inflate(inflater, container, false);
        }
        recoverEmail = binding.recoverEmail;
        submitButton = binding.submitButton;

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitClicked();
            }
        });
        return binding.getRoot();
    }

    /**
     * The host activity must implement ChangeUserEmailListener, since the cast is unchecked.
     */
    @Override
    public void showEmailValidationView(final String email) {
        ((ChangeUserEmailListener)getActivity()).showEmailValidationView(email);
    }

    @Override
    public void showSubmitButtonEnabled(final boolean buttonEnabled) {
        submitButton.setEnabled(buttonEnabled);
    }

    @Override
    public void setUser(final User user) {
        if(user != null) {
            recoverEmail.setText(user.getEmail());
        }
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    public void close() {
        ((ChangeUserEmailListener)getActivity()).close();
    }

    /**
     * Checks run in order: a bad format shows wrong_input_mail, and a typed address that matches
     * the user's existing recover email under areEqualIgnoringCase shows change_email_error. Only
     * otherwise is the trimmed address submitted. The field is prefilled with getEmail, but the
     * duplicate check compares against getRecoverEmail.
     */
    protected void submitClicked() {
        String newEmail = recoverEmail.getText().toString();
        String appName = SignIn.getInstance(getActivity()).getAppName();
        if(!StringUtils.validateEmail(newEmail)){
            DialogUtils.showMessage(appName, getString(R.string.wrong_input_mail), getActivity());
        }else if(user != null && StringUtils.isNotNullOrEmpty(user.getRecoverEmail()) && StringUtils.areEqualIgnoringCase(user.getRecoverEmail(), newEmail)){
            DialogUtils.showMessage(appName, getString(R.string.change_email_error), getActivity());
        }else{
            changeUserEmailPresenter.submitNewEmail(getActivity(), StringUtils.trimToNull(newEmail), token);
        }
    }
}
