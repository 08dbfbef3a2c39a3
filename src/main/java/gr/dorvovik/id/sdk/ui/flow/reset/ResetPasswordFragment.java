/*
 * Collects a new password and hands it to ResetPasswordPresenter. The username arrives in the
 * arguments and reaches the presenter in setPresenterData, together with SignIn. Each text change
 * goes to the presenter, which keeps the next button disabled for empty text. The button submits
 * the current text, and onPasswordReset closes the host activity.
 */
package gr.dorvovik.id.sdk.ui.flow.reset;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.databinding.SdkFragmentResetPasswordBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

/**
 * Sets a new password for the recovered account; on success the user is logged in and the
 * hosting activity closes.
 */
public class ResetPasswordFragment extends BaseFragment<ResetPasswordView, ResetPasswordPresenter> implements ResetPasswordView {

    private static final String PARAM_USERNAME = "PARAM_USERNAME";

    /**
     * The field is package-private so that ResetPasswordFragment_MembersInjector can assign it
     * from the same package.
     */
    @Inject
    ResetPasswordPresenter resetPasswordPresenter;

    Button nextButton;
    FormLabelTextView password;
    TextView textView;

    private SdkFragmentResetPasswordBinding binding = null;
    private String username;

    public static ResetPasswordFragment newInstance(String username) {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_USERNAME, username);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            username = getArguments().getString(PARAM_USERNAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class is bound; otherwise the binding inflates its own
        // layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            binding = SdkFragmentResetPasswordBinding.bind(view);
        } else {
            binding = SdkFragmentResetPasswordBinding.inflate(inflater, container, false);
        }
        nextButton = binding.nextButton;
        password = binding.password;
        textView = binding.textView;
        // The field is read at click time, so the latest text is sent; the presenter, not this
        // listener, checks whether it is valid.
        nextButton.setOnClickListener(v -> resetPasswordPresenter.onNext(password.getText().toString()));
        return binding.getRoot();
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    protected List<? extends View> getDisableOnLoadingViews() {
        return Arrays.asList(password, nextButton);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_reset_password;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_change_password;
    }

    @Override
    protected boolean showClose() {
        return true;
    }

    @Override
    protected void initUI() {
        // The button starts disabled because the field is empty until the first change reaches
        // passwordChanged.
        setNextButtonEnabled(false);
        password.addTextChangedListener(new AppTextWatcher() {
            @Override
            protected void onTextChanged(String text) {
                // Every change goes to the presenter, so deleting the last character disables the
                // button again.
                resetPasswordPresenter.passwordChanged(text);
            }
        });
    }

    @Override
    protected void injectFragment(DIComponent diComponent) {
        diComponent.inject(this);
    }

    @Override
    protected ResetPasswordPresenter getPresenterInstance() {
        return resetPasswordPresenter;
    }

    @Override
    protected void setPresenterData() {
        resetPasswordPresenter.setFlowHandler(SignIn.getInstance(getContext()));
        // The username is passed on as received, including null when ResetActivity had neither
        // extra.
        resetPasswordPresenter.setUsername(username);
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    @Override
    public void onPasswordReset() {
        // getActivity returns null once the fragment is detached, so a late success does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
