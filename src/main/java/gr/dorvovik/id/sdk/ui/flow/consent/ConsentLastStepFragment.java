/*
 * Fragment of the last consent screen. newInstance stores the user in the arguments, onCreate
 * reads it back into a field, and the complete button passes it with the context to
 * ConsentLastStepPresenter. The presenter ends by calling dismiss, which finishes the hosting
 * activity.
 */
package gr.dorvovik.id.sdk.ui.flow.consent;

import android.content.Context;
import android.os.Bundle;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;

/**
 * Last screen of the consent flow: tells the user the consent is saved, and the button completes
 * the flow.
 */
public class ConsentLastStepFragment extends BaseFragment<ConsentLastStepView, ConsentLastStepPresenter> implements ConsentLastStepView {

    public static final String PARAM_USER = "PARAM_USER";

    @Inject
    ConsentLastStepPresenter consentLastStepPresenter;

    /**
     * Null when the fragment has no arguments or was given no user; in that case onComplete only
     * closes the screen.
     */
    private User user;

    public static ConsentLastStepFragment newInstance(User user) {
        ConsentLastStepFragment fragment = new ConsentLastStepFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_USER, user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            user = (User) getArguments().getSerializable(PARAM_USER);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_consent_last_step;
    }

    @Override
    protected void injectFragment(DIComponent diComponent) {
        diComponent.inject(this);
    }

    @Override
    protected ConsentLastStepPresenter getPresenterInstance() {
        return consentLastStepPresenter;
    }

    @Override
    protected void initUI() {
        // getView() here is the fragment's root view, so initUI must run after the layout is
        // inflated.
        getView().findViewById(R.id.complete_button).setOnClickListener(v -> onCompleteButton());
    }

    @Override
    protected void setPresenterData() {

    }

    public void onCompleteButton() {
        consentLastStepPresenter.onComplete(getContext(), user);
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    public void dismiss() {
        // Skipped when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
