/*
 * Holds references to the seventeen required child views of a bank loyalty prompt layout whose
 * root is a FrameLayout. inflate builds R.layout.box_bank_loyalty_prompt_view and passes its root
 * to bind; bind can also wrap a view that was inflated elsewhere. bind looks up each id in a fixed
 * order and throws at the first one that is missing, so an instance exists only when every field
 * refers to a found view. Two fields have the app's own view types, CardViewWithStroke and
 * SwitchView, and bind checks them the same way as the platform views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke;
import gr.dorvovik.box.boxCode.customViews.SwitchView;

public final class BoxBankLoyaltyPromptViewBinding implements ViewBinding {
  /**
   * Returned through getRoot; it is a FrameLayout because bind casts the root to that type, so a
   * layout with another root type fails to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bankLoyaltyActiveContainer;

  @NonNull
  public final LinearLayout bankLoyaltyAuthenticatedContainer;

  @NonNull
  public final TextView bankLoyaltyAuthenticatedDescription;

  @NonNull
  public final ImageView bankLoyaltyBackgroundView;

  @NonNull
  public final ImageView bankLoyaltyBankLogo;

  /**
   * Its declared type is CardViewWithStroke, so the view with this id must be of that class; a
   * different view class fails the cast in bind.
   */
  @NonNull
  public final CardViewWithStroke bankLoyaltyContainer;

  @NonNull
  public final TextView bankLoyaltyDescription;

  @NonNull
  public final TextView bankLoyaltyEuroAmount;

  @NonNull
  public final TextView bankLoyaltyPointsDescription;

  @NonNull
  public final TextView bankLoyaltyPointsDescriptionSub;

  @NonNull
  public final ImageView bankLoyaltyPointsImage;

  @NonNull
  public final ImageView bankLoyaltyPointsImage2;

  @NonNull
  public final ImageView bankLoyaltySmallLogo;

  @NonNull
  public final FrameLayout bankLoyaltySmallLogoContainer;

  /**
   * Declared as SwitchView, so the view with this id must be of that class for bind to succeed.
   */
  @NonNull
  public final SwitchView bankLoyaltySwitch;

  @NonNull
  public final TextView bankLoyaltyUserPoints;

  @NonNull
  public final LinearLayout bankLoyaltyUserPointsContainer;

  /**
   * Private so that only bind creates instances, after it has checked each of the seventeen views.
   * The constructor stores the arguments in the same order as the field declarations.
   */
  private BoxBankLoyaltyPromptViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bankLoyaltyActiveContainer,
      @NonNull LinearLayout bankLoyaltyAuthenticatedContainer,
      @NonNull TextView bankLoyaltyAuthenticatedDescription,
      @NonNull ImageView bankLoyaltyBackgroundView, @NonNull ImageView bankLoyaltyBankLogo,
      @NonNull CardViewWithStroke bankLoyaltyContainer, @NonNull TextView bankLoyaltyDescription,
      @NonNull TextView bankLoyaltyEuroAmount, @NonNull TextView bankLoyaltyPointsDescription,
      @NonNull TextView bankLoyaltyPointsDescriptionSub, @NonNull ImageView bankLoyaltyPointsImage,
      @NonNull ImageView bankLoyaltyPointsImage2, @NonNull ImageView bankLoyaltySmallLogo,
      @NonNull FrameLayout bankLoyaltySmallLogoContainer, @NonNull SwitchView bankLoyaltySwitch,
      @NonNull TextView bankLoyaltyUserPoints,
      @NonNull LinearLayout bankLoyaltyUserPointsContainer) {
    this.rootView = rootView;
    this.bankLoyaltyActiveContainer = bankLoyaltyActiveContainer;
    this.bankLoyaltyAuthenticatedContainer = bankLoyaltyAuthenticatedContainer;
    this.bankLoyaltyAuthenticatedDescription = bankLoyaltyAuthenticatedDescription;
    this.bankLoyaltyBackgroundView = bankLoyaltyBackgroundView;
    this.bankLoyaltyBankLogo = bankLoyaltyBankLogo;
    this.bankLoyaltyContainer = bankLoyaltyContainer;
    this.bankLoyaltyDescription = bankLoyaltyDescription;
    this.bankLoyaltyEuroAmount = bankLoyaltyEuroAmount;
    this.bankLoyaltyPointsDescription = bankLoyaltyPointsDescription;
    this.bankLoyaltyPointsDescriptionSub = bankLoyaltyPointsDescriptionSub;
    this.bankLoyaltyPointsImage = bankLoyaltyPointsImage;
    this.bankLoyaltyPointsImage2 = bankLoyaltyPointsImage2;
    this.bankLoyaltySmallLogo = bankLoyaltySmallLogo;
    this.bankLoyaltySmallLogoContainer = bankLoyaltySmallLogoContainer;
    this.bankLoyaltySwitch = bankLoyaltySwitch;
    this.bankLoyaltyUserPoints = bankLoyaltyUserPoints;
    this.bankLoyaltyUserPointsContainer = bankLoyaltyUserPointsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxBankLoyaltyPromptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false, so it returns this layout's root rather than
    // parent. Passing parent still lets the root take its layout parameters from it.
    View root = inflater.inflate(R.layout.box_bank_loyalty_prompt_view, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflation; a null parent with attachToParent true makes this
      // call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child id below rootView and fails fast on the first missing one. The order of
   * lookups decides which id is reported when several are absent.
   */
  @NonNull
  public static BoxBankLoyaltyPromptViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so after a break the code below can name the view
    // that was not found.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the remaining lookups and the
    // return. Falling through to its end means all seventeen views were found.
    missingId: {
      id = R.id.bank_loyalty_active_container;
      LinearLayout bankLoyaltyActiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankLoyaltyActiveContainer == null) {
        break missingId;
      }

      id = R.id.bank_loyalty_authenticated_container;
      LinearLayout bankLoyaltyAuthenticatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankLoyaltyAuthenticatedContainer == null) {
        break missingId;
      }

      id = R.id.bank_loyalty_authenticated_description;
      TextView bankLoyaltyAuthenticatedDescription = ViewBindings.findChildViewById(rootView, id);
      if (bankLoyaltyAuthenticatedDescription == null) {
        break missingId;
      }

      id = R.id.bank_loyalty_background_view;
      ImageView bankLoyaltyBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bankLoyaltyBackgroundView == null) {
        break missingId;
      }

      id = R.id.bank_loyalty_bank_logo;
      ImageView bankLoyaltyBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (bankLoyaltyBankLogo == null) {
        break missingId;
      }

      // The lookup result is cast to CardViewWithStroke at this assignment, so a view that has
      // this id but a different type throws ClassCastException rather than reaching the missing-id
      // path.
      id = R.id.bank_loyalty_container;
      CardViewWithStroke bankLoyaltyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankLoyaltyContainer == null) {
        break missingId;
      }

      id = R.id.bank_loyalty_description;
      TextView bankLoyaltyDescription = ViewBindings.findChildViewById(rootView, id);
      if (bankLoyaltyDescription == null) {
        break missingId;
      }

      id = R.id.bank_loyalty_euro_amount;
      TextView bankLoyaltyEuroAmount = ViewBindings.findChildViewById(rootView, id);
      if (bankLoyaltyEuroAmount == null) {
        break missingId;
      }

      id = R.id.bank_loyalty_points_description;
      TextView bankLoyaltyPointsDescription = ViewBindings.findChildViewById(rootView, id);
      if (bankLoyaltyPointsDescription == null) {
        break missingId;
      }

      id = R.id.bank_loyalty_points_description_sub;
      TextView bankLoyaltyPointsDescriptionSub = ViewBindings.findChildViewById(rootView, id);
      if (bankLoyaltyPointsDescriptionSub == null) {
        break missingId;
      }

      id = R.id.bank_loyalty_points_image;
      ImageView bankLoyaltyPointsImage = ViewBindings.findChildViewById(rootView, id);
      if (bankLoyaltyPointsImage == null) {
        break missingId;
      }

      // This id ends in _2, which maps to the field bankLoyaltyPointsImage2.
      id = R.id.bank_loyalty_points_image_2;
      ImageView bankLoyaltyPointsImage2 = ViewBindings.findChildViewById(rootView, id);
      if (bankLoyaltyPointsImage2 == null) {
        break missingId;
      }

      id = R.id.bank_loyalty_small_logo;
      ImageView bankLoyaltySmallLogo = ViewBindings.findChildViewById(rootView, id);
      if (bankLoyaltySmallLogo == null) {
        break missingId;
      }

      id = R.id.bank_loyalty_small_logo_container;
      FrameLayout bankLoyaltySmallLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankLoyaltySmallLogoContainer == null) {
        break missingId;
      }

      id = R.id.bank_loyalty_switch;
      SwitchView bankLoyaltySwitch = ViewBindings.findChildViewById(rootView, id);
      if (bankLoyaltySwitch == null) {
        break missingId;
      }

      id = R.id.bank_loyalty_user_points;
      TextView bankLoyaltyUserPoints = ViewBindings.findChildViewById(rootView, id);
      if (bankLoyaltyUserPoints == null) {
        break missingId;
      }

      id = R.id.bank_loyalty_user_points_container;
      LinearLayout bankLoyaltyUserPointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankLoyaltyUserPointsContainer == null) {
        break missingId;
      }

      // All lookups succeeded at this point, so every argument is non-null; the cast requires the
      // root to be a FrameLayout.
      return new BoxBankLoyaltyPromptViewBinding((FrameLayout) rootView,
          bankLoyaltyActiveContainer, bankLoyaltyAuthenticatedContainer,
          bankLoyaltyAuthenticatedDescription, bankLoyaltyBackgroundView, bankLoyaltyBankLogo,
          bankLoyaltyContainer, bankLoyaltyDescription, bankLoyaltyEuroAmount,
          bankLoyaltyPointsDescription, bankLoyaltyPointsDescriptionSub, bankLoyaltyPointsImage,
          bankLoyaltyPointsImage2, bankLoyaltySmallLogo, bankLoyaltySmallLogoContainer,
          bankLoyaltySwitch, bankLoyaltyUserPoints, bankLoyaltyUserPointsContainer);
    }
    // Converts the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with that name. For
    // example, if bank_loyalty_switch is the first missing id, its full resource name is what
    // appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
