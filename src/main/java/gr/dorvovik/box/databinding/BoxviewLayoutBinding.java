/*
 * Gives typed access to the boxview_layout layout, which has a FrameLayout root holding a tags
 * container, a ShopClosedView, a card and an image. inflate creates the tree and passes it to
 * bind. bind resolves the four children in order and fails fast on the first id it cannot find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ShopClosedView;

public final class BoxviewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout boxViewTagsContainer;

  @NonNull
  public final ShopClosedView closedView;

  @NonNull
  public final CardView mainBox;

  @NonNull
  public final ImageView mainBoxImageView;

  /**
   * Reachable only through bind, so every field is set to a view that has already been found.
   */
  private BoxviewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout boxViewTagsContainer, @NonNull ShopClosedView closedView,
      @NonNull CardView mainBox, @NonNull ImageView mainBoxImageView) {
    this.rootView = rootView;
    this.boxViewTagsContainer = boxViewTagsContainer;
    this.closedView = closedView;
    this.mainBox = mainBox;
    this.mainBoxImageView = mainBoxImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root receive the parent's layout
    // params, while the call still returns the new root itself.
    View root = inflater.inflate(R.layout.boxview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which view is reported. If the tags container and closedView are both
    // absent, only box_view_tags_container appears in the exception.
    missingId: {
      id = R.id.box_view_tags_container;
      LinearLayout boxViewTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (boxViewTagsContainer == null) {
        break missingId;
      }

      id = R.id.closedView;
      ShopClosedView closedView = ViewBindings.findChildViewById(rootView, id);
      if (closedView == null) {
        break missingId;
      }

      id = R.id.mainBox;
      CardView mainBox = ViewBindings.findChildViewById(rootView, id);
      if (mainBox == null) {
        break missingId;
      }

      id = R.id.mainBoxImageView;
      ImageView mainBoxImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainBoxImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a FrameLayout.
      return new BoxviewLayoutBinding((FrameLayout) rootView, boxViewTagsContainer, closedView,
          mainBox, mainBoxImageView);
    }
    // The numeric id is turned into its full resource name so the exception message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
