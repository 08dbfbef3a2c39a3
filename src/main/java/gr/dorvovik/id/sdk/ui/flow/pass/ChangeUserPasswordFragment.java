/*
 * Gives the signed-in user one new-password field and a submit button, and hands both typing and
 * the submit tap to the injected ChangeUserPasswordPresenter. Each text change goes to
 * passwordChanged, which turns the button on or off. The tap sends the field text to onSubmit.
 * When the change succeeds, the presenter calls back onPasswordChanged, which finishes the host
 * activity. The other overrides give BaseFragment the layout, the toolbar title, the close button,
 * the injection call and the views to disable while loading.
 */
package gr.dorvovik.id.sdk.ui.flow.pass;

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
import gr.dorvovik.id.sdk.databinding.SdkFragmentChangePasswordBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

/**
 * Changes the signed-in user's password; the hosting activity closes once it is saved.
 */
public class ChangeUserPasswordFragment extends BaseFragment<ChangeUserPasswordView, ChangeUserPasswordPresenter> implements ChangeUserPasswordView {

    /**
     * Set by ChangeUserPasswordFragment_MembersInjector during injectFragment. The same instance
     * is returned by getPresenterInstance and receives both the text watcher and the click events.
     */
    @Inject
    ChangeUserPasswordPresenter changeUserPasswordPresenter;

    TextView changePasswordHintView;
    Button submitButton;
    FormLabelTextView newPassword;

    private SdkFragmentChangePasswordBinding binding = null;

    public static ChangeUserPasswordFragment newInstance() {
        ChangeUserPasswordFragment fragment = new ChangeUserPasswordFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class has already inflated the layout, the binding wraps that view so there
        // is only one view tree. Inflating here happens only when the base class returns null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            binding = SdkFragmentChangePasswordBinding.bind(view);
        } else {
            binding = SdkFragmentChangePasswordBinding.inflate(inflater, container, false);
        }
        // The view fields are filled here, before initUI can use them.
        changePasswordHintView = binding.textView;
        submitButton = binding.submitButton;
        newPassword = binding.newPassword;
        // The method reference sends every tap through onSubmitButton, so the button has a single
        // path into the presenter.
        submitButton.setOnClickListener(this::onSubmitButton);
        return binding.getRoot();
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    protected List<? extends View> getDisableOnLoadingViews() {
        // The field and the button are both in this list, so neither can be used while a change
        // request is loading.
        return Arrays.asList(newPassword, submitButton);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_change_password;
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
        // Submit starts disabled because the field starts empty. The watcher turns it on only
        // after the presenter sees non-empty text.
        setSubmitButtonEnabled(false);
        newPassword.addTextChangedListener(new AppTextWatcher() {
            @Override
            protected void onTextChanged(String text) {
                changeUserPasswordPresenter.passwordChanged(text);
            }
        });
    }

    @Override
    protected void injectFragment(DIComponent diComponent) {
        diComponent.inject(this);
    }

    @Override
    protected ChangeUserPasswordPresenter getPresenterInstance() {
        return changeUserPasswordPresenter;
    }

    /**
     * Nothing is passed here. The presenter gets all it needs through its constructor and the
     * submit text.
     */
    @Override
    protected void setPresenterData() {
    }

    void onSubmitButton(View view) {
        // The raw field text is sent without trimming. The real password check happens only in the
        // presenter's onSubmit.
        changeUserPasswordPresenter.onSubmit(newPassword.getText().toString());
    }

    @Override
    public void setSubmitButtonEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    @Override
    public void onPasswordChanged() {
        // getActivity() is null once the fragment is detached. A success callback that arrives
        // after the user has left the screen then does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
