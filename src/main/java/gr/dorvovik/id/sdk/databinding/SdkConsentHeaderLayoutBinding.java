/*
 * Binds the consent header layout, whose root is itself a ConsentAfmView. Because of that, bind
 * needs no child lookups: it checks for null, casts the root once and stores that same object both
 * as the root and as afmView.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.user.ConsentAfmView;

public final class SdkConsentHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConsentAfmView rootView;

  /**
   * Same object as rootView, since the layout has no separate child to look up.
   */
  @NonNull
  public final ConsentAfmView afmView;

  private SdkConsentHeaderLayoutBinding(@NonNull ConsentAfmView rootView,
      @NonNull ConsentAfmView afmView) {
    this.rootView = rootView;
    this.afmView = afmView;
  }

  @Override
  @NonNull
  public ConsentAfmView getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkConsentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkConsentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_consent_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkConsentHeaderLayoutBinding bind(@NonNull View rootView) {
    // Enforces the @NonNull contract at runtime, throwing with the parameter name instead of
    // failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConsentAfmView throws ClassCastException here.
    ConsentAfmView afmView = (ConsentAfmView) rootView;

    return new SdkConsentHeaderLayoutBinding((ConsentAfmView) rootView, afmView);
  }
}
