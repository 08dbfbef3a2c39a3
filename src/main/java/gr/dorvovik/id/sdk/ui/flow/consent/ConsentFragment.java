/*
 * Fragment of the sign-in consent step, driven by ConsentPresenter. setPresenterData gives the
 * presenter the sign-in mode, the context and the post-consent flag, and initUI asks it for the
 * data. The presenter answers through ConsentInterface: setConsent builds one ConsentView per
 * party into consentContainer and wires each view's buttons back to the presenter. showSelection,
 * showTermsAndConditions and dismiss change what the user sees. consentViews mirrors the views in
 * the container, so the base class can get them from getDisableOnLoadingViews and showSelection
 * can expand the first one.
 */
package gr.dorvovik.id.sdk.ui.flow.consent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.models.AfmAccess;
import gr.dorvovik.id.sdk.core.models.v3models.CRMParty;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.common.web.WebViewActivity;
import gr.dorvovik.id.sdk.ui.component.user.ConsentView;

/**
 * The consent step of the sign-in: one consent form per tax id the user may act for. Saving a
 * form (or accepting everything) stores the consent and moves the flow on.
 */
public class ConsentFragment extends BaseFragment<ConsentInterface, ConsentPresenter> implements ConsentInterface {

    public static final String PARAM_SHOW_POST_CONSENT = "PARAM_SHOW_POST_CONSENT";

    @Inject
    ConsentPresenter consentPresenter;

    /**
     * Looked up in onCreateView. It stays null if the base class returned no view, and setConsent
     * then does nothing.
     */
    ViewGroup consentContainer;

    /**
     * Holds the same ConsentView objects that were added to consentContainer, in the same order.
     * setConsent clears and refills both together.
     */
    private final List<ConsentView> consentViews = new ArrayList<>();

    public static ConsentFragment newInstance(boolean showPostConsent) {
        ConsentFragment fragment = new ConsentFragment();
        Bundle args = new Bundle();
        args.putBoolean(PARAM_SHOW_POST_CONSENT, showPostConsent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_consent_sing_in;
    }

    @Override
    protected void injectFragment(DIComponent diComponent) {
        diComponent.inject(this);
    }

    @Override
    protected ConsentPresenter getPresenterInstance() {
        return consentPresenter;
    }

    @Override
    protected void initUI() {
        consentPresenter.dataLoaded();
    }

    /**
     * In the sign-in the presenter reports back to the sign-in flow when the consent is done.
     */
    @Override
    protected void setPresenterData() {
        consentPresenter.sendSignCallback(true);
        consentPresenter.setContext(getContext());
        if (getArguments() != null) {
            // Without arguments, the presenter's post-consent flag is left as it was.
            consentPresenter.setShowPostConsent(getArguments().getBoolean(PARAM_SHOW_POST_CONSENT));
        }
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            consentContainer = view.findViewById(R.id.consent_container);
        }
        return view;
    }

    @Override
    protected List<? extends View> getDisableOnLoadingViews() {
        // This is a copy, so the base class gets a snapshot of the current forms; views built by a
        // later setConsent are not in it.
        return new ArrayList<View>(consentViews);
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    public void dismiss() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * One form per party, with the access the user has to its tax id; a form saves the party's
     * consent or accepts every consent of it.
     */
    @Override
    public void setConsent(ArrayList<CRMParty> consent, ArrayList<AfmAccess> afmAccessList, String consentURL) {
        // Without the container there is nowhere to place the forms, so the call is dropped.
        if (consentContainer == null) return;
        // Clearing both first means a repeated call replaces the forms instead of adding to them.
        consentContainer.removeAllViews();
        consentViews.clear();
        for (int i = 0; i < consent.size(); i++) {
            ConsentView consentView = new ConsentView(getContext());
            // afmAccessList is read at the same index, so it needs at least as many entries as
            // consent; entry i belongs to party i.
            consentView.setConsent(consent.get(i), afmAccessList.get(i));
            if (consentURL != null) {
                consentView.setTermsURL(consentURL);
            }
            consentView.setConsentViewListener(new ConsentView.ConsentViewListener() {
                @Override
                public void onComplete(ConsentView view) {
                    // Both handlers pass the value of the form that was clicked, together with the
                    // current context.
                    consentPresenter.save(view.getValue(), getContext());
                }

                @Override
                public void onContinue(ConsentView view) {
                    consentPresenter.selectAllAndSave(view.getValue(), getContext());
                }

                @Override
                public void onWebViewCompleted() {
                    hideLoading();
                }
            });
            consentViews.add(consentView);
            consentContainer.addView(consentView);
        }
    }

    @Override
    public void showSelection(boolean show) {
        if (consentContainer != null) {
            consentContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // Only the first form is expanded, and only when the forms are shown; hiding leaves each
        // form's expanded state as it is.
        if (show && !consentViews.isEmpty()) {
            consentViews.get(0).expand();
        }
    }

    @Override
    public void showTermsAndConditions(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        // WebViewActivity receives its title from a string resource and the link under the "url"
        // extra.
        intent.putExtra("title", getString(R.string.consent_show_terms_title));
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
