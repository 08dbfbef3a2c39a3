/*
 * Holds typed references to twenty views of an empty-state product list layout: sixteen
 * ShimmerCardView instances and four ConstraintLayout instances. Only bind is offered, so the
 * caller must already hold the inflated tree and pass in its root, which must be a LinearLayout.
 * bind checks each id in field order and either builds the object from all twenty views or throws
 * on the first absent one. The object keeps only references, and getRoot returns the LinearLayout
 * the views were found under.
 */
package gr.dorvovik.box.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ShimmerCardView;

public final class EmptyStateProductListBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; all child lookups search below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerCardView card1;

  @NonNull
  public final ShimmerCardView card2;

  @NonNull
  public final ShimmerCardView card3;

  @NonNull
  public final ShimmerCardView card4;

  @NonNull
  public final ShimmerCardView card5;

  /**
   * Typed as ShimmerCardView, unlike constraintLayout2 to constraintLayout5, so the view with this
   * id must be a ShimmerCardView for bind to succeed.
   */
  @NonNull
  public final ShimmerCardView constraintLayout1;

  /**
   * This field and the next three are ConstraintLayout, so the views with these ids must be
   * ConstraintLayout instances.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ShimmerCardView field1;

  @NonNull
  public final ShimmerCardView field2;

  @NonNull
  public final ShimmerCardView field3;

  @NonNull
  public final ShimmerCardView field4;

  @NonNull
  public final ShimmerCardView field5;

  @NonNull
  public final ShimmerCardView firstCardViewAbove;

  @NonNull
  public final ShimmerCardView shimmerCardView2;

  @NonNull
  public final ShimmerCardView shimmerCardView3;

  @NonNull
  public final ShimmerCardView shimmerCardView4;

  @NonNull
  public final ShimmerCardView shimmerCardView5;

  /**
   * Private, so instances come only from bind, after every one of the twenty views has been found.
   * Each argument is stored unchanged in its final field.
   */
  private EmptyStateProductListBinding(@NonNull LinearLayout rootView, @NonNull ShimmerCardView card1,
      @NonNull ShimmerCardView card2, @NonNull ShimmerCardView card3,
      @NonNull ShimmerCardView card4, @NonNull ShimmerCardView card5,
      @NonNull ShimmerCardView constraintLayout1, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ShimmerCardView field1,
      @NonNull ShimmerCardView field2, @NonNull ShimmerCardView field3,
      @NonNull ShimmerCardView field4, @NonNull ShimmerCardView field5,
      @NonNull ShimmerCardView firstCardViewAbove, @NonNull ShimmerCardView shimmerCardView2,
      @NonNull ShimmerCardView shimmerCardView3, @NonNull ShimmerCardView shimmerCardView4,
      @NonNull ShimmerCardView shimmerCardView5) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.card5 = card5;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.field1 = field1;
    this.field2 = field2;
    this.field3 = field3;
    this.field4 = field4;
    this.field5 = field5;
    this.firstCardViewAbove = firstCardViewAbove;
    this.shimmerCardView2 = shimmerCardView2;
    this.shimmerCardView3 = shimmerCardView3;
    this.shimmerCardView4 = shimmerCardView4;
    this.shimmerCardView5 = shimmerCardView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each findChildViewById call searches rootView's descendants for the id and returns null when
   * nothing matches, so a view missing from the layout is caught here, not at first use. The
   * lookup order matches the field order, so the first absent view in that order decides the
   * error.
   */
  @NonNull
  public static EmptyStateProductListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if card1 to card4 are found but card5 is not, id holds R.id.card5 when the break
    // happens, the fifteen later lookups are skipped, and the thrown message names card5 only.
    missingId: {
      id = R.id.card1;
      ShimmerCardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      ShimmerCardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      ShimmerCardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card4;
      ShimmerCardView card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.card5;
      ShimmerCardView card5 = ViewBindings.findChildViewById(rootView, id);
      if (card5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout1;
      // The cast to the declared type happens at this assignment, because findChildViewById is
      // generic: a view with this id but another class throws ClassCastException, not a null check
      // failure.
      ShimmerCardView constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.field1;
      ShimmerCardView field1 = ViewBindings.findChildViewById(rootView, id);
      if (field1 == null) {
        break missingId;
      }

      id = R.id.field2;
      ShimmerCardView field2 = ViewBindings.findChildViewById(rootView, id);
      if (field2 == null) {
        break missingId;
      }

      id = R.id.field3;
      ShimmerCardView field3 = ViewBindings.findChildViewById(rootView, id);
      if (field3 == null) {
        break missingId;
      }

      id = R.id.field4;
      ShimmerCardView field4 = ViewBindings.findChildViewById(rootView, id);
      if (field4 == null) {
        break missingId;
      }

      id = R.id.field5;
      ShimmerCardView field5 = ViewBindings.findChildViewById(rootView, id);
      if (field5 == null) {
        break missingId;
      }

      id = R.id.firstCardViewAbove;
      ShimmerCardView firstCardViewAbove = ViewBindings.findChildViewById(rootView, id);
      if (firstCardViewAbove == null) {
        break missingId;
      }

      id = R.id.shimmerCardView2;
      ShimmerCardView shimmerCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCardView2 == null) {
        break missingId;
      }

      id = R.id.shimmerCardView3;
      ShimmerCardView shimmerCardView3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCardView3 == null) {
        break missingId;
      }

      id = R.id.shimmerCardView4;
      ShimmerCardView shimmerCardView4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCardView4 == null) {
        break missingId;
      }

      id = R.id.shimmerCardView5;
      ShimmerCardView shimmerCardView5 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCardView5 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups gave non-null views. The cast of rootView throws
      // ClassCastException if the root is not a LinearLayout.
      return new EmptyStateProductListBinding((LinearLayout) rootView, card1, card2, card3, card4,
          card5, constraintLayout1, constraintLayout2, constraintLayout3, constraintLayout4,
          constraintLayout5, field1, field2, field3, field4, field5, firstCardViewAbove,
          shimmerCardView2, shimmerCardView3, shimmerCardView4, shimmerCardView5);
    }
    // Reached only through a break, with id set to the first absent view; getResourceName maps it
    // to a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as NullPointerException at bind time, naming the absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
