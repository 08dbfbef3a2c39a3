/*
 * Wraps the deals_for_you_view layout, whose only exposed view is its LinearLayout root. No
 * children are looked up, so bind never fails on a missing id; it fails only on a null root or a
 * root of the wrong class.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gr.dorvovik.box.R;

public final class DealsForYouViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DealsForYouViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealsForYouViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.deals_for_you_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealsForYouViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null root; without it, the
    // cast below would pass null through and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new DealsForYouViewBinding((LinearLayout) rootView);
  }
}
