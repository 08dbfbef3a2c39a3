/*
 * Gives typed access to the sdk_list_footer_card_selection layout, whose ConstraintLayout root
 * holds a card number text, a card type image, a delete container with its image, and a bottom
 * separator. inflate creates the tree and passes the root to bind. bind resolves all five children
 * by id in a fixed order, and fails on the first one that is missing. The constructor is private,
 * so bind is the only path to an instance.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

import me.grantland.widget.AutofitTextView;

public final class SdkListFooterCardSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required and non-null in this binding, so callers can use it without a check.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final ImageView sdkDeleteImage;

  @NonNull
  public final ImageView sdkIvCardType;

  @NonNull
  public final RelativeLayout sdkRlDeleteCard;

  /**
   * Typed as AutofitTextView from the me.grantland library. If the view with this id has another
   * type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutofitTextView sdkTvCardNumber;

  private SdkListFooterCardSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparator, @NonNull ImageView sdkDeleteImage,
      @NonNull ImageView sdkIvCardType, @NonNull RelativeLayout sdkRlDeleteCard,
      @NonNull AutofitTextView sdkTvCardNumber) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.sdkDeleteImage = sdkDeleteImage;
    this.sdkIvCardType = sdkIvCardType;
    this.sdkRlDeleteCard = sdkRlDeleteCard;
    this.sdkTvCardNumber = sdkTvCardNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkListFooterCardSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkListFooterCardSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_list_footer_card_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkListFooterCardSelectionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // id is reassigned before every lookup, so at a break it holds the id of the view that was not
    // found.
    missingId: {
      // Checks run in this order. If both bottom_separator and sdk_tv_card_number are missing,
      // only bottom_separator is reported.
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.sdk_delete_image;
      ImageView sdkDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (sdkDeleteImage == null) {
        break missingId;
      }

      id = R.id.sdk_iv_card_type;
      ImageView sdkIvCardType = ViewBindings.findChildViewById(rootView, id);
      if (sdkIvCardType == null) {
        break missingId;
      }

      id = R.id.sdk_rl_delete_card;
      RelativeLayout sdkRlDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (sdkRlDeleteCard == null) {
        break missingId;
      }

      id = R.id.sdk_tv_card_number;
      AutofitTextView sdkTvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (sdkTvCardNumber == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new SdkListFooterCardSelectionBinding((ConstraintLayout) rootView, bottomSeparator,
          sdkDeleteImage, sdkIvCardType, sdkRlDeleteCard, sdkTvCardNumber);
    }
    // Reported in package:type/entry form, for example "<package>:id/sdk_iv_card_type".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
