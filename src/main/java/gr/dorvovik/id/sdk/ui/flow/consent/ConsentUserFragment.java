/*
 * Consent fragment for the non-login path. It binds the layout produced by the base class and
 * wires a terms button to the presenter, which answers through showTermsAndConditions by opening a
 * web view. setPresenterData forces sendSignCallback to false and supplies the context. initUI
 * hides the toolbar and reports dataLoaded, so the presenter lists every tax id and onClose only
 * dismisses.
 */
package gr.dorvovik.id.sdk.ui.flow.consent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.databinding.SdkFragmentConsentUserBinding;
import gr.dorvovik.id.sdk.ui.common.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class ConsentUserFragment extends ConsentFragment {

    public static final String SEND_SIGN_CALLBACK_ARG = "sendSignCallback";

    Button showTermAndConditions;
    NestedScrollView nestedScrollView;

    private SdkFragmentConsentUserBinding binding = null;
    /**
     * Stays null unless onCreate finds arguments; the presenter is not given this value.
     */
    private Boolean sendSignCallback = null;

    public static ConsentUserFragment newInstance(Boolean sendSignCallback) {
        ConsentUserFragment fragment = new ConsentUserFragment();
        Bundle args = new Bundle();
        // The Boolean is unboxed here, so passing null throws NullPointerException.
        args.putBoolean(SEND_SIGN_CALLBACK_ARG, sendSignCallback);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected List<? extends View> getDisableOnLoadingViews() {
        // Copies the base list rather than adding to it, then adds the terms button so it is also
        // disabled while loading.
        List<View> disableOnLoadingViews = new ArrayList<>(super.getDisableOnLoadingViews());
        disableOnLoadingViews.add(showTermAndConditions);
        return disableOnLoadingViews;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_consent_user;
    }

    public NestedScrollView getNestedScrollView(){
        return nestedScrollView;
    }

    @Override
    protected void initUI() {
        getToolbar().setVisibility(View.GONE);
        // Signals that the UI is ready; the presenter enables selection now or when it attaches.
        consentPresenter.dataLoaded();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            sendSignCallback = getArguments().getBoolean(SEND_SIGN_CALLBACK_ARG);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Binds to the view the base class created when there is one, otherwise inflates the
        // layout directly, so the returned root is the base view in the first case.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            binding = SdkFragmentConsentUserBinding.bind(view);
        } else {
            binding = SdkFragmentConsentUserBinding.inflate(inflater, container, false);
        }

        showTermAndConditions = binding.showTermAndConditions;
        nestedScrollView = binding.nestedScrollContainer;

        showTermAndConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowTermAndConditions();
            }
        });
        return binding.getRoot();
    }



    public void onShowTermAndConditions() {
        consentPresenter.onShowTermAndConditions();
    }


    @Override
    protected void setPresenterData() {
        super.setPresenterData();
        // Overrides any value read from the arguments, so the presenter runs in the non-login
        // mode.
        consentPresenter.sendSignCallback(false);
        consentPresenter.setContext(getContext());
    }

    @Override
    public void showTermsAndConditions(String url) {
        // The title and URL are passed as extras named title and url.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("title", getString(R.string.consent_show_terms_title));
        intent.putExtra("url",
                url);
        startActivity(intent);
    }
}
