/*
 * Binds the box_product_group_badges layout: a LinearLayout root holding three badge views looked
 * up as first, second and third. The one-argument inflate delegates to the three-argument one with
 * no parent. Both paths end in bind, which either returns all three badges or throws naming the
 * first absent id.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxProductBadgeView;

public final class BoxProductGroupBadgesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoxProductBadgeView first;

  @NonNull
  public final BoxProductBadgeView second;

  @NonNull
  public final BoxProductBadgeView third;

  private BoxProductGroupBadgesBinding(@NonNull LinearLayout rootView,
      @NonNull BoxProductBadgeView first, @NonNull BoxProductBadgeView second,
      @NonNull BoxProductBadgeView third) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no container supplies layout parameters and nothing is attached, so the caller
   * must add getRoot to a container itself.
   */
  @NonNull
  public static BoxProductGroupBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxProductGroupBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the badge root itself. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.box_product_group_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxProductGroupBadgesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run first, second, third. A null at any of them breaks out with id still naming that
    // badge, so a layout missing only third reports id/third.
    missingId: {
      id = R.id.first;
      BoxProductBadgeView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.second;
      BoxProductBadgeView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      BoxProductBadgeView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new BoxProductGroupBadgesBinding((LinearLayout) rootView, first, second, third);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
