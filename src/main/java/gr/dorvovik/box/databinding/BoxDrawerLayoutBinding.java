/*
 * Binds a drawer layout whose root is a CardView holding an arrow icon, a title, a scroll view and
 * three LinearLayouts. bind checks six children by id in a fixed order and stops at the first one
 * missing. The root itself is exposed twice, through getRoot and through the rootCardView field.
 * inflate creates the tree and always goes through bind, so a returned binding never has a null
 * child.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxDrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout drawerContainer;

  @NonNull
  public final ScrollView drawerScrollView;

  @NonNull
  public final TextView drawerTitle;

  @NonNull
  public final LinearLayout linearContainer;

  /**
   * This is the same object as rootView. It is taken from the root cast rather than looked up, so
   * it has no id check.
   */
  @NonNull
  public final CardView rootCardView;

  private BoxDrawerLayoutBinding(@NonNull CardView rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout container, @NonNull LinearLayout drawerContainer,
      @NonNull ScrollView drawerScrollView, @NonNull TextView drawerTitle,
      @NonNull LinearLayout linearContainer, @NonNull CardView rootCardView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.container = container;
    this.drawerContainer = drawerContainer;
    this.drawerScrollView = drawerScrollView;
    this.drawerTitle = drawerTitle;
    this.linearContainer = linearContainer;
    this.rootCardView = rootCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the attachToParent branch.
    View root = inflater.inflate(R.layout.box_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxDrawerLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in this order, so if both arrow and drawerTitle are absent the message names
      // arrow, the first one checked.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drawer_container;
      LinearLayout drawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerContainer == null) {
        break missingId;
      }

      id = R.id.drawer_scrollView;
      ScrollView drawerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (drawerScrollView == null) {
        break missingId;
      }

      id = R.id.drawerTitle;
      TextView drawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerTitle == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      // The root needs no lookup because it is cast directly. A root that is not a CardView fails
      // here with ClassCastException before the constructor runs.
      CardView rootCardView = (CardView) rootView;

      return new BoxDrawerLayoutBinding((CardView) rootView, arrow, container, drawerContainer,
          drawerScrollView, drawerTitle, linearContainer, rootCardView);
    }
    // This is reached only after a break. id then holds the failed child's id, which is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
