/*
 * Shows the TV password recovery step for an account name given at creation, with a single Next
 * button. onCreate reads the name from the arguments, and a click passes it to
 * ForgotPasswordTVPresenter.onNext. setPresenterData gives the presenter the shared SignIn
 * instance, and onNext does nothing without it. When the presenter reports the recovery as sent,
 * the host activity must implement RecoverFragment.RecoverListener; it is told to start email
 * validation for the same name in recover mode.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.databinding.SdkFragmentForgotTvPasswordBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;

/**
 * TV password recovery: Next sends recovery for the given account, and the email validation
 * notice follows.
 */
public class ForgotPasswordTVFragment extends BaseFragment<ForgotPasswordTVView, ForgotPasswordTVPresenter> implements ForgotPasswordTVView {

    /**
     * Bundle key for the account name. The same name is then kept in the username field.
     */
    private static final String PARAM_USERNAME = "PARAM_USERNAME";

    @Inject
    ForgotPasswordTVPresenter forgotPasswordTVPresenter;

    Button nextButton;
    TextView textView;

    private SdkFragmentForgotTvPasswordBinding binding = null;
    private String username;

    /**
     * The name travels in the arguments Bundle, which Android keeps when it recreates the
     * fragment. onCreate reads it back from there.
     */
    public static ForgotPasswordTVFragment newInstance(String username) {
        ForgotPasswordTVFragment fragment = new ForgotPasswordTVFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_USERNAME, username);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, username stays null. The presenter then ignores every Next tap,
        // because it rejects null or empty names.
        if (getArguments() != null) {
            username = getArguments().getString(PARAM_USERNAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            binding = SdkFragmentForgotTvPasswordBinding.bind(view);
        } else {
            binding = SdkFragmentForgotTvPasswordBinding.inflate(inflater, container, false);
        }
        nextButton = binding.nextButton;
        textView = binding.textView;
        // The lambda reads the username field when the button is tapped, not when the view is
        // created.
        nextButton.setOnClickListener(v -> forgotPasswordTVPresenter.onNext(username));
        return binding.getRoot();
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_forgot_tv_password;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_recover_dorvovik_id;
    }

    @Override
    protected boolean showBack() {
        return true;
    }

    @Override
    protected void initUI() {
        // Focus starts on Next, the only button on this screen.
        nextButton.requestFocus();
    }

    @Override
    protected void injectFragment(DIComponent diComponent) {
        diComponent.inject(this);
    }

    @Override
    protected ForgotPasswordTVPresenter getPresenterInstance() {
        return forgotPasswordTVPresenter;
    }

    @Override
    protected void setPresenterData() {
        // Without this call the presenter's signIn stays null, and onNext returns without sending
        // anything.
        forgotPasswordTVPresenter.setFlowHandler(SignIn.getInstance(getContext()));
    }

    /**
     * The cast throws ClassCastException if the host activity does not implement RecoverListener.
     * true marks this email validation as part of recovery.
     */
    @Override
    public void onRecoverSent(String username) {
        ((RecoverFragment.RecoverListener) getActivity()).onEmailValidation(username, true);
    }
}
