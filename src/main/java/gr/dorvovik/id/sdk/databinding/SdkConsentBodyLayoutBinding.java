/*
 * Binds the consent body layout to typed fields: a ScrollView root holding checkboxes,
 * LinearLayout containers, two buttons and a WebView. Both inflate overloads inflate
 * sdk_consent_body_layout unattached and pass the root to bind, which looks up sixteen child views
 * one after another. Every one of them is required. The first lookup that returns null ends the
 * search and becomes a NullPointerException naming that resource id, so a returned binding never
 * holds a null field.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private
 * and every field is final and set once.
 */
public final class SdkConsentBodyLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout acceptPersonalProfil;

  @NonNull
  public final AppCompatCheckBox acceptPersonalProfilCheckbox;

  @NonNull
  public final AppCompatCheckBox adsCheckbox;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final LinearLayout consentContainer;

  @NonNull
  public final LinearLayout consentNoItem;

  @NonNull
  public final LinearLayout consentOfferItem;

  @NonNull
  public final LinearLayout consentPartner;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final AppCompatCheckBox noCheckbox;

  @NonNull
  public final AppCompatCheckBox offerCheckbox;

  @NonNull
  public final AppCompatCheckBox partnerCheckbox;

  @NonNull
  public final LinearLayout rejectPersonalProfil;

  @NonNull
  public final AppCompatCheckBox rejectPersonalProfilCheckbox;

  @NonNull
  public final WebView webView;

  /**
   * Takes views that have already been found, in the same order bind looks them up. It does no
   * checks of its own, so the non-null guarantee depends on bind.
   */
  private SdkConsentBodyLayoutBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout acceptPersonalProfil,
      @NonNull AppCompatCheckBox acceptPersonalProfilCheckbox,
      @NonNull AppCompatCheckBox adsCheckbox, @NonNull LinearLayout buttonContainer,
      @NonNull Button completeButton, @NonNull LinearLayout consentContainer,
      @NonNull LinearLayout consentNoItem, @NonNull LinearLayout consentOfferItem,
      @NonNull LinearLayout consentPartner, @NonNull Button continueButton,
      @NonNull AppCompatCheckBox noCheckbox, @NonNull AppCompatCheckBox offerCheckbox,
      @NonNull AppCompatCheckBox partnerCheckbox, @NonNull LinearLayout rejectPersonalProfil,
      @NonNull AppCompatCheckBox rejectPersonalProfilCheckbox, @NonNull WebView webView) {
    this.rootView = rootView;
    this.acceptPersonalProfil = acceptPersonalProfil;
    this.acceptPersonalProfilCheckbox = acceptPersonalProfilCheckbox;
    this.adsCheckbox = adsCheckbox;
    this.buttonContainer = buttonContainer;
    this.completeButton = completeButton;
    this.consentContainer = consentContainer;
    this.consentNoItem = consentNoItem;
    this.consentOfferItem = consentOfferItem;
    this.consentPartner = consentPartner;
    this.continueButton = continueButton;
    this.noCheckbox = noCheckbox;
    this.offerCheckbox = offerCheckbox;
    this.partnerCheckbox = partnerCheckbox;
    this.rejectPersonalProfil = rejectPersonalProfil;
    this.rejectPersonalProfilCheckbox = rejectPersonalProfilCheckbox;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkConsentBodyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkConsentBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. Attaching is
    // always false in this call and is done by addView below, so a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.sdk_consent_body_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkConsentBodyLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Each step stores the id it is about to look up before the lookup, so a break leaves id
    // pointing at the view that was not found. For example, if ads_checkbox and webView are both
    // absent, the search stops at ads_checkbox, which comes first, and the message names it.
    missingId: {
      id = R.id.accept_personal_profil;
      // The generic lookup takes its type from the variable. A view with this id of another class
      // throws ClassCastException at the assignment, while an absent one gives null and reaches
      // the check below.
      LinearLayout acceptPersonalProfil = ViewBindings.findChildViewById(rootView, id);
      if (acceptPersonalProfil == null) {
        break missingId;
      }

      id = R.id.accept_personal_profil_checkbox;
      AppCompatCheckBox acceptPersonalProfilCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (acceptPersonalProfilCheckbox == null) {
        break missingId;
      }

      id = R.id.ads_checkbox;
      AppCompatCheckBox adsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (adsCheckbox == null) {
        break missingId;
      }

      // Container views are required just like the checkboxes, so a layout variant without
      // buttonContainer cannot be bound by this class.
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.complete_button;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.consent_container;
      LinearLayout consentContainer = ViewBindings.findChildViewById(rootView, id);
      if (consentContainer == null) {
        break missingId;
      }

      id = R.id.consent_no_item;
      LinearLayout consentNoItem = ViewBindings.findChildViewById(rootView, id);
      if (consentNoItem == null) {
        break missingId;
      }

      id = R.id.consent_offer_item;
      LinearLayout consentOfferItem = ViewBindings.findChildViewById(rootView, id);
      if (consentOfferItem == null) {
        break missingId;
      }

      id = R.id.consent_partner;
      LinearLayout consentPartner = ViewBindings.findChildViewById(rootView, id);
      if (consentPartner == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.no_checkbox;
      AppCompatCheckBox noCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (noCheckbox == null) {
        break missingId;
      }

      id = R.id.offer_checkbox;
      AppCompatCheckBox offerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (offerCheckbox == null) {
        break missingId;
      }

      id = R.id.partner_checkbox;
      AppCompatCheckBox partnerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (partnerCheckbox == null) {
        break missingId;
      }

      id = R.id.reject_personal_profil;
      LinearLayout rejectPersonalProfil = ViewBindings.findChildViewById(rootView, id);
      if (rejectPersonalProfil == null) {
        break missingId;
      }

      id = R.id.reject_personal_profil_checkbox;
      AppCompatCheckBox rejectPersonalProfilCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rejectPersonalProfilCheckbox == null) {
        break missingId;
      }

      id = R.id.webView;
      // The WebView is the last lookup, so reaching the return below means all sixteen views were
      // found.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView, and any other root throws
      // ClassCastException before a binding exists.
      return new SdkConsentBodyLayoutBinding((ScrollView) rootView, acceptPersonalProfil,
          acceptPersonalProfilCheckbox, adsCheckbox, buttonContainer, completeButton,
          consentContainer, consentNoItem, consentOfferItem, consentPartner, continueButton,
          noCheckbox, offerCheckbox, partnerCheckbox, rejectPersonalProfil,
          rejectPersonalProfilCheckbox, webView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // id as declared rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
