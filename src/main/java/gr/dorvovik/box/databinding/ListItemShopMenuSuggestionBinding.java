/*
 * Binds the shop menu suggestion list item: a ConstraintLayout root holding a LinearLayout, a
 * ComposeView, a CardView, a description TextView and a GeneralVisualAssetView. Both inflate
 * overloads end in bind, which looks up the five children by id. If any is absent, bind fails with
 * one exception naming the first absent id, so a binding either has every view or is never
 * created.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;

public final class ListItemShopMenuSuggestionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout borderViewLayout;

  @NonNull
  public final ComposeView composeTimerView;

  @NonNull
  public final CardView container;

  @NonNull
  public final TextView description;

  @NonNull
  public final GeneralVisualAssetView image;

  private ListItemShopMenuSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout borderViewLayout, @NonNull ComposeView composeTimerView,
      @NonNull CardView container, @NonNull TextView description,
      @NonNull GeneralVisualAssetView image) {
    this.rootView = rootView;
    this.borderViewLayout = borderViewLayout;
    this.composeTimerView = composeTimerView;
    this.container = container;
    this.description = description;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. Without a parent, the inflater does not turn the root
   * element's layout attributes into layout parameters, and nothing is attached, so the caller
   * must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ListItemShopMenuSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShopMenuSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_shop_menu_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShopMenuSuggestionBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so at the break it names the view that was missing.
    // For example, if description is absent but the earlier three are found, the message ends in
    // the description id's resource name.
    int id;
    missingId: {
      id = R.id.border_view_layout;
      LinearLayout borderViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderViewLayout == null) {
        break missingId;
      }

      id = R.id.composeTimerView;
      ComposeView composeTimerView = ViewBindings.findChildViewById(rootView, id);
      if (composeTimerView == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      GeneralVisualAssetView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root cast requires the layout
      // file's root to be a ConstraintLayout.
      return new ListItemShopMenuSuggestionBinding((ConstraintLayout) rootView, borderViewLayout,
          composeTimerView, container, description, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
