/*
 * Binds a shop-closed layout that has a ConstraintLayout root and one required AppCompatTextView,
 * openingHourLabel. inflate creates the tree from its layout resource and delegates to bind. bind
 * throws a NullPointerException naming openingHourLabel when it is absent.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ViewShopClosedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView openingHourLabel;

  private ViewShopClosedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView openingHourLabel) {
    this.rootView = rootView;
    this.openingHourLabel = openingHourLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_shop_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopClosedBinding bind(@NonNull View rootView) {
    // A view found under this ID must be an AppCompatTextView or a subclass of it; otherwise the
    // assignment throws ClassCastException instead of the missing-ID error.
    AppCompatTextView openingHourLabel = ViewBindings.findChildViewById(rootView, R.id.openingHourLabel);
    if (openingHourLabel == null) {
      String missingId = rootView.getResources().getResourceName(R.id.openingHourLabel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the label check, so a wrong root type shows up as a
    // ClassCastException after a lookup that succeeded.
    return new ViewShopClosedBinding((ConstraintLayout) rootView, openingHourLabel);
  }
}
