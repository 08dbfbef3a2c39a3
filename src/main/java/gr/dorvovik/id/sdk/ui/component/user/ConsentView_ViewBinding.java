/*
 * Binds a ConsentView's six consent checkboxes, its nested ConsentAfmView, the consent and button
 * containers, the expandable layout, an optional web view and two action buttons. Clicks on the
 * continue button, complete button and expandable layout go to onContinue, onComplete and expand.
 * One local view variable is reused for each clickable lookup, and each clickable view is also
 * kept in its own field. Unbind nulls all thirteen target fields, then removes and drops the three
 * listeners.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.expandablelayout.library.ExpandableLayout;

import gr.dorvovik.id.sdk.R;

public class ConsentView_ViewBinding implements Unbinder {
    private ConsentView target;

    /**
     * Each of these three holds a view that carries a click listener, kept so unbind can remove
     * it.
     */
    private View viewContinue;
    private View viewComplete;
    private View viewExpandableLayout;

    @UiThread
    public ConsentView_ViewBinding(ConsentView target) {
        this(target, target);
    }

    @UiThread
    public ConsentView_ViewBinding(final ConsentView target, View source) {
        this.target = target;

        View view;
        target.mOffersCheckBox = Utils.findRequiredViewAsType(source, R.id.offer_checkbox, "field 'mOffersCheckBox'", AppCompatCheckBox.class);
        target.mPartnerCheckBox = Utils.findRequiredViewAsType(source, R.id.partner_checkbox, "field 'mPartnerCheckBox'", AppCompatCheckBox.class);
        target.mAdsCheckBox = Utils.findRequiredViewAsType(source, R.id.ads_checkbox, "field 'mAdsCheckBox'", AppCompatCheckBox.class);
        // The IDs accept_personal_profil_checkbox and reject_personal_profil_checkbox feed
        // mMaintainCheckBox and mMaintainRejectCheckBox, so the names differ and layout IDs and
        // fields must change together.
        target.mMaintainCheckBox = Utils.findRequiredViewAsType(source, R.id.accept_personal_profil_checkbox, "field 'mMaintainCheckBox'", AppCompatCheckBox.class);
        target.mMaintainRejectCheckBox = Utils.findRequiredViewAsType(source, R.id.reject_personal_profil_checkbox, "field 'mMaintainRejectCheckBox'", AppCompatCheckBox.class);
        target.mNoCheckBox = Utils.findRequiredViewAsType(source, R.id.no_checkbox, "field 'mNoCheckBox'", AppCompatCheckBox.class);
        // The nested ConsentAfmView is only located and cast here; this binding does not touch its
        // children.
        target.consentAfmView = Utils.findRequiredViewAsType(source, R.id.afm_view, "field 'consentAfmView'", ConsentAfmView.class);
        target.consentContainer = Utils.findRequiredViewAsType(source, R.id.consent_container, "field 'consentContainer'", ViewGroup.class);
        // The continue_button ID maps to the submit field, while its click calls onContinue with
        // no argument.
        view = Utils.findRequiredView(source, R.id.continue_button, "field 'submit' and method 'onContinue'");
        target.submit = Utils.castView(view, R.id.continue_button, "field 'submit'", Button.class);
        viewContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onContinue();
            }
        });
        view = Utils.findRequiredView(source, R.id.complete_button, "field 'complete' and method 'onComplete'");
        target.complete = Utils.castView(view, R.id.complete_button, "field 'complete'", Button.class);
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onComplete();
            }
        });
        target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.buttonContainer, "field 'buttonContainer'", ViewGroup.class);
        // A click anywhere on the expandable layout calls expand with no argument; the layout is
        // also stored as a field.
        view = Utils.findRequiredView(source, R.id.expandable_layout, "field 'expandableLayout' and method 'expand'");
        target.expandableLayout = Utils.castView(view, R.id.expandable_layout, "field 'expandableLayout'", ExpandableLayout.class);
        viewExpandableLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.expand();
            }
        });
        // webView is the only optional lookup: if the layout has no webView ID the field is set to
        // null instead of throwing, so ConsentView code must cope with a null web view.
        target.webView = Utils.findOptionalViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsentView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOffersCheckBox = null;
        target.mPartnerCheckBox = null;
        target.mAdsCheckBox = null;
        target.mMaintainCheckBox = null;
        target.mMaintainRejectCheckBox = null;
        target.mNoCheckBox = null;
        target.consentAfmView = null;
        target.consentContainer = null;
        target.submit = null;
        target.complete = null;
        target.buttonContainer = null;
        target.expandableLayout = null;
        target.webView = null;

        // The three stored views are still reachable here even though the target's submit,
        // complete and expandableLayout fields were cleared above.
        viewContinue.setOnClickListener(null);
        viewContinue = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
        viewExpandableLayout.setOnClickListener(null);
        viewExpandableLayout = null;
    }
}
