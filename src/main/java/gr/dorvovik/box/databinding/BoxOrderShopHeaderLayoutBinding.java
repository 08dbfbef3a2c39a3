/*
 * Gives typed access to the box_order_shop_header_layout, whose root is a CardView. Its children
 * are two header TextViews, a RecyclerView of shops and a Button. inflate builds the tree
 * detached, adds it to the parent only on request, and passes it to bind. bind looks up the four
 * children in a fixed order and either returns the binding or throws with the resource name of the
 * first missing one.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxOrderShopHeaderLayoutBinding implements ViewBinding {
  /**
   * Typed as CardView to match the cast in bind. getRoot returns it with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView headerSubView;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final RecyclerView shopsRecyclerView;

  @NonNull
  public final Button showHideMore;

  private BoxOrderShopHeaderLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView headerSubView, @NonNull TextView headerView,
      @NonNull RecyclerView shopsRecyclerView, @NonNull Button showHideMore) {
    this.rootView = rootView;
    this.headerSubView = headerSubView;
    this.headerView = headerView;
    this.shopsRecyclerView = shopsRecyclerView;
    this.showHideMore = showHideMore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxOrderShopHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the CardView root rather than the
    // parent.
    View root = inflater.inflate(R.layout.box_order_shop_header_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxOrderShopHeaderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null result breaks out with id naming that child. If headerView and shopsRecyclerView
    // are both absent, only headerView is reported, because the search stops there.
    missingId: {
      id = R.id.headerSubView;
      TextView headerSubView = ViewBindings.findChildViewById(rootView, id);
      if (headerSubView == null) {
        break missingId;
      }

      id = R.id.headerView;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.shopsRecyclerView;
      RecyclerView shopsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shopsRecyclerView == null) {
        break missingId;
      }

      // The resource id is show_hide_more, in snake case, while the field is showHideMore. A
      // missing button is reported under the snake case name.
      id = R.id.show_hide_more;
      Button showHideMore = ViewBindings.findChildViewById(rootView, id);
      if (showHideMore == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a CardView.
      return new BoxOrderShopHeaderLayoutBinding((CardView) rootView, headerSubView, headerView,
          shopsRecyclerView, showHideMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
