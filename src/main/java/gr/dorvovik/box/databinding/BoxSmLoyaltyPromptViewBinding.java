/*
 * Binds the fourteen child views of the box_sm_loyalty_prompt_view layout to typed fields under a
 * FrameLayout root. Callers either inflate the layout through inflate, which hands the new root to
 * bind, or call bind on a root they inflated themselves. bind looks up each child by ID and builds
 * the binding only when all are found; otherwise it throws, naming the first missing ID. Once
 * built, the binding holds only references, and callers drive the views through its public fields
 * and getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke;
import gr.dorvovik.box.boxCode.customViews.SwitchView;

/**
 * The constructor is private, so instances come only from bind. Because bind rejects any missing
 * view, every public field is non-null in a built binding.
 */
public final class BoxSmLoyaltyPromptViewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a FrameLayout rather than a
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addSymbolImageView;

  @NonNull
  public final FrameLayout smLoyaltyAddSmCard;

  @NonNull
  public final CardView smLoyaltyAddSmCardButton;

  @NonNull
  public final CardViewWithStroke smLoyaltyContainer;

  @NonNull
  public final LinearLayout smLoyaltyLayoutWithTexts;

  @NonNull
  public final ImageView smLoyaltyLogo;

  @NonNull
  public final SwitchView smLoyaltySwitch;

  @NonNull
  public final TextView smLoyaltyText1;

  @NonNull
  public final TextView smLoyaltyText2;

  @NonNull
  public final TextView smLoyaltyText3;

  @NonNull
  public final TextView smLoyaltyText4;

  @NonNull
  public final FrameLayout smLoyaltyTextViewContainer;

  @NonNull
  public final ImageView smLoyaltyTextViewContainerBg;

  @NonNull
  public final TextView smLoyaltyTitle;

  /**
   * Stores the views exactly as bind found them and does no checks of its own. A new field must
   * therefore also be looked up and null-checked in bind.
   */
  private BoxSmLoyaltyPromptViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addSymbolImageView, @NonNull FrameLayout smLoyaltyAddSmCard,
      @NonNull CardView smLoyaltyAddSmCardButton, @NonNull CardViewWithStroke smLoyaltyContainer,
      @NonNull LinearLayout smLoyaltyLayoutWithTexts, @NonNull ImageView smLoyaltyLogo,
      @NonNull SwitchView smLoyaltySwitch, @NonNull TextView smLoyaltyText1,
      @NonNull TextView smLoyaltyText2, @NonNull TextView smLoyaltyText3,
      @NonNull TextView smLoyaltyText4, @NonNull FrameLayout smLoyaltyTextViewContainer,
      @NonNull ImageView smLoyaltyTextViewContainerBg, @NonNull TextView smLoyaltyTitle) {
    this.rootView = rootView;
    this.addSymbolImageView = addSymbolImageView;
    this.smLoyaltyAddSmCard = smLoyaltyAddSmCard;
    this.smLoyaltyAddSmCardButton = smLoyaltyAddSmCardButton;
    this.smLoyaltyContainer = smLoyaltyContainer;
    this.smLoyaltyLayoutWithTexts = smLoyaltyLayoutWithTexts;
    this.smLoyaltyLogo = smLoyaltyLogo;
    this.smLoyaltySwitch = smLoyaltySwitch;
    this.smLoyaltyText1 = smLoyaltyText1;
    this.smLoyaltyText2 = smLoyaltyText2;
    this.smLoyaltyText3 = smLoyaltyText3;
    this.smLoyaltyText4 = smLoyaltyText4;
    this.smLoyaltyTextViewContainer = smLoyaltyTextViewContainer;
    this.smLoyaltyTextViewContainerBg = smLoyaltyTextViewContainerBg;
    this.smLoyaltyTitle = smLoyaltyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxSmLoyaltyPromptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the parent still supplies layout params
    // for the root, and adding is left to the flag. When attachToParent is true, parent must not
    // be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.box_sm_loyalty_prompt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a child is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static BoxSmLoyaltyPromptViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When the block is left by break, it still holds the ID of the
    // view that was not found.
    int id;
    // Lookups run in this fixed order and stop at the first view not found. Only that view is
    // reported, and views later in the list are never checked. findChildViewById searches only
    // beneath the root, and it returns null for every ID if the root is not a ViewGroup.
    missingId: {
      id = R.id.add_symbol_imageView;
      ImageView addSymbolImageView = ViewBindings.findChildViewById(rootView, id);
      if (addSymbolImageView == null) {
        break missingId;
      }

      id = R.id.sm_loyalty_add_sm_card;
      FrameLayout smLoyaltyAddSmCard = ViewBindings.findChildViewById(rootView, id);
      if (smLoyaltyAddSmCard == null) {
        break missingId;
      }

      id = R.id.sm_loyalty_add_sm_card_button;
      CardView smLoyaltyAddSmCardButton = ViewBindings.findChildViewById(rootView, id);
      if (smLoyaltyAddSmCardButton == null) {
        break missingId;
      }

      id = R.id.sm_loyalty_container;
      CardViewWithStroke smLoyaltyContainer = ViewBindings.findChildViewById(rootView, id);
      if (smLoyaltyContainer == null) {
        break missingId;
      }

      id = R.id.sm_loyalty_layout_with_texts;
      LinearLayout smLoyaltyLayoutWithTexts = ViewBindings.findChildViewById(rootView, id);
      if (smLoyaltyLayoutWithTexts == null) {
        break missingId;
      }

      id = R.id.sm_loyalty_logo;
      ImageView smLoyaltyLogo = ViewBindings.findChildViewById(rootView, id);
      if (smLoyaltyLogo == null) {
        break missingId;
      }

      id = R.id.sm_loyalty_switch;
      SwitchView smLoyaltySwitch = ViewBindings.findChildViewById(rootView, id);
      if (smLoyaltySwitch == null) {
        break missingId;
      }

      id = R.id.sm_loyalty_text_1;
      TextView smLoyaltyText1 = ViewBindings.findChildViewById(rootView, id);
      if (smLoyaltyText1 == null) {
        break missingId;
      }

      id = R.id.sm_loyalty_text_2;
      TextView smLoyaltyText2 = ViewBindings.findChildViewById(rootView, id);
      if (smLoyaltyText2 == null) {
        break missingId;
      }

      id = R.id.sm_loyalty_text_3;
      TextView smLoyaltyText3 = ViewBindings.findChildViewById(rootView, id);
      if (smLoyaltyText3 == null) {
        break missingId;
      }

      id = R.id.sm_loyalty_text_4;
      TextView smLoyaltyText4 = ViewBindings.findChildViewById(rootView, id);
      if (smLoyaltyText4 == null) {
        break missingId;
      }

      id = R.id.sm_loyalty_text_view_container;
      FrameLayout smLoyaltyTextViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (smLoyaltyTextViewContainer == null) {
        break missingId;
      }

      id = R.id.sm_loyalty_text_view_container_bg;
      ImageView smLoyaltyTextViewContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (smLoyaltyTextViewContainerBg == null) {
        break missingId;
      }

      id = R.id.sm_loyalty_title;
      TextView smLoyaltyTitle = ViewBindings.findChildViewById(rootView, id);
      if (smLoyaltyTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. This can happen even
      // when every child ID was found, for example on a root from another layout that reuses these
      // IDs.
      return new BoxSmLoyaltyPromptViewBinding((FrameLayout) rootView, addSymbolImageView,
          smLoyaltyAddSmCard, smLoyaltyAddSmCardButton, smLoyaltyContainer,
          smLoyaltyLayoutWithTexts, smLoyaltyLogo, smLoyaltySwitch, smLoyaltyText1, smLoyaltyText2,
          smLoyaltyText3, smLoyaltyText4, smLoyaltyTextViewContainer, smLoyaltyTextViewContainerBg,
          smLoyaltyTitle);
    }
    // Reached only through a break. getResourceName turns the saved ID into a name of the form
    // package:id/entry. For example, if sm_loyalty_logo is absent, the message ends in
    // id/sm_loyalty_logo.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that wants to recover from a
    // mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
