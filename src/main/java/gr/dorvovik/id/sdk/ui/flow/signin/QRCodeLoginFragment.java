/*
 * Shows the QR-code login screen, backed by the injected LoginPresenter and a QRCodeLayout from
 * the view binding. onCreateView binds the layout and wires the back button. initUI then gives the
 * layout the activity, the presenter's QR callback and this fragment as listener. When that
 * callback succeeds, chooseLoginFlow passes the token to the host activity, which must implement
 * LoginFragmentKotlin.LoginListener or the cast throws. Most LoginView methods have empty bodies
 * here, so presenter calls such as setNextButtonEnabled do nothing on this screen; onDestroyView
 * stops the layout's polling.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.databinding.SdkQrcodeFragmentBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.component.login.QRCodeLayout;

public class QRCodeLoginFragment extends BaseFragment<LoginView, LoginPresenter> implements LoginView, QRCodeLayout.QRCodeLayoutListener {

    private SdkQrcodeFragmentBinding binding = null;

    public static QRCodeLoginFragment newInstance() {
        QRCodeLoginFragment fragment = new QRCodeLoginFragment();
        // The arguments are an empty Bundle; this class reads nothing from them.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set by QRCodeLoginFragment_MembersInjector when injectFragment calls component.inject.
     */
    @Inject
    LoginPresenter loginPresenter;

    protected QRCodeLayout qrCodeLayout;

    protected View goBackButton;

    /**
     * Ignores isForQrCodeLogin and forwards only the token and the username to the activity.
     */
    @Override
    public void chooseLoginFlow(YoloToken YoloToken, String username, boolean isForQrCodeLogin) {
        ((LoginFragmentKotlin.LoginListener) getActivity())
                .selectFlow(YoloToken, username);
    }

    @Override
    public void dismiss() {

    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_qrcode_fragment;
    }

    /**
     * Back is handed to the activity; on TV, the fragment's onDestroy is also called directly, as
     * the comment below notes.
     */
    protected void goBackButtonClicked() {
        getActivity().onBackPressed();
        //If we are in tv goBackButton handles closing of the sdk
        if (SignIn.getLightweightInstance(getContext()).isTv()) {
            this.onDestroy();
        }
    }

    @Override
    protected void initUI() {
        // Relies on onCreateView having already set qrCodeLayout from the binding.
        qrCodeLayout.setCallback(getActivity(), loginPresenter.getQRCodeLoginCallback(), this);
        // actionClose comes from the base class. When it is present, both up and down focus from
        // the back button go to the view with id close.
        if (actionClose != null) {
            goBackButton.setNextFocusUpId(R.id.close);
            goBackButton.setNextFocusDownId(R.id.close);
        }
        forceA11yReader(binding.textView);
    }

    @Override
    protected void injectFragment(DIComponent component) {
        component.inject(this);
    }

    @Override
    public void onNextFragment() {

    }

    @Override
    public void onServiceError() {

    }

    @Override
    public void onStartLoading() {
        showLoading();
    }

    @Override
    public void onStopLoading() {
        hideLoading();
    }

    @Override
    public void setNextButtonEnabled(boolean active) {
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
    }

    @Override
    protected void setPresenterData() {
        // The full SignIn instance is used for requests, while showBack and goBackButtonClicked
        // only use the lightweight instance for the TV check.
        loginPresenter.setFlowHandler(SignIn.getInstance(getContext()));
        loginPresenter.setActivity(getActivity());
    }

    @Override
    public void setShowCloseButton(boolean show) {
    }

    @Override
    public boolean showBack() {
        // The back button is shown only on TV.
        return SignIn.getLightweightInstance(getContext()).isTv();
    }

    @Override
    public void showRegisterPromptDialog(String email) {

    }

    @Override
    public void willContinueNormally(boolean willContinue) {

    }


    @Override
    protected LoginPresenter getPresenterInstance() {
        return loginPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class has already inflated a view, the binding attaches to it; otherwise the
        // binding inflates its own layout without attaching it to the container.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v != null) {
            binding = SdkQrcodeFragmentBinding.bind(v);
        } else {
            binding = SdkQrcodeFragmentBinding.inflate(inflater, container, false);
        }
        goBackButton = binding.goBackButton;
        qrCodeLayout = binding.qrCodeLayout;

        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackButtonClicked();
            }

        });
        // The binding root is returned, which is v itself whenever the base class inflated it.
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (qrCodeLayout != null) {
            // Polling is switched off before the view is torn down, so the layout stops polling
            // once the screen goes away.
            qrCodeLayout.setContinuePolling(false);
        }
        super.onDestroyView();
    }
}
