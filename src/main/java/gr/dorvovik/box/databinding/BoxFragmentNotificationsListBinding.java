/*
 * Binds the notifications list layout to typed final fields. Its LinearLayout root contains a
 * SwipeRefreshLayout, a RecyclerView, an included shadow layout and a LinearLayout with an
 * ImageView and two TextViews. inflate builds the tree detached from parent, optionally adds it,
 * and then calls bind; bind can also be called on a tree inflated elsewhere. bind resolves seven
 * descendants by id in a fixed order and wraps the shadow include in its own binding. It either
 * returns the complete binding or throws, naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxFragmentNotificationsListBinding implements ViewBinding {
  /**
   * The bound tree's top-level view; bind casts the passed view to LinearLayout, so another root
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyStateView;

  @NonNull
  public final TextView notificationEmptyStateDescription;

  @NonNull
  public final ImageView notificationEmptyStateImage;

  @NonNull
  public final TextView notificationEmptyStateTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding built from the view found under simple_fragment_shadow, giving access to the
   * views inside that include rather than just its outer view.
   */
  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private BoxFragmentNotificationsListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyStateView, @NonNull TextView notificationEmptyStateDescription,
      @NonNull ImageView notificationEmptyStateImage,
      @NonNull TextView notificationEmptyStateTitle, @NonNull RecyclerView recyclerView,
      @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.notificationEmptyStateDescription = notificationEmptyStateDescription;
    this.notificationEmptyStateImage = notificationEmptyStateImage;
    this.notificationEmptyStateTitle = notificationEmptyStateTitle;
    this.recyclerView = recyclerView;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxFragmentNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout root instead of parent; attaching, when
    // requested, happens by hand below.
    View root = inflater.inflate(R.layout.box_fragment_notifications_list, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxFragmentNotificationsListBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so a break leaves the first missing view's id here
    // for the exception.
    int id;
    missingId: {
      id = R.id.emptyStateView;
      LinearLayout emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      // Resource ids use snake_case while the fields are camelCase. The exception therefore shows
      // the resource name, such as notification_empty_state_description, not the field name.
      id = R.id.notification_empty_state_description;
      TextView notificationEmptyStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationEmptyStateDescription == null) {
        break missingId;
      }

      id = R.id.notification_empty_state_image;
      ImageView notificationEmptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationEmptyStateImage == null) {
        break missingId;
      }

      id = R.id.notification_empty_state_title;
      TextView notificationEmptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationEmptyStateTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.simple_fragment_shadow;
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind never receives null.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new BoxFragmentNotificationsListBinding((LinearLayout) rootView, emptyStateView,
          notificationEmptyStateDescription, notificationEmptyStateImage,
          notificationEmptyStateTitle, recyclerView, binding_simpleFragmentShadow, swipeLayout);
    }
    // Example: if every view up to simple_fragment_shadow exists but swipeLayout does not, the
    // break happens at the last check, and the message names swipeLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
