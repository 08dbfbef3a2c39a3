/*
 * Wraps an inflated payment-bonus layout whose root is a LinearLayout and exposes twenty-one of
 * its descendant views as final public fields. Callers can call inflate, which builds the view
 * tree from the layout resource and hands its root to bind, or they can call bind directly on a
 * tree they already hold. bind looks up each required ID in a fixed order and passes the views to
 * the private constructor only when all of them are found. The first ID it cannot find ends the
 * lookup with a NullPointerException that names that ID. The field references are final, so one
 * binding stays tied to one view tree.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.CampaignsPointsView;
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;

public final class ViewPaymentAlphaBonusBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached through getRoot, which returns it typed as
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is a descendant that bind found under its layout ID; none is null once
   * a binding exists, because bind throws instead of building a binding with a gap.
   */
  @NonNull
  public final TextView andTextView;

  @NonNull
  public final CampaignsPointsView bonusBoxPointsView;

  @NonNull
  public final TextView bonusDescription;

  @NonNull
  public final GeneralVisualAssetView bonusImage;

  @NonNull
  public final GeneralVisualAssetView bonusPoints;

  @NonNull
  public final TextView bonusTitle;

  @NonNull
  public final GeneralVisualAssetView creditCardBonusExtraInfo;

  @NonNull
  public final GeneralVisualAssetView creditCardBonusLeftImage;

  @NonNull
  public final CampaignsPointsView creditCardBonusPoints;

  @NonNull
  public final GeneralVisualAssetView creditCardBonusRightBackground;

  @NonNull
  public final LinearLayout creditCardBonusRightContainer;

  @NonNull
  public final GeneralVisualAssetView creditCardBonusRightImage;

  @NonNull
  public final TextView creditCardDescription;

  @NonNull
  public final GeneralVisualAssetView creditCardImage;

  @NonNull
  public final CampaignsPointsView creditCardMultiplier;

  @NonNull
  public final CardView multiple;

  @NonNull
  public final TextView reminderBannerText;

  @NonNull
  public final CardView single;

  @NonNull
  public final ConstraintLayout singleCampaignLayout;

  @NonNull
  public final CardView singleWithExtraIcon;

  @NonNull
  public final TextView withTextView;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument; it only stores references, and the argument order must match the call at the end of
   * bind because many parameters share a type and a swap would still compile.
   */
  private ViewPaymentAlphaBonusBinding(@NonNull LinearLayout rootView, @NonNull TextView andTextView,
      @NonNull CampaignsPointsView bonusBoxPointsView, @NonNull TextView bonusDescription,
      @NonNull GeneralVisualAssetView bonusImage, @NonNull GeneralVisualAssetView bonusPoints,
      @NonNull TextView bonusTitle, @NonNull GeneralVisualAssetView creditCardBonusExtraInfo,
      @NonNull GeneralVisualAssetView creditCardBonusLeftImage,
      @NonNull CampaignsPointsView creditCardBonusPoints,
      @NonNull GeneralVisualAssetView creditCardBonusRightBackground,
      @NonNull LinearLayout creditCardBonusRightContainer,
      @NonNull GeneralVisualAssetView creditCardBonusRightImage,
      @NonNull TextView creditCardDescription, @NonNull GeneralVisualAssetView creditCardImage,
      @NonNull CampaignsPointsView creditCardMultiplier, @NonNull CardView multiple,
      @NonNull TextView reminderBannerText, @NonNull CardView single,
      @NonNull ConstraintLayout singleCampaignLayout, @NonNull CardView singleWithExtraIcon,
      @NonNull TextView withTextView) {
    this.rootView = rootView;
    this.andTextView = andTextView;
    this.bonusBoxPointsView = bonusBoxPointsView;
    this.bonusDescription = bonusDescription;
    this.bonusImage = bonusImage;
    this.bonusPoints = bonusPoints;
    this.bonusTitle = bonusTitle;
    this.creditCardBonusExtraInfo = creditCardBonusExtraInfo;
    this.creditCardBonusLeftImage = creditCardBonusLeftImage;
    this.creditCardBonusPoints = creditCardBonusPoints;
    this.creditCardBonusRightBackground = creditCardBonusRightBackground;
    this.creditCardBonusRightContainer = creditCardBonusRightContainer;
    this.creditCardBonusRightImage = creditCardBonusRightImage;
    this.creditCardDescription = creditCardDescription;
    this.creditCardImage = creditCardImage;
    this.creditCardMultiplier = creditCardMultiplier;
    this.multiple = multiple;
    this.reminderBannerText = reminderBannerText;
    this.single = single;
    this.singleCampaignLayout = singleCampaignLayout;
    this.singleWithExtraIcon = singleWithExtraIcon;
    this.withTextView = withTextView;
  }

  /**
   * Returns the exact root view passed to bind, so changes made through it apply to the live tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.view_payment_alpha_bonus and binds it; when attachToParent is true, parent
   * must not be null because addView is called on it directly.
   */
  @NonNull
  public static ViewPaymentAlphaBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // false here; attaching is done below with addView so that the inflater returns the new root
    // rather than the parent, and bind receives that root.
    View root = inflater.inflate(R.layout.view_payment_alpha_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing ID throws after the root has already been added to
    // the parent.
    return bind(root);
  }

  /**
   * Returns a binding only if all twenty-one IDs are found beneath rootView; rootView must be a
   * LinearLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ViewPaymentAlphaBonusBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block used as a single failure exit: any failed lookup breaks out to the error code
    // after the block, while the success path returns from inside it, so that code runs only on
    // failure.
    missingId: {
      id = R.id.and_textView;
      // The typed local means a view found under this ID must be a TextView; any other view class
      // throws ClassCastException here rather than the missing-ID error.
      TextView andTextView = ViewBindings.findChildViewById(rootView, id);
      if (andTextView == null) {
        break missingId;
      }

      id = R.id.bonus_boxPointsView;
      CampaignsPointsView bonusBoxPointsView = ViewBindings.findChildViewById(rootView, id);
      if (bonusBoxPointsView == null) {
        break missingId;
      }

      id = R.id.bonus_description;
      TextView bonusDescription = ViewBindings.findChildViewById(rootView, id);
      if (bonusDescription == null) {
        break missingId;
      }

      id = R.id.bonus_image;
      GeneralVisualAssetView bonusImage = ViewBindings.findChildViewById(rootView, id);
      if (bonusImage == null) {
        break missingId;
      }

      id = R.id.bonus_points;
      GeneralVisualAssetView bonusPoints = ViewBindings.findChildViewById(rootView, id);
      if (bonusPoints == null) {
        break missingId;
      }

      id = R.id.bonus_title;
      TextView bonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusTitle == null) {
        break missingId;
      }

      id = R.id.credit_card_bonus_extra_info;
      GeneralVisualAssetView creditCardBonusExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (creditCardBonusExtraInfo == null) {
        break missingId;
      }

      id = R.id.credit_card_bonus_left_image;
      GeneralVisualAssetView creditCardBonusLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (creditCardBonusLeftImage == null) {
        break missingId;
      }

      id = R.id.credit_card_bonus_points;
      CampaignsPointsView creditCardBonusPoints = ViewBindings.findChildViewById(rootView, id);
      if (creditCardBonusPoints == null) {
        break missingId;
      }

      id = R.id.credit_card_bonus_right_background;
      GeneralVisualAssetView creditCardBonusRightBackground = ViewBindings.findChildViewById(rootView, id);
      if (creditCardBonusRightBackground == null) {
        break missingId;
      }

      id = R.id.credit_card_bonus_right_container;
      LinearLayout creditCardBonusRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditCardBonusRightContainer == null) {
        break missingId;
      }

      id = R.id.credit_card_bonus_right_image;
      GeneralVisualAssetView creditCardBonusRightImage = ViewBindings.findChildViewById(rootView, id);
      if (creditCardBonusRightImage == null) {
        break missingId;
      }

      id = R.id.credit_card_description;
      TextView creditCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (creditCardDescription == null) {
        break missingId;
      }

      id = R.id.credit_card_image;
      GeneralVisualAssetView creditCardImage = ViewBindings.findChildViewById(rootView, id);
      if (creditCardImage == null) {
        break missingId;
      }

      id = R.id.credit_card_multiplier;
      CampaignsPointsView creditCardMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (creditCardMultiplier == null) {
        break missingId;
      }

      // multiple, single and singleWithExtraIcon are all CardViews, and like every other ID here
      // each one is required, so a layout that lacks any of them cannot be bound.
      id = R.id.multiple;
      CardView multiple = ViewBindings.findChildViewById(rootView, id);
      if (multiple == null) {
        break missingId;
      }

      id = R.id.reminderBannerText;
      TextView reminderBannerText = ViewBindings.findChildViewById(rootView, id);
      if (reminderBannerText == null) {
        break missingId;
      }

      id = R.id.single;
      CardView single = ViewBindings.findChildViewById(rootView, id);
      if (single == null) {
        break missingId;
      }

      id = R.id.singleCampaignLayout;
      ConstraintLayout singleCampaignLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleCampaignLayout == null) {
        break missingId;
      }

      id = R.id.singleWithExtraIcon;
      CardView singleWithExtraIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleWithExtraIcon == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means no earlier check broke out.
      id = R.id.with_textView;
      TextView withTextView = ViewBindings.findChildViewById(rootView, id);
      if (withTextView == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a root of the wrong type shows up
      // as a ClassCastException only when all child IDs were found.
      return new ViewPaymentAlphaBonusBinding((LinearLayout) rootView, andTextView,
          bonusBoxPointsView, bonusDescription, bonusImage, bonusPoints, bonusTitle,
          creditCardBonusExtraInfo, creditCardBonusLeftImage, creditCardBonusPoints,
          creditCardBonusRightBackground, creditCardBonusRightContainer, creditCardBonusRightImage,
          creditCardDescription, creditCardImage, creditCardMultiplier, multiple, reminderBannerText,
          single, singleCampaignLayout, singleWithExtraIcon, withTextView);
    }
    // Turns the saved int ID into its full resource name in package:type/entry form, for example
    // ending in id/with_textView when that was the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return contract; only the first missing ID in lookup order
    // is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
