/*
 * Wraps the consent layout, whose root is an ExpandableLayout with no children bound, so bind only
 * checks for null and casts. The expandableLayout field and getRoot return the same object.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.andexert.expandablelayout.library.ExpandableLayout;

import gr.dorvovik.id.sdk.R;

public final class SdkComponentConsentBinding implements ViewBinding {
  @NonNull
  private final ExpandableLayout rootView;

  @NonNull
  public final ExpandableLayout expandableLayout;

  private SdkComponentConsentBinding(@NonNull ExpandableLayout rootView,
      @NonNull ExpandableLayout expandableLayout) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
  }

  @Override
  @NonNull
  public ExpandableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkComponentConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkComponentConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params; attaching
    // happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.sdk_component_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkComponentConsentBinding bind(@NonNull View rootView) {
    // There is no child id to report here, so a null root is rejected by name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any other view class.
    ExpandableLayout expandableLayout = (ExpandableLayout) rootView;

    return new SdkComponentConsentBinding((ExpandableLayout) rootView, expandableLayout);
  }
}
