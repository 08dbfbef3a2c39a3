/*
 * Fragment of the recovery phone screen. initUI finds the phone field and the submit button and
 * wires the button to onSubmitButton, which hands the trimmed text to UserOptionRecoverPresenter.
 * The presenter validates and saves the number, then calls back onRecoverOptionsSaved, which
 * leaves the screen through the activity's back handling.
 */
package gr.dorvovik.id.sdk.ui.flow.optionr;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

/**
 * The user types a recovery phone number and submits it; the screen closes once it is saved.
 */
public class UserOptionRecoverFragment extends BaseFragment<UserOptionRecoverView, UserOptionRecoverPresenter> implements UserOptionRecoverView {

    @Inject
    UserOptionRecoverPresenter userOptionRecoverPresenter;

    /**
     * Assigned in initUI. These two are the views the base class receives from
     * getDisableOnLoadingViews.
     */
    FormLabelTextView phone;
    Button submitButton;

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_user_option_recover;
    }

    @Override
    protected boolean showBack() {
        return true;
    }

    @Override
    protected void injectFragment(DIComponent diComponent) {
        diComponent.inject(this);
    }

    @Override
    protected UserOptionRecoverPresenter getPresenterInstance() {
        return userOptionRecoverPresenter;
    }

    @Override
    protected void initUI() {
        phone = getView().findViewById(R.id.phone);
        submitButton = getView().findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this::onSubmitButton);
    }

    @Override
    protected void setPresenterData() {

    }

    @Override
    protected List<? extends View> getDisableOnLoadingViews() {
        return Arrays.asList(phone, submitButton);
    }

    public void onSubmitButton(View view) {
        // Null text stays null; otherwise surrounding spaces are removed, so " 123 " becomes "123"
        // before validation.
        userOptionRecoverPresenter.submit(phone.getText() == null ? null : phone.getText().toString().trim());
    }

    @Override
    public void onRecoverOptionsSaved() {
        if (getActivity() != null) {
            // Leaves the screen the same way the back button does, and only while the fragment is
            // attached to an activity.
            getActivity().onBackPressed();
        }
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }
}
