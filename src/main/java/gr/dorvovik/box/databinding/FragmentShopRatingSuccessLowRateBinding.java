/*
 * Binds the children of the low-rating success screen layout to typed fields. inflate builds the
 * tree and passes its root to bind. bind looks each child up in field-name order, breaks out at
 * the first one that is absent and throws with that ID's resource name, or else builds the
 * instance. getRoot and the root field both return the layout's top ConstraintLayout.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxLoyaltyPointsView;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;

public final class FragmentShopRatingSuccessLowRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View emptyViewLowRate;

  @NonNull
  public final RatingBar lowRateRatingBar;

  @NonNull
  public final BoxLoyaltyPointsView pointsSuccess;

  @NonNull
  public final TextView ratingPromptSuccessThanks;

  @NonNull
  public final TextView ratingPromptSuccessTitle1;

  @NonNull
  public final TextView ratingPromptSuccessTitle2;

  @NonNull
  public final LinearLayout ratingTitleSuccessPoints;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ButtonMainView submitRatingSuccess;

  /**
   * Called only from bind once every view is found, so the fields are final, non-null references
   * to views in the inflated tree.
   */
  private FragmentShopRatingSuccessLowRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emptyViewLowRate, @NonNull RatingBar lowRateRatingBar,
      @NonNull BoxLoyaltyPointsView pointsSuccess, @NonNull TextView ratingPromptSuccessThanks,
      @NonNull TextView ratingPromptSuccessTitle1, @NonNull TextView ratingPromptSuccessTitle2,
      @NonNull LinearLayout ratingTitleSuccessPoints, @NonNull ConstraintLayout root,
      @NonNull ButtonMainView submitRatingSuccess) {
    this.rootView = rootView;
    this.emptyViewLowRate = emptyViewLowRate;
    this.lowRateRatingBar = lowRateRatingBar;
    this.pointsSuccess = pointsSuccess;
    this.ratingPromptSuccessThanks = ratingPromptSuccessThanks;
    this.ratingPromptSuccessTitle1 = ratingPromptSuccessTitle1;
    this.ratingPromptSuccessTitle2 = ratingPromptSuccessTitle2;
    this.ratingTitleSuccessPoints = ratingTitleSuccessPoints;
    this.root = root;
    this.submitRatingSuccess = submitRatingSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopRatingSuccessLowRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself for bind, while a non-null
    // parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.fragment_shop_rating_success_low_rate, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopRatingSuccessLowRateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so after any break it names the missing view. For example, if
    // pointsSuccess is absent, the lookups of the later views never run and the message names
    // pointsSuccess.
    missingId: {
      id = R.id.emptyViewLowRate;
      View emptyViewLowRate = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLowRate == null) {
        break missingId;
      }

      id = R.id.lowRateRatingBar;
      RatingBar lowRateRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (lowRateRatingBar == null) {
        break missingId;
      }

      id = R.id.pointsSuccess;
      BoxLoyaltyPointsView pointsSuccess = ViewBindings.findChildViewById(rootView, id);
      if (pointsSuccess == null) {
        break missingId;
      }

      id = R.id.ratingPromptSuccessThanks;
      TextView ratingPromptSuccessThanks = ViewBindings.findChildViewById(rootView, id);
      if (ratingPromptSuccessThanks == null) {
        break missingId;
      }

      id = R.id.ratingPromptSuccessTitle1;
      TextView ratingPromptSuccessTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingPromptSuccessTitle1 == null) {
        break missingId;
      }

      id = R.id.ratingPromptSuccessTitle2;
      TextView ratingPromptSuccessTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingPromptSuccessTitle2 == null) {
        break missingId;
      }

      id = R.id.ratingTitleSuccessPoints;
      LinearLayout ratingTitleSuccessPoints = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitleSuccessPoints == null) {
        break missingId;
      }

      // This cast runs before the submitRatingSuccess lookup, so a root of the wrong type raises
      // ClassCastException even if that button is also absent.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.submitRatingSuccess;
      ButtonMainView submitRatingSuccess = ViewBindings.findChildViewById(rootView, id);
      if (submitRatingSuccess == null) {
        break missingId;
      }

      return new FragmentShopRatingSuccessLowRateBinding((ConstraintLayout) rootView,
          emptyViewLowRate, lowRateRatingBar, pointsSuccess, ratingPromptSuccessThanks,
          ratingPromptSuccessTitle1, ratingPromptSuccessTitle2, ratingTitleSuccessPoints, root,
          submitRatingSuccess);
    }
    // Resolves the failing ID to its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
