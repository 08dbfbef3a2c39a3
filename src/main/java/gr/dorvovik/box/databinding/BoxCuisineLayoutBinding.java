/*
 * Binds the box_cuisine_layout layout to ten typed references: a LinearLayout root plus nine views
 * found under it, including a CardView, two GeneralVisualAssetView instances, two
 * ConstraintLayouts and two AppCompatTextViews. inflate builds the tree and passes its root to
 * bind, which looks up the nine IDs one after another in a fixed order. The first lookup that
 * returns null stops the search and throws a NullPointerException naming that ID. Only when all
 * nine are found does bind cast the root and call the private constructor. The holder's fields are
 * final, so each reference stays fixed once the holder exists.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;

public final class BoxCuisineLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final CardView cuisineCardView;

  @NonNull
  public final GeneralVisualAssetView cuisineImageView;

  @NonNull
  public final AppCompatTextView cuisineName;

  @NonNull
  public final ConstraintLayout multiViewInfoLayout;

  @NonNull
  public final AppCompatTextView selectedViewLabel;

  @NonNull
  public final GeneralVisualAssetView singleSelectedImageView;

  @NonNull
  public final ConstraintLayout singleSelectedView;

  /**
   * Every argument is already non-null when bind calls this constructor, so the fields are all set
   * here and never reassigned.
   */
  private BoxCuisineLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull FrameLayout containerView, @NonNull CardView cuisineCardView,
      @NonNull GeneralVisualAssetView cuisineImageView, @NonNull AppCompatTextView cuisineName,
      @NonNull ConstraintLayout multiViewInfoLayout, @NonNull AppCompatTextView selectedViewLabel,
      @NonNull GeneralVisualAssetView singleSelectedImageView,
      @NonNull ConstraintLayout singleSelectedView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.containerView = containerView;
    this.cuisineCardView = cuisineCardView;
    this.cuisineImageView = cuisineImageView;
    this.cuisineName = cuisineName;
    this.multiViewInfoLayout = multiViewInfoLayout;
    this.selectedViewLabel = selectedViewLabel;
    this.singleSelectedImageView = singleSelectedImageView;
    this.singleSelectedView = singleSelectedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxCuisineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so it can supply layout parameters; attach false keeps the returned
    // view the LinearLayout root, and attaching is done below when requested.
    View root = inflater.inflate(R.layout.box_cuisine_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true this requires a non-null parent, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxCuisineLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps a single failure path for nine lookups: each sets id first, then
    // breaks out on null, so the code after the block always knows which ID failed.
    missingId: {
      // Lookup order decides which ID is reported: if arrow is present but containerView and
      // cuisineName are missing, the message names containerView and the later lookups never run.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.containerView;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.cuisineCardView;
      CardView cuisineCardView = ViewBindings.findChildViewById(rootView, id);
      if (cuisineCardView == null) {
        break missingId;
      }

      id = R.id.cuisineImageView;
      GeneralVisualAssetView cuisineImageView = ViewBindings.findChildViewById(rootView, id);
      if (cuisineImageView == null) {
        break missingId;
      }

      id = R.id.cuisineName;
      AppCompatTextView cuisineName = ViewBindings.findChildViewById(rootView, id);
      if (cuisineName == null) {
        break missingId;
      }

      id = R.id.multiViewInfoLayout;
      ConstraintLayout multiViewInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiViewInfoLayout == null) {
        break missingId;
      }

      id = R.id.selectedViewLabel;
      AppCompatTextView selectedViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectedViewLabel == null) {
        break missingId;
      }

      id = R.id.singleSelectedImageView;
      GeneralVisualAssetView singleSelectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (singleSelectedImageView == null) {
        break missingId;
      }

      id = R.id.singleSelectedView;
      ConstraintLayout singleSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (singleSelectedView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all nine lookups succeed, so a missing child
      // is reported before a wrong root type would throw ClassCastException.
      return new BoxCuisineLayoutBinding((LinearLayout) rootView, arrow, containerView,
          cuisineCardView, cuisineImageView, cuisineName, multiViewInfoLayout, selectedViewLabel,
          singleSelectedImageView, singleSelectedView);
    }
    // Reached only through a break; getResourceName turns the failed id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
