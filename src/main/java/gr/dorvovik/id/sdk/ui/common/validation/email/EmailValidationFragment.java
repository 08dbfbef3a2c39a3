/*
 * Shows a text under a title the caller chose, with one button that finishes the hosting activity.
 * newInstance stores the text, title resource, email and home flag as arguments. onCreate reads
 * back all of them except the email, onCreateView binds the views and the button, and initUI sets
 * the text. The presenter decides through showFooter whether the footer button is visible.
 */
package gr.dorvovik.id.sdk.ui.common.validation.email;

import android.app.Activity;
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
import gr.dorvovik.id.sdk.databinding.SdkFragmentEmailValidationBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;

/**
 * Tells the user that an email was sent to confirm the address. The button closes the hosting
 * activity; when the screen was not opened from the home of the flow, the host hears RESULT_OK.
 */
public class EmailValidationFragment extends BaseFragment<EmailValidationView, EmailValidationPresenter> implements EmailValidationView {

    private static final String PARAM_TEXT = "PARAM_TEXT";
    private static final String PARAM_TITLE = "PARAM_TITLE";
    private static final String PARAM_EMAIL = "PARAM_EMAIL";
    private static final String PARAM_HOME = "PARAM_HOME";

    @Inject
    EmailValidationPresenter emailValidationPresenter;

    TextView title;
    Button goToHome;
    Button whatIsDorvovikIdButton;

    private SdkFragmentEmailValidationBinding binding = null;
    private String text;
    private int titleRes;
    private boolean home;

    public static EmailValidationFragment newInstance(String text, int titleRes, String email, Boolean home) {
        EmailValidationFragment fragment = new EmailValidationFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_TEXT, text);
        args.putInt(PARAM_TITLE, titleRes);
        args.putString(PARAM_EMAIL, email);
        // Boolean.TRUE.equals turns a null home into false instead of throwing on unboxing.
        args.putBoolean(PARAM_HOME, Boolean.TRUE.equals(home));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            text = getArguments().getString(PARAM_TEXT);
            // Without arguments, titleRes stays 0, text stays null and home stays false.
            titleRes = getArguments().getInt(PARAM_TITLE);
            home = getArguments().getBoolean(PARAM_HOME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class is bound. Otherwise the layout is inflated here,
        // without attaching it to container.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            binding = SdkFragmentEmailValidationBinding.bind(view);
        } else {
            binding = SdkFragmentEmailValidationBinding.inflate(inflater, container, false);
        }
        title = binding.title;
        goToHome = binding.goToHomeButton;
        whatIsDorvovikIdButton = binding.whatIsDorvovikId;
        // Only the home button gets a listener; the footer button's visibility is set by
        // showFooter.
        goToHome.setOnClickListener(v -> returnToHome());
        return binding.getRoot();
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_email_validation;
    }

    /**
     * The title the caller chose; the base class reads it while creating the view, after onCreate.
     */
    @Override
    protected int getToolbarTitle() {
        return titleRes;
    }

    @Override
    protected void initUI() {
        // A null text leaves the title empty.
        title.setText(text);
    }

    @Override
    protected void injectFragment(DIComponent diComponent) {
        diComponent.inject(this);
    }

    @Override
    protected EmailValidationPresenter getPresenterInstance() {
        return emailValidationPresenter;
    }

    @Override
    protected void setPresenterData() {
    }

    void returnToHome() {
        Activity activity = getActivity();
        // A detached fragment has no activity, so the click is ignored.
        if (activity == null) {
            return;
        }
        if (!home) {
            // The result is set before finish so that the caller receives it.
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }

    @Override
    public void showFooter(boolean show) {
        // The null check covers showFooter arriving before onCreateView has bound the button.
        if (whatIsDorvovikIdButton != null) {
            whatIsDorvovikIdButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
