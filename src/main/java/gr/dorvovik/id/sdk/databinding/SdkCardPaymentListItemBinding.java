/*
 * Binds the views of the sdk_card_payment_list_item layout, whose root is a SwipeLayout. bind
 * checks five required children in a fixed order: select button, delete image, card type image,
 * delete container, card number text. It stops at the first missing one and throws with that id's
 * resource name. The root is exposed twice, through getRoot and through sdkSwipeLayout, and both
 * hold the same object.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import gr.dorvovik.id.sdk.R;

import me.grantland.widget.AutofitTextView;

public final class SdkCardPaymentListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final Button sdkButtonSelectCard;

  @NonNull
  public final ImageView sdkDeleteImage;

  @NonNull
  public final ImageView sdkIvCardType;

  @NonNull
  public final RelativeLayout sdkRlDeleteCard;

  /**
   * Same reference as rootView. bind takes it from the cast root rather than from a lookup, so it
   * cannot be null after binding.
   */
  @NonNull
  public final SwipeLayout sdkSwipeLayout;

  @NonNull
  public final AutofitTextView sdkTvCardNumber;

  private SdkCardPaymentListItemBinding(@NonNull SwipeLayout rootView,
      @NonNull Button sdkButtonSelectCard, @NonNull ImageView sdkDeleteImage,
      @NonNull ImageView sdkIvCardType, @NonNull RelativeLayout sdkRlDeleteCard,
      @NonNull SwipeLayout sdkSwipeLayout, @NonNull AutofitTextView sdkTvCardNumber) {
    this.rootView = rootView;
    this.sdkButtonSelectCard = sdkButtonSelectCard;
    this.sdkDeleteImage = sdkDeleteImage;
    this.sdkIvCardType = sdkIvCardType;
    this.sdkRlDeleteCard = sdkRlDeleteCard;
    this.sdkSwipeLayout = sdkSwipeLayout;
    this.sdkTvCardNumber = sdkTvCardNumber;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkCardPaymentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkCardPaymentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation only uses parent for layout params. attachToParent true then calls addView on
    // parent, which must therefore be non-null.
    View root = inflater.inflate(R.layout.sdk_card_payment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkCardPaymentListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out of this block with id left at that child's id. For example, if
    // sdk_iv_card_type is absent, the two earlier lookups have already succeeded, id is
    // R.id.sdk_iv_card_type at the break, and sdk_rl_delete_card and sdk_tv_card_number are never
    // looked up.
    missingId: {
      id = R.id.sdk_button_select_card;
      Button sdkButtonSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (sdkButtonSelectCard == null) {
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

      // The root serves as the swipe layout, so there is no lookup or null check here. This cast
      // runs before the card number lookup, so a root that is not a SwipeLayout throws
      // ClassCastException even if sdk_tv_card_number is also missing.
      SwipeLayout sdkSwipeLayout = (SwipeLayout) rootView;

      id = R.id.sdk_tv_card_number;
      AutofitTextView sdkTvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (sdkTvCardNumber == null) {
        break missingId;
      }

      // The first argument and sdkSwipeLayout are the same object, so the root field and the
      // public swipe field always agree.
      return new SdkCardPaymentListItemBinding((SwipeLayout) rootView, sdkButtonSelectCard,
          sdkDeleteImage, sdkIvCardType, sdkRlDeleteCard, sdkSwipeLayout, sdkTvCardNumber);
    }
    // Reached only through a break, so id is the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
