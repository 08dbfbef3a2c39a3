/*
 * Binds one row of the user-cards table: a card-type image and a card-number text inside a
 * RelativeLayout, between top and bottom separators, all under a LinearLayout root. bind requires
 * all five children and throws with the first missing one's resource name. inflate always ends in
 * bind, so every field of a returned binding is non-null.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkViewUserCardsTableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSeparator;

  /**
   * Holds the child with id R.id.layout; the field name differs from the id, so search for
   * "layout" in the XML when tracing it.
   */
  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final ImageView sdkIvCardType;

  @NonNull
  public final TextView sdkTvCardNumber;

  @NonNull
  public final View topSeparator;

  /**
   * Only bind calls this, after every lookup succeeded.
   */
  private SdkViewUserCardsTableItemBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomSeparator, @NonNull RelativeLayout layout_2,
      @NonNull ImageView sdkIvCardType, @NonNull TextView sdkTvCardNumber,
      @NonNull View topSeparator) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.layout_2 = layout_2;
    this.sdkIvCardType = sdkIvCardType;
    this.sdkTvCardNumber = sdkTvCardNumber;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkViewUserCardsTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkViewUserCardsTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for correct layout params, but the row is attached only if
    // attachToParent is true. In that case the parent must not be null.
    View root = inflater.inflate(R.layout.sdk_view_user_cards_table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkViewUserCardsTableItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its id.
    int id;
    // Checks run in field order: bottom separator, layout, card-type image, card-number text, top
    // separator.
    missingId: {
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      // Note the id is R.id.layout while the local is layout_2. A failure here reports
      // "id/layout".
      id = R.id.layout;
      RelativeLayout layout_2 = ViewBindings.findChildViewById(rootView, id);
      if (layout_2 == null) {
        break missingId;
      }

      id = R.id.sdk_iv_card_type;
      ImageView sdkIvCardType = ViewBindings.findChildViewById(rootView, id);
      if (sdkIvCardType == null) {
        break missingId;
      }

      id = R.id.sdk_tv_card_number;
      TextView sdkTvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (sdkTvCardNumber == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws a ClassCastException if the row layout's root is
      // of another type.
      return new SdkViewUserCardsTableItemBinding((LinearLayout) rootView, bottomSeparator, layout_2,
          sdkIvCardType, sdkTvCardNumber, topSeparator);
    }
    // For example, a row missing only sdk_tv_card_number breaks with id set to that id, and the
    // message ends in "id/sdk_tv_card_number".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
