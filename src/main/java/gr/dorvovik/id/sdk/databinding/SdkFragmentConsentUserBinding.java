/*
 * Binds the user consent layout: a LinearLayout root holding a consent container, a ConsentView, a
 * terms button and two scroll containers of different types. The two scroll containers are
 * optional, so a layout variant may carry either, both or neither, and callers must null-check
 * them. The other three views are required. inflate delegates to bind, which resolves the views in
 * declaration order and builds the binding through the private constructor.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.user.ConsentView;

public final class SdkFragmentConsentUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout consentContainer;

  @NonNull
  public final ConsentView consentView;

  /**
   * A plain ScrollView looked up by nested_scroll; it is distinct from nestedScrollContainer,
   * which is an AndroidX NestedScrollView.
   */
  @Nullable
  public final ScrollView nestedScroll;

  @Nullable
  public final NestedScrollView nestedScrollContainer;

  @NonNull
  public final Button showTermAndConditions;

  private SdkFragmentConsentUserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout consentContainer, @NonNull ConsentView consentView,
      @Nullable ScrollView nestedScroll, @Nullable NestedScrollView nestedScrollContainer,
      @NonNull Button showTermAndConditions) {
    this.rootView = rootView;
    this.consentContainer = consentContainer;
    this.consentView = consentView;
    this.nestedScroll = nestedScroll;
    this.nestedScrollContainer = nestedScrollContainer;
    this.showTermAndConditions = showTermAndConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentConsentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentConsentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_fragment_consent_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentConsentUserBinding bind(@NonNull View rootView) {
    int id;
    // Required lookups set id before searching, so the throw below can name whichever view was
    // missing; a missing consentView, for example, leaves id at R.id.consentView.
    missingId: {
      id = R.id.consent_container;
      LinearLayout consentContainer = ViewBindings.findChildViewById(rootView, id);
      if (consentContainer == null) {
        break missingId;
      }

      id = R.id.consentView;
      ConsentView consentView = ViewBindings.findChildViewById(rootView, id);
      if (consentView == null) {
        break missingId;
      }

      // Optional lookups pass the id directly and never break, leaving id untouched. Each required
      // lookup reassigns id before searching, so a later failure still reports the right view.
      ScrollView nestedScroll = ViewBindings.findChildViewById(rootView, R.id.nested_scroll);

      NestedScrollView nestedScrollContainer = ViewBindings.findChildViewById(rootView, R.id.nested_scroll_container);

      id = R.id.showTermAndConditions;
      Button showTermAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (showTermAndConditions == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; any other type throws ClassCastException.
      return new SdkFragmentConsentUserBinding((LinearLayout) rootView, consentContainer,
          consentView, nestedScroll, nestedScrollContainer, showTermAndConditions);
    }
    // Reached only after a break, with id holding the required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
