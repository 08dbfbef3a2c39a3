/*
 * Shows a screen where a signed-in user enters a new mobile number and submits it. The token and
 * User travel in the fragment arguments from newInstance to onCreate, then reach the injected
 * ChangeUserPhonePresenter through setPresenterData. Text changes go to the presenter untrimmed to
 * turn the submit button on or off, and a click is checked with PhoneUtils before the presenter
 * starts its requests. The presenter reports back through ChangeUserPhoneView, and the fragment
 * forwards navigation to the host activity via ChangeUserPhoneListener.
 */
package gr.dorvovik.id.sdk.ui.flow.details.phone;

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
import gr.dorvovik.id.sdk.core.util.PhoneUtils;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.databinding.SdkFragmentChangeUserPhoneBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;
import gr.dorvovik.id.sdk.ui.util.DialogUtils;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ChangeUserPhoneFragment extends BaseFragment<ChangeUserPhoneView, ChangeUserPhonePresenter> implements ChangeUserPhoneView {
    private static final String USER_TAG = "USER";
    private static final String TOKEN_TAG = "TOKEN";

    public static ChangeUserPhoneFragment newInstance(String token, User user) {
        ChangeUserPhoneFragment fragment = new ChangeUserPhoneFragment();
        Bundle args = new Bundle();
        args.putSerializable(USER_TAG, user);
        args.putString(TOKEN_TAG, token);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Host activity callbacks; unlike the email flow, the validation callback also passes the
     * User.
     */
    public interface ChangeUserPhoneListener {
        void showPhoneValidationView(final String phone, final User user);
        void close();
    }

    @SuppressWarnings("WeakerAccess")
    FormLabelTextView recoverPhone;

    @SuppressWarnings("WeakerAccess")
    Button submitButton;

    @Inject
    ChangeUserPhonePresenter changeUserPhonePresenter;


    private SdkFragmentChangeUserPhoneBinding binding = null;
    private User user;
    private String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, user and token stay null, and the null checks in initUI, setUser and
        // submitClicked treat the user as absent.
        if (getArguments() != null) {
            user = (User) getArguments().getSerializable(USER_TAG);
            token = getArguments().getString(TOKEN_TAG);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_change_user_phone;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.change_mobile;
    }

    @Override
    protected boolean showBack() {
        return true;
    }

    @Override
    protected ChangeUserPhonePresenter getPresenterInstance() {
        return changeUserPhonePresenter;
    }

    @Override
    protected void injectFragment(DIComponent component) {
        component.inject(this);
    }

    /**
     * Returns the fields as they are now, so the list only has the real views after onCreateView
     * has bound them.
     */
    @Override
    protected List<? extends View> getDisableOnLoadingViews() {
        return Arrays.asList(recoverPhone, submitButton);
    }

    @Override
    protected void setPresenterData() {
        changeUserPhonePresenter.setUser(user);
        changeUserPhonePresenter.setToken(token);
    }

    /**
     * Needs recoverPhone from onCreateView. The first button state comes from the trimmed
     * username, since the field is prefilled with getUsername; later edits go to the presenter as
     * typed.
     */
    @Override
    protected void initUI() {
        setUser(user);

        changeUserPhonePresenter.onInputChanged(StringUtils.trimToNull(user != null ? user.getUsername() : null));
        recoverPhone.addTextChangedListener(new AppTextWatcher() {
            @Override
            protected void onTextChanged(final String text) {
                changeUserPhonePresenter.onInputChanged(text);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuse the base class's inflated view when there is one; otherwise inflate the binding
        // here.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if(v != null){
            binding = SdkFragmentChangeUserPhoneBinding.bind(v);
        }else{
            binding = SdkFragmentChangeUserPhoneBinding.inflate(inflater, container, false);
        }
        recoverPhone = binding.recoverPhone;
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
     * Does nothing when the fragment is detached or the activity does not implement
     * ChangeUserPhoneListener.
     */
    @Override
    public void showPhoneValidationView(final String phone, final User user) {
        if(getActivity() != null && getActivity() instanceof ChangeUserPhoneListener){
            ((ChangeUserPhoneListener) getActivity()).showPhoneValidationView(phone, user);
        }
    }

    @Override
    public void showSubmitButtonEnabled(final boolean buttonEnabled) {
        submitButton.setEnabled(buttonEnabled);
    }

    @Override
    public void setUser(final User user) {
        if(user != null) {
            recoverPhone.setText(user.getUsername());
        }
    }

    /**
     * Unlike showPhoneValidationView, this casts without a check, so the host activity must
     * implement ChangeUserPhoneListener.
     */
    @Override
    public void close() {
        ((ChangeUserPhoneListener)getActivity()).close();
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    /**
     * Checks run in order: a number PhoneUtils.isMobilePhone rejects shows wrong_input_phone, and
     * a number exactly equal by String.equals to the user's recover phone shows
     * change_username_error. Otherwise the untrimmed text is submitted. The prefill uses
     * getUsername while the duplicate check uses getRecoverPhone.
     */
    protected void submitClicked() {
        String appName = SignIn.getInstance(getActivity()).getAppName();
        String newPhone = recoverPhone.getText().toString();
        if(!PhoneUtils.isMobilePhone(newPhone)){
            DialogUtils.showMessage(appName, getString(R.string.wrong_input_phone), getActivity());
        }else if(user != null && StringUtils.isNotNullOrEmpty(user.getRecoverPhone()) && (user.getRecoverPhone().equals(newPhone))){
            DialogUtils.showMessage(appName, getString(R.string.change_username_error), getActivity());
        }else{
            changeUserPhonePresenter.submitNewPhone(getActivity(), newPhone, token);
        }
    }
}
