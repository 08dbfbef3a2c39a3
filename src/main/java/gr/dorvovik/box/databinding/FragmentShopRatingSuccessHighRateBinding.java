/*
 * Binds the children of the high-rating success screen layout to typed fields, so callers reach
 * them without repeated lookups. inflate builds the view tree from the layout resource and hands
 * its root to bind. bind looks up every required child under that root, stops at the first absent
 * one and throws with its resource name, or else passes all found views to the private
 * constructor. An instance only holds these references, and getRoot returns the same top
 * ConstraintLayout that the public root field holds.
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
import gr.dorvovik.box.boxCode.customViews.button.SecondaryActionButtonView;

public final class FragmentShopRatingSuccessHighRateBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as the public root field, because bind casts the
   * one rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final RatingBar highRateRatingBar;

  @NonNull
  public final SecondaryActionButtonView later;

  @NonNull
  public final BoxLoyaltyPointsView pointsSuccessHighRate;

  @NonNull
  public final TextView ratingPromptSuccessHighRateThanks;

  @NonNull
  public final TextView ratingPromptSuccessHighRateTitle1;

  @NonNull
  public final TextView ratingPromptSuccessHighRateTitle2;

  @NonNull
  public final TextView ratingShareText;

  @NonNull
  public final LinearLayout ratingTitleSuccessHighRatePoints;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null and
   * each final field is set exactly once.
   */
  private FragmentShopRatingSuccessHighRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull RatingBar highRateRatingBar,
      @NonNull SecondaryActionButtonView later, @NonNull BoxLoyaltyPointsView pointsSuccessHighRate,
      @NonNull TextView ratingPromptSuccessHighRateThanks,
      @NonNull TextView ratingPromptSuccessHighRateTitle1,
      @NonNull TextView ratingPromptSuccessHighRateTitle2, @NonNull TextView ratingShareText,
      @NonNull LinearLayout ratingTitleSuccessHighRatePoints, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.highRateRatingBar = highRateRatingBar;
    this.later = later;
    this.pointsSuccessHighRate = pointsSuccessHighRate;
    this.ratingPromptSuccessHighRateThanks = ratingPromptSuccessHighRateThanks;
    this.ratingPromptSuccessHighRateTitle1 = ratingPromptSuccessHighRateTitle1;
    this.ratingPromptSuccessHighRateTitle2 = ratingPromptSuccessHighRateTitle2;
    this.ratingShareText = ratingShareText;
    this.ratingTitleSuccessHighRatePoints = ratingTitleSuccessHighRatePoints;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopRatingSuccessHighRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind needs; a given parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_shop_rating_success_high_rate, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopRatingSuccessHighRateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each break leaves the block with id still holding the last ID tried, skipping the return and
    // reaching the error path. Lookups run in field-name order, so if both later and
    // ratingShareText are missing, the exception names later.
    missingId: {
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.highRateRatingBar;
      RatingBar highRateRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (highRateRatingBar == null) {
        break missingId;
      }

      id = R.id.later;
      SecondaryActionButtonView later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.pointsSuccessHighRate;
      BoxLoyaltyPointsView pointsSuccessHighRate = ViewBindings.findChildViewById(rootView, id);
      if (pointsSuccessHighRate == null) {
        break missingId;
      }

      id = R.id.ratingPromptSuccessHighRateThanks;
      TextView ratingPromptSuccessHighRateThanks = ViewBindings.findChildViewById(rootView, id);
      if (ratingPromptSuccessHighRateThanks == null) {
        break missingId;
      }

      id = R.id.ratingPromptSuccessHighRateTitle1;
      TextView ratingPromptSuccessHighRateTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingPromptSuccessHighRateTitle1 == null) {
        break missingId;
      }

      id = R.id.ratingPromptSuccessHighRateTitle2;
      TextView ratingPromptSuccessHighRateTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingPromptSuccessHighRateTitle2 == null) {
        break missingId;
      }

      id = R.id.ratingShareText;
      TextView ratingShareText = ViewBindings.findChildViewById(rootView, id);
      if (ratingShareText == null) {
        break missingId;
      }

      id = R.id.ratingTitleSuccessHighRatePoints;
      LinearLayout ratingTitleSuccessHighRatePoints = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitleSuccessHighRatePoints == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout; because it comes
      // after every lookup, a missing child is reported first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new FragmentShopRatingSuccessHighRateBinding((ConstraintLayout) rootView,
          buttonContainer, highRateRatingBar, later, pointsSuccessHighRate,
          ratingPromptSuccessHighRateThanks, ratingPromptSuccessHighRateTitle1,
          ratingPromptSuccessHighRateTitle2, ratingShareText, ratingTitleSuccessHighRatePoints,
          root);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
