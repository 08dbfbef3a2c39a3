/*
 * Binds the coupon_wallet_view layout, exposing its texts, images and containers as typed final
 * fields under a FrameLayout root. inflate builds the root, attaches it to parent only on request,
 * and passes it to bind. bind searches the root for each required id in turn and returns a binding
 * only when every one is found. Otherwise it throws NullPointerException naming the first missing
 * id. Layout ids use underscores, for example coupon_left_bg, while fields use camelCase, so
 * renaming an id in the layout means updating the matching lookup in bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

/**
 * Every public field is filled from one lookup in bind, and none can be null, because bind throws
 * before construction if any lookup fails.
 */
public final class CouponWalletViewBinding implements ViewBinding {
  /**
   * Unlike most bindings here, the root is a FrameLayout, and bind casts the incoming view to that
   * class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final LinearLayout containerLinear;

  @NonNull
  public final ImageView couponBorder;

  @NonNull
  public final ImageView couponLeftBg;

  @NonNull
  public final ImageView couponLeftBorder;

  /**
   * This ConstraintLayout is a child found by id, not the root, so getRoot and
   * couponParentContainer are different objects.
   */
  @NonNull
  public final ConstraintLayout couponParentContainer;

  @NonNull
  public final ImageView couponRightBg;

  @NonNull
  public final ImageView couponRightBorder;

  @NonNull
  public final ImageView couponSeparator;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final LinearLayout middleContainer;

  @NonNull
  public final TextView reason;

  /**
   * Declared as CardView, so the view with id reason_container must be a CardView or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final CardView reasonContainer;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final FrameLayout separatorParent;

  @NonNull
  public final TextView subDescription;

  @NonNull
  public final TextView subValue;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView value;

  /**
   * Takes the root plus 21 children in the same order that bind finds them; the arguments are
   * stored without checks.
   */
  private CouponWalletViewBinding(@NonNull FrameLayout rootView, @NonNull TextView code,
      @NonNull LinearLayout containerLinear, @NonNull ImageView couponBorder,
      @NonNull ImageView couponLeftBg, @NonNull ImageView couponLeftBorder,
      @NonNull ConstraintLayout couponParentContainer, @NonNull ImageView couponRightBg,
      @NonNull ImageView couponRightBorder, @NonNull ImageView couponSeparator,
      @NonNull TextView description, @NonNull ImageView image,
      @NonNull ConstraintLayout leftContainer, @NonNull LinearLayout middleContainer,
      @NonNull TextView reason, @NonNull CardView reasonContainer,
      @NonNull ConstraintLayout rightContainer, @NonNull FrameLayout separatorParent,
      @NonNull TextView subDescription, @NonNull TextView subValue, @NonNull TextView terms,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.code = code;
    this.containerLinear = containerLinear;
    this.couponBorder = couponBorder;
    this.couponLeftBg = couponLeftBg;
    this.couponLeftBorder = couponLeftBorder;
    this.couponParentContainer = couponParentContainer;
    this.couponRightBg = couponRightBg;
    this.couponRightBorder = couponRightBorder;
    this.couponSeparator = couponSeparator;
    this.description = description;
    this.image = image;
    this.leftContainer = leftContainer;
    this.middleContainer = middleContainer;
    this.reason = reason;
    this.reasonContainer = reasonContainer;
    this.rightContainer = rightContainer;
    this.separatorParent = separatorParent;
    this.subDescription = subDescription;
    this.subValue = subValue;
    this.terms = terms;
    this.value = value;
  }

  /**
   * Returns the FrameLayout root, which is the view to place in a hierarchy; all 21 child fields
   * are found inside it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponWalletViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view here; with attachToParent true, the addView below
    // runs, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.coupon_wallet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // On a missing id, bind throws after the root has already been added to parent when
    // attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static CouponWalletViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The 21 ids are checked in alphabetical order of their names. For example, if both image and
    // terms are missing, the error names image and terms is never looked up. Visibility does not
    // affect a lookup: a view set to GONE still counts as found.
    missingId: {
      id = R.id.code;
      // findChildViewById searches the views under rootView and returns null for an unknown id; a
      // null here stops the block with id still set to R.id.code.
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.container_linear;
      LinearLayout containerLinear = ViewBindings.findChildViewById(rootView, id);
      if (containerLinear == null) {
        break missingId;
      }

      id = R.id.coupon_border;
      ImageView couponBorder = ViewBindings.findChildViewById(rootView, id);
      if (couponBorder == null) {
        break missingId;
      }

      id = R.id.coupon_left_bg;
      ImageView couponLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (couponLeftBg == null) {
        break missingId;
      }

      id = R.id.coupon_left_border;
      ImageView couponLeftBorder = ViewBindings.findChildViewById(rootView, id);
      if (couponLeftBorder == null) {
        break missingId;
      }

      id = R.id.coupon_parent_container;
      // The ConstraintLayout type is enforced on assignment, so an id match with a different class
      // fails with ClassCastException instead of the missing-id message.
      ConstraintLayout couponParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponParentContainer == null) {
        break missingId;
      }

      id = R.id.coupon_right_bg;
      ImageView couponRightBg = ViewBindings.findChildViewById(rootView, id);
      if (couponRightBg == null) {
        break missingId;
      }

      id = R.id.coupon_right_border;
      ImageView couponRightBorder = ViewBindings.findChildViewById(rootView, id);
      if (couponRightBorder == null) {
        break missingId;
      }

      id = R.id.coupon_separator;
      ImageView couponSeparator = ViewBindings.findChildViewById(rootView, id);
      if (couponSeparator == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The id image names an ImageView here; a view with this id but another class fails on this
      // assignment.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.left_container;
      ConstraintLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.middle_container;
      LinearLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reason_container;
      CardView reasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (reasonContainer == null) {
        break missingId;
      }

      id = R.id.right_container;
      ConstraintLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.separator_parent;
      FrameLayout separatorParent = ViewBindings.findChildViewById(rootView, id);
      if (separatorParent == null) {
        break missingId;
      }

      id = R.id.sub_description;
      TextView subDescription = ViewBindings.findChildViewById(rootView, id);
      if (subDescription == null) {
        break missingId;
      }

      id = R.id.sub_value;
      TextView subValue = ViewBindings.findChildViewById(rootView, id);
      if (subValue == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor below means all 21 children were
      // found.
      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup succeeds; a root of another class throws
      // ClassCastException here.
      return new CouponWalletViewBinding((FrameLayout) rootView, code, containerLinear,
          couponBorder, couponLeftBg, couponLeftBorder, couponParentContainer, couponRightBg,
          couponRightBorder, couponSeparator, description, image, leftContainer, middleContainer,
          reason, reasonContainer, rightContainer, separatorParent, subDescription, subValue, terms,
          value);
    }
    // Converts the failing numeric id into its full resource name for the message; an id with no
    // name makes this throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partial binding: it either returns with all fields set or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
