/*
 * Expandable panel that edits one CRMParty's consent flags. setConsent stores the party, fills the
 * header and the checkboxes from its values, and hides the consent area when access is not
 * granted. getValue writes four checkbox states back into that same object through BooleanToYorN.
 * Click listeners keep groups of boxes from being checked together. The buttons and the terms page
 * report through ConsentViewListener, which must be set before any click or page load. setTermsURL
 * loads the terms into a WebView that resizes itself to the page's height.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.andexert.expandablelayout.library.ExpandableLayout;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.models.AfmAccess;
import gr.dorvovik.id.sdk.core.models.v3models.CRMParty;
import gr.dorvovik.id.sdk.core.util.BooleanUtils;
import gr.dorvovik.id.sdk.core.util.StringUtils;

public class ConsentView extends LinearLayout {

    /**
     * Null until setConsent; updateUI and getValue dereference it, so setConsent must run first.
     */
    private CRMParty consent;

    ExpandableLayout expandableLayout;

    ViewGroup consentContainer;

    AppCompatCheckBox mOffersCheckBox;

    AppCompatCheckBox mPartnerCheckBox;

    AppCompatCheckBox mAdsCheckBox;

    AppCompatCheckBox mMaintainCheckBox;

    AppCompatCheckBox mMaintainRejectCheckBox;

    AppCompatCheckBox mNoCheckBox;

    ConsentAfmView consentAfmView;

    Button submit;

    Button complete;

    ViewGroup buttonContainer;

    WebView webView;

    /**
     * Null until setConsentViewListener; it must be set before a button is clicked or a terms page
     * finishes loading.
     */
    private ConsentViewListener consentViewListener;

    public ConsentView(Context context) {
        this(context, null, -1);
    }

    public ConsentView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ConsentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View content = LayoutInflater.from(context).inflate(R.layout.sdk_component_consent, this, false);
        addView(content);

        expandableLayout = content.findViewById(R.id.expandable_layout);

        // The checkboxes, buttons and WebView are looked up in the content part, and the AFM
        // header view in the header part, so each lookup uses the matching root.
        View contentLayout = expandableLayout.getContentLayout();
        View headerRelativeLayout = expandableLayout.getHeaderLayout();

        mOffersCheckBox = contentLayout.findViewById(R.id.offer_checkbox);
        mPartnerCheckBox = contentLayout.findViewById(R.id.partner_checkbox);
        mAdsCheckBox = contentLayout.findViewById(R.id.ads_checkbox);
        mMaintainCheckBox = contentLayout.findViewById(R.id.accept_personal_profil_checkbox);
        mMaintainRejectCheckBox = contentLayout.findViewById(R.id.reject_personal_profil_checkbox);
        mNoCheckBox = contentLayout.findViewById(R.id.no_checkbox);
        consentAfmView = headerRelativeLayout.findViewById(R.id.afm_view);
        consentContainer = contentLayout.findViewById(R.id.consent_container);
        submit = contentLayout.findViewById(R.id.continue_button);
        complete = contentLayout.findViewById(R.id.complete_button);
        buttonContainer = contentLayout.findViewById(R.id.buttonContainer);
        webView = contentLayout.findViewById(R.id.webView);

        // Both the header and the whole layout toggle the panel on click.
        expandableLayout.getHeaderLayout().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expand();
            }
        });
        expandableLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expand();
            }
        });
        // One toggle at construction, so the panel starts in the opposite state from the layout's
        // default, and the arrow is updated if it is visible.
        expand();

        // The keep and reject profile boxes clear each other: checking one unchecks the other, but
        // both may be left unchecked.
        mMaintainRejectCheckBox.setOnClickListener(v -> {
            // Use a only a single checkbox
            if (mMaintainRejectCheckBox.isChecked()) {
                mMaintainCheckBox.setChecked(false);
            }
        });

        // The opt-out box clears the offers, partner and ads boxes, and checking any of those
        // clears opt-out, so clicks never leave opt-out checked alongside them.
        mNoCheckBox.setOnClickListener(v -> {
            // Use a only a single checkbox
            if (mNoCheckBox.isChecked()) {
                mAdsCheckBox.setChecked(false);
                mOffersCheckBox.setChecked(false);
                mPartnerCheckBox.setChecked(false);
            }
        });

        mMaintainCheckBox.setOnClickListener(v -> {
            // Use a only a single checkbox
            if (mMaintainCheckBox.isChecked()) {
                mMaintainRejectCheckBox.setChecked(false);
            }
        });

        mAdsCheckBox.setOnClickListener(v -> {
            // Use a only a single checkbox
            if (mAdsCheckBox.isChecked()) {
                mNoCheckBox.setChecked(false);
            }
        });

        mOffersCheckBox.setOnClickListener(v -> {
            // Use a only a single checkbox
            if (mOffersCheckBox.isChecked()) {
                mNoCheckBox.setChecked(false);
            }
        });

        mPartnerCheckBox.setOnClickListener(v -> {
            // Use a only a single checkbox
            if (mPartnerCheckBox.isChecked()) {
                mNoCheckBox.setChecked(false);
            }
        });

        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onContinue();
            }
        });

        complete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onComplete();
            }
        });
    }

    /**
     * Each box is checked only when BooleanUtils.isTrue accepts the stored value. The opt-out and
     * reject boxes are not touched here; setConsent handles them.
     */
    private void updateUI() {
        mOffersCheckBox.setChecked(BooleanUtils.isTrue(consent.getConsentValue("PersonalizedService")));
        mPartnerCheckBox.setChecked(BooleanUtils.isTrue(consent.getConsentValue("PersonalizedAdvertisement")));
        mAdsCheckBox.setChecked(BooleanUtils.isTrue(
                BooleanUtils.isTrue(consent.getConsentValue("PersonalDataProcessing"))));
        mMaintainCheckBox.setChecked(BooleanUtils.isTrue(consent.getConsentValue("ProfilePreservation")));
    }

    public void expand() {
        // Toggles on the layout's current state, so each call flips it. The arrow shows the down
        // icon when opened and the right icon when closed.
        if (expandableLayout.isOpened()) {
            expandableLayout.hide();
            consentAfmView.expandArrow(false);
        } else {
            expandableLayout.show();
            consentAfmView.expandArrow(true);
        }
    }

    public void setConsentViewListener(ConsentViewListener consentViewListener) {
        this.consentViewListener = consentViewListener;
    }

    /**
     * Mutates and returns the stored party itself. The opt-out and reject boxes are not written;
     * they only affect the other boxes through their listeners.
     */
    public CRMParty getValue() {
        consent.setConsentValue("PersonalizedService",
                BooleanUtils.BooleanToYorN(mOffersCheckBox.isChecked()));
        consent.setConsentValue("PersonalizedAdvertisement",
                BooleanUtils.BooleanToYorN(mPartnerCheckBox.isChecked()));
        consent.setConsentValue("PersonalDataProcessing",
                BooleanUtils.BooleanToYorN(mAdsCheckBox.isChecked()));
        consent.setConsentValue("ProfilePreservation",
                BooleanUtils.BooleanToYorN(mMaintainCheckBox.isChecked()));
        return consent;
    }

    public void onComplete() {
        consentViewListener.onComplete(this);
    }

    public void onContinue() {
        consentViewListener.onContinue(this);
    }

    public void setConsent(CRMParty consent, AfmAccess afmAccess) {
        this.consent = consent;

        consentAfmView.setData(afmAccess);
        // Without access the consent container is hidden, while the header row still shows through
        // consentAfmView.
        if (afmAccess.getHasAccess()) {
            consentContainer.setVisibility(VISIBLE);
        } else {
            consentContainer.setVisibility(GONE);
        }
        updateUI();

        // The opt-out box is checked only when all three are refused; a null value does not check it.
        if (BooleanUtils.isFalseWithNullCheck(consent.getConsentValue("PersonalDataProcessing")) &&
                BooleanUtils.isFalseWithNullCheck(consent.getConsentValue("PersonalizedAdvertisement")) &&
                BooleanUtils.isFalseWithNullCheck(consent.getConsentValue("PersonalizedService"))) {
            mNoCheckBox.setChecked(true);
        }

        // The reject box is checked only on an explicit false value, following the same rule as
        // the opt-out box above.
        if (BooleanUtils.isFalseWithNullCheck(consent.getConsentValue("ProfilePreservation"))) {
            mMaintainRejectCheckBox.setChecked(true);
        }
    }

    /**
     * JavaScript must be on for the resize call on page end. resize sits on the client, which is
     * registered under the name the script calls.
     */
    public void setTermsURL(String termsURL) {
        webView.getSettings().setJavaScriptEnabled(true);

        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs a page script that calls back into resize with the body's scroll height in
                // CSS pixels.
                webView.loadUrl("javascript:AndroidFunction.resize(document.body.scrollHeight)");

                Handler handler = new Handler(Looper.getMainLooper());
                // The listener call is posted to the main looper, so it runs after onPageFinished
                // returns rather than inside it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        consentViewListener.onWebViewCompleted();
                    }
                });
            }

            @JavascriptInterface
            public void resize(final float height) {
                // JavaScript interface methods are invoked on a WebView background thread, so the
                // layout change is posted to the main thread.
                Handler handler = new Handler(Looper.getMainLooper());

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // CSS pixels are scaled by screen density: a 600 px page on a density 2.0
                        // screen gives a view 1200 px tall. The width is set to the full screen
                        // width.
                        webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
                                (int) (height * getResources().getDisplayMetrics().density)));
                    }
                });
            }
        };
        webView.setWebViewClient(client);
        // The same client object serves as the JavaScript bridge; from the page, only its
        // @JavascriptInterface method resize is reachable.
        webView.addJavascriptInterface(client, "AndroidFunction");


        // Without a URL the WebView is hidden and nothing loads, so onWebViewCompleted is not
        // called.
        if (StringUtils.isNotEmpty(termsURL)) {
            webView.loadUrl(termsURL);
        } else {
            webView.setVisibility(GONE);
        }
    }

    /**
     * Callbacks to the host. The two buttons pass this view, from which getValue reads the edited
     * consent. onWebViewCompleted fires after each terms page finishes loading.
     */
    public interface ConsentViewListener {
        public void onComplete(ConsentView consentView);

        public void onContinue(ConsentView consentView);

        void onWebViewCompleted();
    }

}
