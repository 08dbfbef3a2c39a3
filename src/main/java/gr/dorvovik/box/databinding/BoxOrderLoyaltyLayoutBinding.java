/*
 * View binding for box_order_loyalty_layout exposing a BoxLoyaltyInfoView, a details text and the
 * promoBannersContainer LinearLayout beneath a LinearLayout root. inflate does unattached
 * inflation and an optional addView, then bind runs id lookups that abort on the first absent
 * child with a NullPointerException.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxLoyaltyInfoView;

public final class BoxOrderLoyaltyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoxLoyaltyInfoView boxLoyaltyInfoView;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final LinearLayout promoBannersContainer;

  private BoxOrderLoyaltyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BoxLoyaltyInfoView boxLoyaltyInfoView, @NonNull TextView detailsText,
      @NonNull LinearLayout promoBannersContainer) {
    this.rootView = rootView;
    this.boxLoyaltyInfoView = boxLoyaltyInfoView;
    this.detailsText = detailsText;
    this.promoBannersContainer = promoBannersContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxOrderLoyaltyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off keeps the returned view the layout root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.box_order_loyalty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxOrderLoyaltyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.boxLoyaltyInfoView;
      BoxLoyaltyInfoView boxLoyaltyInfoView = ViewBindings.findChildViewById(rootView, id);
      if (boxLoyaltyInfoView == null) {
        break missingId;
      }

      // The XML id details_text maps to the camel-case field detailsText.
      id = R.id.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      // Looked up last; if it is missing, the two earlier children were already found but no
      // binding is built.
      id = R.id.promoBannersContainer;
      LinearLayout promoBannersContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoBannersContainer == null) {
        break missingId;
      }

      return new BoxOrderLoyaltyLayoutBinding((LinearLayout) rootView, boxLoyaltyInfoView,
          detailsText, promoBannersContainer);
    }
    // For example, a missing promoBannersContainer gives a message ending in
    // id/promoBannersContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
