/*
 * Binds the box_tutorial_fragment layout to typed fields under a FrameLayout root. The fields
 * include a CardViewWithStroke, a ConstraintLayout, close-button views, an icon, a description, a
 * tutorialGif image view and a LinearLayout. inflate passes its root to bind, which looks up eight
 * children in order and throws, naming the first one absent. The root is also stored as
 * parentLayout.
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

public final class BoxTutorialFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardViewWithStroke cardContainerView;

  @NonNull
  public final FrameLayout closeButtonBg;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  /**
   * The same object that getRoot returns; bind fills it by casting the root, not by looking up a
   * child.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final LinearLayout singleCampaignLayout;

  @NonNull
  public final ImageView tutorialGif;

  /**
   * Private, so only bind, after all eight lookups succeed, can build a binding.
   */
  private BoxTutorialFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CardViewWithStroke cardContainerView, @NonNull FrameLayout closeButtonBg,
      @NonNull ImageView closeIcon, @NonNull ConstraintLayout container,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull FrameLayout parentLayout,
      @NonNull LinearLayout singleCampaignLayout, @NonNull ImageView tutorialGif) {
    this.rootView = rootView;
    this.cardContainerView = cardContainerView;
    this.closeButtonBg = closeButtonBg;
    this.closeIcon = closeIcon;
    this.container = container;
    this.description = description;
    this.icon = icon;
    this.parentLayout = parentLayout;
    this.singleCampaignLayout = singleCampaignLayout;
    this.tutorialGif = tutorialGif;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching depends on the flag, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.box_tutorial_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxTutorialFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves the failing ID in it. Views after the first
    // missing one are not checked.
    missingId: {
      id = R.id.card_container_view;
      CardViewWithStroke cardContainerView = ViewBindings.findChildViewById(rootView, id);
      if (cardContainerView == null) {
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

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only beneath
      // the root. A root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout parentLayout = (FrameLayout) rootView;

      id = R.id.singleCampaignLayout;
      LinearLayout singleCampaignLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleCampaignLayout == null) {
        break missingId;
      }

      id = R.id.tutorialGif;
      ImageView tutorialGif = ViewBindings.findChildViewById(rootView, id);
      if (tutorialGif == null) {
        break missingId;
      }

      // rootView fills both the private root and parentLayout, so the two refer to one view.
      return new BoxTutorialFragmentBinding((FrameLayout) rootView, cardContainerView,
          closeButtonBg, closeIcon, container, description, icon, parentLayout,
          singleCampaignLayout, tutorialGif);
    }
    // For example, if tutorialGif is the only missing view, every earlier lookup succeeds and the
    // message ends in id/tutorialGif.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
