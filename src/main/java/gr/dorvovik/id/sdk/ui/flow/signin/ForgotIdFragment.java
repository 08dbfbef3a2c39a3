/*
 * Shows one input where the user types a user name or mobile number to recover their ID, and hands
 * the submission to ForgotIdPresenter. onCreateView binds the layout and caches the button, field
 * and prompt. initUI starts with submit disabled and forwards every text change to the presenter,
 * which enables the button once the text is non-empty. On tap, the trimmed text is first checked
 * locally as a mobile number or an email. Only a value that passes reaches the presenter, which
 * then drives navigation through the host activity.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.util.PhoneUtils;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.databinding.SdkFragmentForgotIdBinding;
import gr.dorvovik.id.sdk.ui.base.BaseActivity;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;
import gr.dorvovik.id.sdk.ui.util.ContextUtils;
import gr.dorvovik.id.sdk.ui.util.FirebaseSingleton;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ForgotIdFragment extends BaseFragment<ForgotIdView, ForgotIdPresenter> implements ForgotIdView {

    /**
     * Filled by ForgotIdFragment_MembersInjector when injectFragment runs; it is the same object
     * getPresenterInstance returns.
     */
    @Inject
    ForgotIdPresenter forgotIdPresenter;

    Button submitButton;

    FormLabelTextView username;

    TextView usernamePromptTextView;

    private SdkFragmentForgotIdBinding binding = null;

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    /**
     * Returns the input field and submit button for the base class's loading handling.
     */
    @Override
    protected List<? extends View> getDisableOnLoadingViews() {
        return Arrays.asList(username, submitButton);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_forgot_id;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_recover_dorvovik_id;
    }

    @Override
    protected void initUI() {
        // Submit starts disabled and only becomes enabled through setSubmitButtonEnabled, once the
        // presenter sees non-empty text.
        setSubmitButtonEnabled(false);
        usernamePromptTextView.setText(R.string.dorvovik_id_remember_prompt);
        username.addTextChangedListener(new AppTextWatcher() {
            @Override
            protected void onTextChanged(String text) {
                forgotIdPresenter.usernameChanged(text);
            }
        });
        setDoneFunctionality(username.getTextInputEditText());
    }

    @Override
    protected void injectFragment(DIComponent component) {
        component.inject(this);
    }

    public static ForgotIdFragment newInstance() {
        ForgotIdFragment fragment = new ForgotIdFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void setPresenterData() {

    }

    /**
     * Resets both FirebaseSingleton flow flags to false when the user backs out of this screen.
     */
    @Override
    public void onBackPressed() {
        FirebaseSingleton.getInstance().setHijackFlow(false);
        FirebaseSingleton.getInstance().setSelectUserFlow(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Reuses the view the base class inflated when there is one, otherwise inflates the
        // binding directly; either way the fields below come from the same binding.
        if (view != null) {
            binding = SdkFragmentForgotIdBinding.bind(view);
        } else {
            binding = SdkFragmentForgotIdBinding.inflate(inflater, container, false);
        }
        submitButton = binding.submitButton;
        username = binding.idUsername;
        usernamePromptTextView = binding.textView;

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmitButton();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        ContextUtils.hideKeyboard(getActivity());

        super.onDestroyView();
    }

    public void onSubmitButton() {
        if (username != null && username.getText() != null) {
            String usernameOrPhone = username.getText().toString().trim();
            if (PhoneUtils.isMobilePhone(usernameOrPhone) || StringUtils.validateEmail(usernameOrPhone)) {
                username.setError(null);
                forgotIdPresenter.onSubmit((BaseActivity) getActivity(), username.getText().toString());
            } else {
                username.setError(R.string.login_invalid_username_inserted);
            }
        }
    }

    /**
     * Requires the host activity to implement LoginFragmentKotlin.LoginListener, or the cast
     * throws ClassCastException.
     */
    @Override
    public void selectFlow(YoloToken yoloToken, String user) {
        ((LoginFragmentKotlin.LoginListener) getActivity()).selectFlow(yoloToken, user);
    }

    @Override
    public void setSubmitButtonEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    @Override
    protected ForgotIdPresenter getPresenterInstance() {
        return forgotIdPresenter;
    }

    @Override
    protected boolean showClose() {
        return true;
    }
}
