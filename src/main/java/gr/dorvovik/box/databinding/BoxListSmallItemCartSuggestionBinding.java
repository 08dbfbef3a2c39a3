/*
 * Holds the six named children of the smaller cart suggestion item, under a ConstraintLayout root.
 * The children are two nested ConstraintLayouts, a stroked card, an image view, a text button and
 * a BoxTagView. inflate builds the view tree and passes it to bind, which resolves every child by
 * id. bind builds the holder only when all six are found; otherwise it throws.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxTagView;
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke;
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;

public final class BoxListSmallItemCartSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerBackgroundView;

  @NonNull
  public final CardViewWithStroke smallContainer;

  @NonNull
  public final GeneralVisualAssetView smallImage;

  @NonNull
  public final TextView smallShowDrinksBtn;

  @NonNull
  public final ConstraintLayout smallSuggestionMainContainer;

  @NonNull
  public final BoxTagView tagViewLeft;

  private BoxListSmallItemCartSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerBackgroundView,
      @NonNull CardViewWithStroke smallContainer, @NonNull GeneralVisualAssetView smallImage,
      @NonNull TextView smallShowDrinksBtn,
      @NonNull ConstraintLayout smallSuggestionMainContainer, @NonNull BoxTagView tagViewLeft) {
    this.rootView = rootView;
    this.containerBackgroundView = containerBackgroundView;
    this.smallContainer = smallContainer;
    this.smallImage = smallImage;
    this.smallShowDrinksBtn = smallShowDrinksBtn;
    this.smallSuggestionMainContainer = smallSuggestionMainContainer;
    this.tagViewLeft = tagViewLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxListSmallItemCartSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root suitable layout params
    // without attaching it. Attaching is left to the addView below, which fails with a null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.box_list_small_item_cart_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxListSmallItemCartSuggestionBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after an early exit it holds the id of the missing
    // child.
    int id;
    missingId: {
      // container_background_view is checked first, and the block stops at the first null. If it
      // and tagViewLeft are both absent, only container_background_view appears in the exception.
      id = R.id.container_background_view;
      ConstraintLayout containerBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (containerBackgroundView == null) {
        break missingId;
      }

      id = R.id.small_container;
      CardViewWithStroke smallContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallContainer == null) {
        break missingId;
      }

      id = R.id.small_image;
      GeneralVisualAssetView smallImage = ViewBindings.findChildViewById(rootView, id);
      if (smallImage == null) {
        break missingId;
      }

      id = R.id.small_show_drinks_btn;
      TextView smallShowDrinksBtn = ViewBindings.findChildViewById(rootView, id);
      if (smallShowDrinksBtn == null) {
        break missingId;
      }

      id = R.id.small_suggestion_main_container;
      ConstraintLayout smallSuggestionMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallSuggestionMainContainer == null) {
        break missingId;
      }

      id = R.id.tagViewLeft;
      BoxTagView tagViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (tagViewLeft == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // every child lookup has passed.
      return new BoxListSmallItemCartSuggestionBinding((ConstraintLayout) rootView,
          containerBackgroundView, smallContainer, smallImage, smallShowDrinksBtn,
          smallSuggestionMainContainer, tagViewLeft);
    }
    // The message appends the resource name of the missing id, so it names the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
