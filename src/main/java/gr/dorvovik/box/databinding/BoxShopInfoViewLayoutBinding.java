/*
 * Binds the collapsible shop info card. inflate builds the tree and hands it to bind, which
 * resolves five required children in a fixed order and returns a binding only when all are
 * present; otherwise it throws, naming the first one missing. The binding only holds references.
 * Expanding, collapsing and turning the arrow are left to the code that uses these fields.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

/**
 * Binds the box_shop_info_view_layout layout, the collapsible shop info card: text, border and
 * collapse control, all required.
 */
public final class BoxShopInfoViewLayoutBinding implements ViewBinding {
  /**
   * This is the root view passed to bind, cast to LinearLayout. containerCardView is a separate
   * child found by ID, not the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout borderViewLayout;

  @NonNull
  public final FrameLayout collapse;

  @NonNull
  public final ImageView collapseArrowIcon;

  @NonNull
  public final CardView containerCardView;

  @NonNull
  public final TextView info;

  /**
   * Private, so every binding comes from bind with all five children found.
   */
  private BoxShopInfoViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout borderViewLayout, @NonNull FrameLayout collapse,
      @NonNull ImageView collapseArrowIcon, @NonNull CardView containerCardView,
      @NonNull TextView info) {
    this.rootView = rootView;
    this.borderViewLayout = borderViewLayout;
    this.collapse = collapse;
    this.collapseArrowIcon = collapseArrowIcon;
    this.containerCardView = containerCardView;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxShopInfoViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxShopInfoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent supplies layout params; added only if attachToParent, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.box_shop_info_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxShopInfoViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view stops binding and its ID is kept in id.
    missingId: {
      // Checked as borderViewLayout, collapse, collapseArrowIcon, containerCardView, info; when
      // several are absent, the earliest one in this order is named.
      id = R.id.borderViewLayout;
      LinearLayout borderViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderViewLayout == null) {
        break missingId;
      }

      id = R.id.collapse;
      FrameLayout collapse = ViewBindings.findChildViewById(rootView, id);
      if (collapse == null) {
        break missingId;
      }

      id = R.id.collapseArrowIcon;
      ImageView collapseArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseArrowIcon == null) {
        break missingId;
      }

      id = R.id.containerCardView;
      CardView containerCardView = ViewBindings.findChildViewById(rootView, id);
      if (containerCardView == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new BoxShopInfoViewLayoutBinding((LinearLayout) rootView, borderViewLayout, collapse,
          collapseArrowIcon, containerCardView, info);
    }
    // Turns the kept ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in a name of the form package:id/info, so it points at the view the layout
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
