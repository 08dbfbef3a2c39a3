/*
 * Binds the box_tip_donation_input_view layout to typed fields under a LinearLayout root. The
 * fields cover four BoxTipDonationItemView price items, a BoxCustomAmountElementInputView, a
 * LockableHorizontalScrollView, and the surrounding layouts, arrow and texts. inflate creates the
 * root and passes it to bind. bind resolves twelve child IDs in a fixed order and either returns a
 * binding holding all of them or throws, naming the first missing one. The root itself is exposed
 * twice, through getRoot and through tipDonationRoot.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxCustomAmountElementInputView;
import gr.dorvovik.box.boxCode.customViews.BoxTipDonationItemView;
import gr.dorvovik.box.boxCode.customViews.LockableHorizontalScrollView;

public final class BoxTipDonationInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoxCustomAmountElementInputView customAmountElement;

  @NonNull
  public final BoxTipDonationItemView priceLabel0Euros;

  @NonNull
  public final BoxTipDonationItemView priceLabel1Euro;

  @NonNull
  public final BoxTipDonationItemView priceLabel2Euros;

  @NonNull
  public final BoxTipDonationItemView priceLabel75cents;

  @NonNull
  public final ImageView tipDonationArrow;

  @NonNull
  public final LinearLayout tipDonationClickableArea;

  @NonNull
  public final LinearLayout tipDonationExpandableContainer;

  @NonNull
  public final LockableHorizontalScrollView tipDonationHorizontalScrollView;

  @NonNull
  public final TextView tipDonationPriceDescription;

  @NonNull
  public final LinearLayout tipDonationPricesLayout;

  /**
   * The same object that getRoot returns; bind fills it by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final LinearLayout tipDonationRoot;

  @NonNull
  public final TextView tipDonationTitle;

  /**
   * Private and unchecked. It relies on bind having found every view, so any added field needs a
   * matching lookup there.
   */
  private BoxTipDonationInputViewBinding(@NonNull LinearLayout rootView,
      @NonNull BoxCustomAmountElementInputView customAmountElement,
      @NonNull BoxTipDonationItemView priceLabel0Euros,
      @NonNull BoxTipDonationItemView priceLabel1Euro,
      @NonNull BoxTipDonationItemView priceLabel2Euros,
      @NonNull BoxTipDonationItemView priceLabel75cents, @NonNull ImageView tipDonationArrow,
      @NonNull LinearLayout tipDonationClickableArea,
      @NonNull LinearLayout tipDonationExpandableContainer,
      @NonNull LockableHorizontalScrollView tipDonationHorizontalScrollView,
      @NonNull TextView tipDonationPriceDescription,
      @NonNull LinearLayout tipDonationPricesLayout, @NonNull LinearLayout tipDonationRoot,
      @NonNull TextView tipDonationTitle) {
    this.rootView = rootView;
    this.customAmountElement = customAmountElement;
    this.priceLabel0Euros = priceLabel0Euros;
    this.priceLabel1Euro = priceLabel1Euro;
    this.priceLabel2Euros = priceLabel2Euros;
    this.priceLabel75cents = priceLabel75cents;
    this.tipDonationArrow = tipDonationArrow;
    this.tipDonationClickableArea = tipDonationClickableArea;
    this.tipDonationExpandableContainer = tipDonationExpandableContainer;
    this.tipDonationHorizontalScrollView = tipDonationHorizontalScrollView;
    this.tipDonationPriceDescription = tipDonationPriceDescription;
    this.tipDonationPricesLayout = tipDonationPricesLayout;
    this.tipDonationRoot = tipDonationRoot;
    this.tipDonationTitle = tipDonationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxTipDonationInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the root is attached only through the flag below.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.box_tip_donation_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws while the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static BoxTipDonationInputViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds exactly the ID that failed.
    // Lookups stop there, and later IDs are neither checked nor reported.
    missingId: {
      id = R.id.customAmountElement;
      BoxCustomAmountElementInputView customAmountElement = ViewBindings.findChildViewById(rootView, id);
      if (customAmountElement == null) {
        break missingId;
      }

      id = R.id.priceLabel0Euros;
      BoxTipDonationItemView priceLabel0Euros = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel0Euros == null) {
        break missingId;
      }

      id = R.id.priceLabel1Euro;
      BoxTipDonationItemView priceLabel1Euro = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel1Euro == null) {
        break missingId;
      }

      id = R.id.priceLabel2Euros;
      BoxTipDonationItemView priceLabel2Euros = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel2Euros == null) {
        break missingId;
      }

      id = R.id.priceLabel75cents;
      BoxTipDonationItemView priceLabel75cents = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel75cents == null) {
        break missingId;
      }

      id = R.id.tip_donation_arrow;
      ImageView tipDonationArrow = ViewBindings.findChildViewById(rootView, id);
      if (tipDonationArrow == null) {
        break missingId;
      }

      id = R.id.tip_donation_clickable_area;
      LinearLayout tipDonationClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (tipDonationClickableArea == null) {
        break missingId;
      }

      id = R.id.tip_donation_expandable_container;
      LinearLayout tipDonationExpandableContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipDonationExpandableContainer == null) {
        break missingId;
      }

      id = R.id.tip_donation_horizontalScrollView;
      LockableHorizontalScrollView tipDonationHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tipDonationHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.tip_donation_priceDescription;
      TextView tipDonationPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tipDonationPriceDescription == null) {
        break missingId;
      }

      id = R.id.tip_donation_prices_layout;
      LinearLayout tipDonationPricesLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipDonationPricesLayout == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root is cast here instead of
      // looked up. The cast needs no null check, but it throws ClassCastException when the root is
      // not a LinearLayout.
      LinearLayout tipDonationRoot = (LinearLayout) rootView;

      // Looked up last, so a missing title is reported only when all eleven earlier children were
      // found.
      id = R.id.tip_donation_title;
      TextView tipDonationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipDonationTitle == null) {
        break missingId;
      }

      // rootView is passed both as the root and as tipDonationRoot, so the two fields reference
      // one view.
      return new BoxTipDonationInputViewBinding((LinearLayout) rootView, customAmountElement,
          priceLabel0Euros, priceLabel1Euro, priceLabel2Euros, priceLabel75cents, tipDonationArrow,
          tipDonationClickableArea, tipDonationExpandableContainer, tipDonationHorizontalScrollView,
          tipDonationPriceDescription, tipDonationPricesLayout, tipDonationRoot, tipDonationTitle);
    }
    // getResourceName gives a name of the form package:id/entry. For example, if priceLabel75cents
    // is absent but the four IDs before it are found, the message ends in id/priceLabel75cents.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
