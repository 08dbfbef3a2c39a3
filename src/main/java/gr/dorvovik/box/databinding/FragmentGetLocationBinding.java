/*
 * Holds typed references to the views of R.layout.fragment_get_location, so callers reach them
 * through fields instead of repeated lookups. An instance comes from inflate, which builds the
 * view tree and then hands it to bind, or from bind called directly on a tree that already exists.
 * bind looks up each required id in a fixed order and stops at the first one it cannot find, so a
 * returned binding never holds a null field. The instance keeps no state beyond these final
 * references, which never change after construction.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxSearchView;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;
import gr.dorvovik.box.boxCode.customViews.button.SecondaryActionButtonView;

public final class FragmentGetLocationBinding implements ViewBinding {
  /**
   * The top of the tree. It is private and reached only through getRoot, and it is typed as
   * ConstraintLayout because bind casts the passed root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final LinearLayout addressTextViewContainer;

  @NonNull
  public final ImageView blurBackgroundView;

  @NonNull
  public final TextView blurredBackgroundHelpMessageTextView;

  @NonNull
  public final CardView blurredBackgroundHelpMessageView;

  @NonNull
  public final BoxSearchView boxSearchView;

  @NonNull
  public final ButtonMainView confirm;

  @NonNull
  public final ConstraintLayout confirmView;

  @NonNull
  public final SecondaryActionButtonView goToCurrentLocationButton;

  @NonNull
  public final ImageView goToCurrentLocationButtonIcon;

  @NonNull
  public final ImageView mapImageView;

  @NonNull
  public final CardView mapOverlayInstructionsContainer;

  @NonNull
  public final TextView mapOverlayInstructionsTextView;

  @NonNull
  public final ImageView mapPositionImage;

  @NonNull
  public final CardView placesSuggestionsCardView;

  @NonNull
  public final ConstraintLayout placesSuggestionsContainer;

  @NonNull
  public final ListView placesSuggestionsListView;

  /**
   * Private, so bind is the only way to create a binding, and bind calls this only after checking
   * every argument for null.
   */
  private FragmentGetLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTextView, @NonNull LinearLayout addressTextViewContainer,
      @NonNull ImageView blurBackgroundView, @NonNull TextView blurredBackgroundHelpMessageTextView,
      @NonNull CardView blurredBackgroundHelpMessageView,
      @NonNull BoxSearchView boxSearchView, @NonNull ButtonMainView confirm,
      @NonNull ConstraintLayout confirmView,
      @NonNull SecondaryActionButtonView goToCurrentLocationButton,
      @NonNull ImageView goToCurrentLocationButtonIcon, @NonNull ImageView mapImageView,
      @NonNull CardView mapOverlayInstructionsContainer,
      @NonNull TextView mapOverlayInstructionsTextView, @NonNull ImageView mapPositionImage,
      @NonNull CardView placesSuggestionsCardView,
      @NonNull ConstraintLayout placesSuggestionsContainer,
      @NonNull ListView placesSuggestionsListView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.addressTextViewContainer = addressTextViewContainer;
    this.blurBackgroundView = blurBackgroundView;
    this.blurredBackgroundHelpMessageTextView = blurredBackgroundHelpMessageTextView;
    this.blurredBackgroundHelpMessageView = blurredBackgroundHelpMessageView;
    this.boxSearchView = boxSearchView;
    this.confirm = confirm;
    this.confirmView = confirmView;
    this.goToCurrentLocationButton = goToCurrentLocationButton;
    this.goToCurrentLocationButtonIcon = goToCurrentLocationButtonIcon;
    this.mapImageView = mapImageView;
    this.mapOverlayInstructionsContainer = mapOverlayInstructionsContainer;
    this.mapOverlayInstructionsTextView = mapOverlayInstructionsTextView;
    this.mapPositionImage = mapPositionImage;
    this.placesSuggestionsCardView = placesSuggestionsCardView;
    this.placesSuggestionsContainer = placesSuggestionsContainer;
    this.placesSuggestionsListView = placesSuggestionsListView;
  }

  /**
   * Returns the root given to bind. Every other field of this binding is a descendant of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, and then adds
   * the view itself when attachToParent is true. parent may be null only when attachToParent is
   * false, because addView is called on it directly.
   */
  @NonNull
  public static FragmentGetLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_get_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Always goes through bind, so a layout missing any required id throws here rather than
    // returning a partial binding.
    return bind(root);
  }

  /**
   * Resolves every required descendant of rootView by id and returns a binding over them. It
   * throws NullPointerException naming the first id not found, and a ClassCastException if
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentGetLocationBinding bind(@NonNull View rootView) {
    // id is assigned just before each lookup, so after an early exit it still holds the id that
    // failed. For example, if addressTextView and addressTextViewContainer are found but
    // blurBackgroundView is not, id equals R.id.blurBackgroundView when the message is built.
    int id;
    // The labeled block gives every failed lookup a single exit. Any break skips the constructor
    // call and falls through to the error path below, while full success returns from inside the
    // block.
    missingId: {
      id = R.id.addressTextView;
      // ViewBindings.findChildViewById searches the descendants of rootView and yields null when
      // no view carries the id. The local variable's type fixes the expected class, so a view of
      // another class under this id fails with a ClassCastException rather than a null.
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.addressTextViewContainer;
      LinearLayout addressTextViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressTextViewContainer == null) {
        break missingId;
      }

      id = R.id.blurBackgroundView;
      ImageView blurBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (blurBackgroundView == null) {
        break missingId;
      }

      id = R.id.blurredBackgroundHelpMessageTextView;
      TextView blurredBackgroundHelpMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (blurredBackgroundHelpMessageTextView == null) {
        break missingId;
      }

      id = R.id.blurredBackgroundHelpMessageView;
      CardView blurredBackgroundHelpMessageView = ViewBindings.findChildViewById(rootView, id);
      if (blurredBackgroundHelpMessageView == null) {
        break missingId;
      }

      id = R.id.boxSearchView;
      BoxSearchView boxSearchView = ViewBindings.findChildViewById(rootView, id);
      if (boxSearchView == null) {
        break missingId;
      }

      id = R.id.confirm;
      ButtonMainView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirmView;
      ConstraintLayout confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.goToCurrentLocationButton;
      // The custom button type is checked by the same typed lookup as the platform widgets.
      SecondaryActionButtonView goToCurrentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (goToCurrentLocationButton == null) {
        break missingId;
      }

      id = R.id.goToCurrentLocationButtonIcon;
      ImageView goToCurrentLocationButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (goToCurrentLocationButtonIcon == null) {
        break missingId;
      }

      id = R.id.mapImageView;
      ImageView mapImageView = ViewBindings.findChildViewById(rootView, id);
      if (mapImageView == null) {
        break missingId;
      }

      id = R.id.mapOverlayInstructionsContainer;
      CardView mapOverlayInstructionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlayInstructionsContainer == null) {
        break missingId;
      }

      id = R.id.mapOverlayInstructionsTextView;
      TextView mapOverlayInstructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlayInstructionsTextView == null) {
        break missingId;
      }

      id = R.id.mapPositionImage;
      ImageView mapPositionImage = ViewBindings.findChildViewById(rootView, id);
      if (mapPositionImage == null) {
        break missingId;
      }

      id = R.id.placesSuggestionsCardView;
      CardView placesSuggestionsCardView = ViewBindings.findChildViewById(rootView, id);
      if (placesSuggestionsCardView == null) {
        break missingId;
      }

      id = R.id.placesSuggestionsContainer;
      ConstraintLayout placesSuggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (placesSuggestionsContainer == null) {
        break missingId;
      }

      id = R.id.placesSuggestionsListView;
      // This is the last of the seventeen lookups. If it passes, every local above is non-null and
      // the constructor is reached.
      ListView placesSuggestionsListView = ViewBindings.findChildViewById(rootView, id);
      if (placesSuggestionsListView == null) {
        break missingId;
      }

      // The cast is reached only after all seventeen lookups succeed, so a wrong root type is
      // reported only when the ids themselves are all present.
      return new FragmentGetLocationBinding((ConstraintLayout) rootView, addressTextView,
          addressTextViewContainer, blurBackgroundView, blurredBackgroundHelpMessageTextView,
          blurredBackgroundHelpMessageView, boxSearchView, confirm, confirmView,
          goToCurrentLocationButton, goToCurrentLocationButtonIcon, mapImageView,
          mapOverlayInstructionsContainer, mapOverlayInstructionsTextView, mapPositionImage,
          placesSuggestionsCardView, placesSuggestionsContainer, placesSuggestionsListView);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full resource
    // name, of the form package:type/entry, so the message names the view rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception tells the caller that a required view was absent; no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
