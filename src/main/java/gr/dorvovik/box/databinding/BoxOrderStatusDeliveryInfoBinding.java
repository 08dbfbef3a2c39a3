/*
 * Gives typed, non-null access to the nine child views of R.layout.box_order_status_delivery_info,
 * whose root must be a LinearLayout. The children include a SelectedAddressItemView, a class from
 * this program's customViews package. inflate builds the hierarchy and passes the root to bind.
 * bind fetches each id in a fixed order and either returns a fully populated, immutable binding or
 * throws NullPointerException naming the first id it could not find.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.SelectedAddressItemView;

/**
 * The nine view references are final and set only through the private constructor, so each one is
 * non-null for the life of the binding.
 */
public final class BoxOrderStatusDeliveryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button call;

  @NonNull
  public final ImageView commentsImageView;

  @NonNull
  public final TextView commentsLabelTextView;

  @NonNull
  public final TextView contactNameTextView;

  @NonNull
  public final SelectedAddressItemView orderAddress;

  @NonNull
  public final TextView orderComments;

  @NonNull
  public final ConstraintLayout orderCommentsLayout;

  @NonNull
  public final ImageView phoneImageView;

  @NonNull
  public final TextView shopPhone;

  private BoxOrderStatusDeliveryInfoBinding(@NonNull LinearLayout rootView, @NonNull Button call,
      @NonNull ImageView commentsImageView, @NonNull TextView commentsLabelTextView,
      @NonNull TextView contactNameTextView, @NonNull SelectedAddressItemView orderAddress,
      @NonNull TextView orderComments, @NonNull ConstraintLayout orderCommentsLayout,
      @NonNull ImageView phoneImageView, @NonNull TextView shopPhone) {
    this.rootView = rootView;
    this.call = call;
    this.commentsImageView = commentsImageView;
    this.commentsLabelTextView = commentsLabelTextView;
    this.contactNameTextView = contactNameTextView;
    this.orderAddress = orderAddress;
    this.orderComments = orderComments;
    this.orderCommentsLayout = orderCommentsLayout;
    this.phoneImageView = phoneImageView;
    this.shopPhone = shopPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type rather than plain View, so callers can use the root's layout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static BoxOrderStatusDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays false, and the addView call below attaches
    // explicitly. A null parent with attachToParent set to true therefore fails at addView.
    View root = inflater.inflate(R.layout.box_order_status_delivery_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxOrderStatusDeliveryInfoBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Nine lookups run in the order written, and the first null ends the block. For example, if
    // orderAddress and shop_phone are both absent, control breaks with id equal to
    // R.id.orderAddress, and that is the only name in the message.
    missingId: {
      id = R.id.call;
      Button call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.comments_image_view;
      ImageView commentsImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentsImageView == null) {
        break missingId;
      }

      id = R.id.comments_label_text_view;
      TextView commentsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentsLabelTextView == null) {
        break missingId;
      }

      id = R.id.contactNameTextView;
      TextView contactNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactNameTextView == null) {
        break missingId;
      }

      id = R.id.orderAddress;
      // findChildViewById is generic, so the result is cast to SelectedAddressItemView on
      // assignment. A view of another class under this id throws ClassCastException rather than
      // reaching the null check.
      SelectedAddressItemView orderAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderAddress == null) {
        break missingId;
      }

      id = R.id.order_comments;
      TextView orderComments = ViewBindings.findChildViewById(rootView, id);
      if (orderComments == null) {
        break missingId;
      }

      id = R.id.order_comments_layout;
      ConstraintLayout orderCommentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderCommentsLayout == null) {
        break missingId;
      }

      id = R.id.phone_image_view;
      ImageView phoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneImageView == null) {
        break missingId;
      }

      id = R.id.shop_phone;
      TextView shopPhone = ViewBindings.findChildViewById(rootView, id);
      if (shopPhone == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a different root class throws
      // ClassCastException at this point.
      return new BoxOrderStatusDeliveryInfoBinding((LinearLayout) rootView, call, commentsImageView,
          commentsLabelTextView, contactNameTextView, orderAddress, orderComments,
          orderCommentsLayout, phoneImageView, shopPhone);
    }
    // Looks up the resource name of the id that failed, so the exception identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
