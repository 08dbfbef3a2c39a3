/*
 * Shows three radio choices and a Next button. Each choice tells RecoverOptionPresenter which
 * RecoverOption it stands for, and Next asks the presenter to continue. Forgot-password maps to
 * PASSWORD, while forgot-all and no-access both map to USERNAME, so the host cannot tell those two
 * apart. When the presenter calls openRecoverView, the host activity must implement
 * RecoverOptionListener, and it opens the recovery screen for that option.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.enumeration.RecoverOption;
import gr.dorvovik.id.sdk.databinding.SdkFragmentOptionRecoverBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;

/**
 * Lets the user say what is forgotten: the password alone, or the account id itself (also when
 * the user has no access to it any more); the recovery screen then runs for that option.
 */
public class RecoverOptionFragment extends BaseFragment<RecoverOptionView, RecoverOptionPresenter> implements RecoverOptionView {

    /**
     * Host that opens the recovery screen for the chosen option, or the TV password notice.
     */
    public interface RecoverOptionListener {
        void openRecoverViewWithOption(RecoverOption recoverOption);

        void onShowForgotPasswordFromTV(String username);
    }

    /**
     * Set through injectFragment. This instance is both the presenter handed to the base class and
     * the target of every click.
     */
    @Inject
    RecoverOptionPresenter recoverOptionPresenter;

    Button nextButton;
    TextView textView;

    private SdkFragmentOptionRecoverBinding binding = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            binding = SdkFragmentOptionRecoverBinding.bind(view);
        } else {
            binding = SdkFragmentOptionRecoverBinding.inflate(inflater, container, false);
        }
        nextButton = binding.nextButton;
        textView = binding.textView;
        // Next always delegates to the presenter, and the presenter ignores the tap until an
        // option has been chosen.
        nextButton.setOnClickListener(v -> recoverOptionPresenter.onNext());
        return binding.getRoot();
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_option_recover;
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
        // Two of the three choices share USERNAME. Only the choice of forgotten password yields
        // PASSWORD.
        bindOption(binding.forgotPassword, RecoverOption.PASSWORD);
        bindOption(binding.forgotAll, RecoverOption.USERNAME);
        bindOption(binding.noAccess, RecoverOption.USERNAME);
    }

    /**
     * The radio buttons are not all in one group in every layout, so choosing one clears the
     * others here.
     */
    private void bindOption(RadioButton option, RecoverOption recoverOption) {
        option.setOnClickListener(v -> {
            // All three buttons are visited, and the clicked one is set checked, so exactly one
            // stays checked after every click.
            for (RadioButton other : new RadioButton[]{binding.forgotPassword, binding.forgotAll, binding.noAccess}) {
                other.setChecked(other == option);
            }
            // The presenter is told only after the check marks are updated, so its
            // setNextButtonEnabled call matches what is shown.
            recoverOptionPresenter.optionSelected(recoverOption);
        });
    }

    @Override
    protected void injectFragment(DIComponent diComponent) {
        diComponent.inject(this);
    }

    @Override
    protected RecoverOptionPresenter getPresenterInstance() {
        return recoverOptionPresenter;
    }

    /**
     * Nothing to pass: the presenter's option comes only from the radio clicks.
     */
    @Override
    protected void setPresenterData() {
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    /**
     * The cast throws ClassCastException if the host activity does not implement
     * RecoverOptionListener.
     */
    @Override
    public void openRecoverView(RecoverOption recoverOption) {
        ((RecoverOptionListener) getActivity()).openRecoverViewWithOption(recoverOption);
    }
}
