/*
 * Binds a dialog layout whose root is a FrameLayout holding a stroked card background, a centred
 * image, a close button and description text. It also holds a points row with amount, points,
 * euro-discount and equals-sign text, plus a single-campaign row. bind looks up fourteen children
 * by id in a fixed order and also exposes the root itself as parentLayout without a lookup. Two
 * inflate overloads lead to bind, which either returns a binding with every field set or throws
 * naming the first child not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke;

public final class BoxFragmentAppDownloadDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountText;

  /**
   * CardViewWithStroke is the app's own view class, and the view under R.id.backgroundView must be
   * of that class for bind to succeed.
   */
  @NonNull
  public final CardViewWithStroke backgroundView;

  @NonNull
  public final FrameLayout centerImageContainer;

  @NonNull
  public final ImageView centerImageView;

  @NonNull
  public final FrameLayout closeButtonBg;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView discountEurosText;

  @NonNull
  public final TextView equalSymbolTextView;

  /**
   * This is the same object as rootView and getRoot(), taken from the root cast rather than looked
   * up.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final LinearLayout pointsView;

  @NonNull
  public final LinearLayout singleCampaignLayout;

  @NonNull
  public final TextView singleCampaignText1;

  private BoxFragmentAppDownloadDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView amountText, @NonNull CardViewWithStroke backgroundView,
      @NonNull FrameLayout centerImageContainer, @NonNull ImageView centerImageView,
      @NonNull FrameLayout closeButtonBg, @NonNull ImageView closeIcon,
      @NonNull ConstraintLayout container, @NonNull TextView description,
      @NonNull TextView discountEurosText, @NonNull TextView equalSymbolTextView,
      @NonNull FrameLayout parentLayout, @NonNull TextView pointsText,
      @NonNull LinearLayout pointsView, @NonNull LinearLayout singleCampaignLayout,
      @NonNull TextView singleCampaignText1) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.backgroundView = backgroundView;
    this.centerImageContainer = centerImageContainer;
    this.centerImageView = centerImageView;
    this.closeButtonBg = closeButtonBg;
    this.closeIcon = closeIcon;
    this.container = container;
    this.description = description;
    this.discountEurosText = discountEurosText;
    this.equalSymbolTextView = equalSymbolTextView;
    this.parentLayout = parentLayout;
    this.pointsText = pointsText;
    this.pointsView = pointsView;
    this.singleCampaignLayout = singleCampaignLayout;
    this.singleCampaignText1 = singleCampaignText1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxFragmentAppDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxFragmentAppDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. The tree is attached, if asked, by addView
    // below, and bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.box_fragment_app_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxFragmentAppDownloadDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in declaration order. If, say, closeIcon and pointsText are both missing, the
      // break comes at closeIcon and only that one is reported.
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      // findChildViewById is generic, so the cast to CardViewWithStroke happens on assignment. A
      // view of another class throws ClassCastException instead of breaking out.
      CardViewWithStroke backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.centerImageContainer;
      FrameLayout centerImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerImageContainer == null) {
        break missingId;
      }

      id = R.id.centerImageView;
      ImageView centerImageView = ViewBindings.findChildViewById(rootView, id);
      if (centerImageView == null) {
        break missingId;
      }

      id = R.id.closeButtonBg;
      FrameLayout closeButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonBg == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.discountEurosText;
      TextView discountEurosText = ViewBindings.findChildViewById(rootView, id);
      if (discountEurosText == null) {
        break missingId;
      }

      id = R.id.equalSymbolTextView;
      TextView equalSymbolTextView = ViewBindings.findChildViewById(rootView, id);
      if (equalSymbolTextView == null) {
        break missingId;
      }

      // The root is cast here, not looked up, so id is left at R.id.equalSymbolTextView. No break
      // can happen before the next id is set, so the report stays correct. A root that is not a
      // FrameLayout fails here with ClassCastException.
      FrameLayout parentLayout = (FrameLayout) rootView;

      id = R.id.pointsText;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.pointsView;
      LinearLayout pointsView = ViewBindings.findChildViewById(rootView, id);
      if (pointsView == null) {
        break missingId;
      }

      id = R.id.singleCampaignLayout;
      LinearLayout singleCampaignLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleCampaignLayout == null) {
        break missingId;
      }

      id = R.id.singleCampaignText1;
      TextView singleCampaignText1 = ViewBindings.findChildViewById(rootView, id);
      if (singleCampaignText1 == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups found a view. rootView and parentLayout are
      // passed as the same object.
      return new BoxFragmentAppDownloadDialogBinding((FrameLayout) rootView, amountText,
          backgroundView, centerImageContainer, centerImageView, closeButtonBg, closeIcon, container,
          description, discountEurosText, equalSymbolTextView, parentLayout, pointsText, pointsView,
          singleCampaignLayout, singleCampaignText1);
    }
    // id still holds the missing child's id, since each is assigned just before its lookup.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
