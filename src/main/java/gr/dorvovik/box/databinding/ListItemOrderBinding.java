/*
 * Binds the order list item layout, rooted at a LinearLayout, to seventeen typed child views: text
 * views, images, two ComposeView hosts, a CardView, containers and custom status, rating and
 * points views. inflate builds the layout from list_item_order and passes the root to bind. bind
 * looks up every child by id in a fixed sequence and builds the holder only when all are present;
 * otherwise it throws with the name of the first one missing. Callers reach the views through the
 * public final fields, and the binding holds nothing else.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxSMPointsView;
import gr.dorvovik.box.boxCode.customViews.OrderHistoryRatingView;
import gr.dorvovik.box.boxCode.customViews.OrderStatusScheduledView;
import gr.dorvovik.box.boxCode.customViews.OrderStatusSoonView;

public final class ListItemOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cartItemsContainer;

  @NonNull
  public final ComposeView composeViewDiscount;

  @NonNull
  public final ComposeView composeViewLoyaltyPoints;

  @NonNull
  public final ImageView creditCard;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final LinearLayout donateCreditCardContainer;

  @NonNull
  public final ImageView ekeIcon;

  @NonNull
  public final CardView mainBox2;

  @NonNull
  public final ImageView mainBoxImageView;

  @NonNull
  public final TextView price;

  @NonNull
  public final OrderHistoryRatingView ratingView;

  @NonNull
  public final OrderStatusScheduledView scheduleView;

  @NonNull
  public final FrameLayout scheduleViewContainer;

  @NonNull
  public final BoxSMPointsView smPointsView;

  @NonNull
  public final OrderStatusSoonView soonView;

  @NonNull
  public final FrameLayout soonViewContainer;

  @NonNull
  public final AppCompatTextView storeName;

  /**
   * The constructor is private, and its only caller is bind, which passes the views in this
   * parameter order. Any change to the parameters must be matched at that call.
   */
  private ListItemOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cartItemsContainer, @NonNull ComposeView composeViewDiscount,
      @NonNull ComposeView composeViewLoyaltyPoints, @NonNull ImageView creditCard,
      @NonNull AppCompatTextView date, @NonNull LinearLayout donateCreditCardContainer,
      @NonNull ImageView ekeIcon, @NonNull CardView mainBox2, @NonNull ImageView mainBoxImageView,
      @NonNull TextView price, @NonNull OrderHistoryRatingView ratingView,
      @NonNull OrderStatusScheduledView scheduleView,
      @NonNull FrameLayout scheduleViewContainer, @NonNull BoxSMPointsView smPointsView,
      @NonNull OrderStatusSoonView soonView, @NonNull FrameLayout soonViewContainer,
      @NonNull AppCompatTextView storeName) {
    this.rootView = rootView;
    this.cartItemsContainer = cartItemsContainer;
    this.composeViewDiscount = composeViewDiscount;
    this.composeViewLoyaltyPoints = composeViewLoyaltyPoints;
    this.creditCard = creditCard;
    this.date = date;
    this.donateCreditCardContainer = donateCreditCardContainer;
    this.ekeIcon = ekeIcon;
    this.mainBox2 = mainBox2;
    this.mainBoxImageView = mainBoxImageView;
    this.price = price;
    this.ratingView = ratingView;
    this.scheduleView = scheduleView;
    this.scheduleViewContainer = scheduleViewContainer;
    this.smPointsView = smPointsView;
    this.soonView = soonView;
    this.soonViewContainer = soonViewContainer;
    this.storeName = storeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but the inflater does not attach the root. addView below does
    // that when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A layout that lacks several of the ids reports only the first in this sequence. For example,
    // if date and storeName are both absent, the message names date, and the failing check stops
    // every later lookup.
    missingId: {
      id = R.id.cartItemsContainer;
      LinearLayout cartItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartItemsContainer == null) {
        break missingId;
      }

      id = R.id.composeViewDiscount;
      ComposeView composeViewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (composeViewDiscount == null) {
        break missingId;
      }

      id = R.id.composeViewLoyaltyPoints;
      ComposeView composeViewLoyaltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (composeViewLoyaltyPoints == null) {
        break missingId;
      }

      id = R.id.creditCard;
      ImageView creditCard = ViewBindings.findChildViewById(rootView, id);
      if (creditCard == null) {
        break missingId;
      }

      id = R.id.date;
      // findChildViewById is generic and casts to the declared type. A view of another class under
      // this id fails with ClassCastException here, not with the missing-view error.
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The layout id donate_credit_card_container is spelled differently from the field
      // donateCreditCardContainer, and the lookup uses the layout's form.
      id = R.id.donate_credit_card_container;
      LinearLayout donateCreditCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (donateCreditCardContainer == null) {
        break missingId;
      }

      id = R.id.ekeIcon;
      ImageView ekeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ekeIcon == null) {
        break missingId;
      }

      id = R.id.mainBox2;
      CardView mainBox2 = ViewBindings.findChildViewById(rootView, id);
      if (mainBox2 == null) {
        break missingId;
      }

      id = R.id.mainBoxImageView;
      ImageView mainBoxImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainBoxImageView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.ratingView;
      OrderHistoryRatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.scheduleView;
      OrderStatusScheduledView scheduleView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleView == null) {
        break missingId;
      }

      id = R.id.scheduleViewContainer;
      FrameLayout scheduleViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleViewContainer == null) {
        break missingId;
      }

      // The same applies here: the layout id is sm_points_view, while the field is smPointsView.
      id = R.id.sm_points_view;
      BoxSMPointsView smPointsView = ViewBindings.findChildViewById(rootView, id);
      if (smPointsView == null) {
        break missingId;
      }

      id = R.id.soonView;
      OrderStatusSoonView soonView = ViewBindings.findChildViewById(rootView, id);
      if (soonView == null) {
        break missingId;
      }

      id = R.id.soonViewContainer;
      FrameLayout soonViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (soonViewContainer == null) {
        break missingId;
      }

      id = R.id.storeName;
      AppCompatTextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      // Only after all seventeen checks pass does control reach this line, so every argument is
      // non-null. The cast of rootView is the last step that can fail.
      return new ListItemOrderBinding((LinearLayout) rootView, cartItemsContainer,
          composeViewDiscount, composeViewLoyaltyPoints, creditCard, date,
          donateCreditCardContainer, ekeIcon, mainBox2, mainBoxImageView, price, ratingView,
          scheduleView, scheduleViewContainer, smPointsView, soonView, soonViewContainer,
          storeName);
    }
    // Only a break leads here. getResourceName converts the int held in id into a name such as
    // package:id/date for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
