/*
 * Binds the box_shop_tags_section layout to typed view fields. inflate builds the view tree from
 * R.layout.box_shop_tags_section, optionally adds it to a parent, and passes it to bind. bind
 * looks up each required child by ID and builds the immutable holder, which is the only way to get
 * an instance since the constructor is private. The box_shop_cell_extra_info subtree is wrapped in
 * its own BoxShopCellExtraInfoBinding, so callers reach its children through boxShopCellExtraInfo.
 * Lookups run in a fixed order and stop at the first missing view, which is then named in a
 * NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxShopTagsSectionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot as the ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding instead of a raw View, so the included layout's children are reached
   * through that binding's own fields.
   */
  @NonNull
  public final BoxShopCellExtraInfoBinding boxShopCellExtraInfo;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView heroImageBgView;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final TextView newTag;

  @NonNull
  public final LinearLayout premiumTagsContainer;

  @NonNull
  public final ImageView ratingIcon;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final ImageView shopImage;

  @NonNull
  public final TextView shopTitle;

  private BoxShopTagsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoxShopCellExtraInfoBinding boxShopCellExtraInfo,
      @NonNull ComposeView composeView, @NonNull ImageView heroImageBgView,
      @NonNull CardView imageContainer, @NonNull LinearLayout linearLayout9,
      @NonNull TextView newTag, @NonNull LinearLayout premiumTagsContainer,
      @NonNull ImageView ratingIcon, @NonNull TextView ratingTitle, @NonNull ImageView shopImage,
      @NonNull TextView shopTitle) {
    this.rootView = rootView;
    this.boxShopCellExtraInfo = boxShopCellExtraInfo;
    this.composeView = composeView;
    this.heroImageBgView = heroImageBgView;
    this.imageContainer = imageContainer;
    this.linearLayout9 = linearLayout9;
    this.newTag = newTag;
    this.premiumTagsContainer = premiumTagsContainer;
    this.ratingIcon = ratingIcon;
    this.ratingTitle = ratingTitle;
    this.shopImage = shopImage;
    this.shopTitle = shopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it somewhere.
   */
  @NonNull
  public static BoxShopTagsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxShopTagsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // while leaving attachment to the step below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.box_shop_tags_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxShopTagsSectionBinding bind(@NonNull View rootView) {
    // Keeps the ID currently being looked up. A failed lookup leaves the labeled block with id
    // still set, so the message after the block names exactly the missing view.
    int id;
    missingId: {
      id = R.id.box_shop_cell_extra_info;
      // findChildViewById searches the children of rootView and their descendants, but not
      // rootView itself, and returns null when nothing carries the ID.
      View boxShopCellExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (boxShopCellExtraInfo == null) {
        break missingId;
      }
      // Bound before the remaining lookups, so this nested binding is built even when a later view
      // is missing and the call then throws.
      BoxShopCellExtraInfoBinding binding_boxShopCellExtraInfo = BoxShopCellExtraInfoBinding.bind(boxShopCellExtraInfo);

      id = R.id.composeView;
      // The generic result is cast to the declared type at this assignment, so a view of another
      // class that carries this ID fails with ClassCastException instead of returning null.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.heroImageBgView;
      ImageView heroImageBgView = ViewBindings.findChildViewById(rootView, id);
      if (heroImageBgView == null) {
        break missingId;
      }

      id = R.id.image_container;
      CardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.new_tag;
      TextView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.premium_tags_container;
      LinearLayout premiumTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumTagsContainer == null) {
        break missingId;
      }

      id = R.id.rating_icon;
      ImageView ratingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.shop_image;
      ImageView shopImage = ViewBindings.findChildViewById(rootView, id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.shop_title;
      TextView shopTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup has passed. A root of another type
      // therefore fails with ClassCastException, and only once all IDs were found.
      return new BoxShopTagsSectionBinding((ConstraintLayout) rootView, binding_boxShopCellExtraInfo,
          composeView, heroImageBgView, imageContainer, linearLayout9, newTag,
          premiumTagsContainer, ratingIcon, ratingTitle, shopImage, shopTitle);
    }
    // Example: if only rating_icon is absent, every earlier lookup passes, id equals
    // R.id.rating_icon at the break, and getResourceName returns its fully qualified name ending
    // in id/rating_icon for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
