/*
 * Holds typed references to the views of the fragment_order_status layout, so callers read fields
 * instead of repeating id lookups. inflate builds the view tree and hands it to bind. bind looks
 * up each required child by id, in declaration order, and either returns an instance holding all
 * of them or throws, naming the first one it could not find. The fields are set once in the
 * private constructor, so every instance comes from bind with all views present.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;
import gr.dorvovik.box.boxCode.customViews.VerticalRecycleViewWithShadow;

public final class FragmentOrderStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonMainView orderAgainButton;

  @NonNull
  public final FrameLayout orderAgainFrameLayout;

  @NonNull
  public final VerticalRecycleViewWithShadow recyclerView;

  private FragmentOrderStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonMainView orderAgainButton, @NonNull FrameLayout orderAgainFrameLayout,
      @NonNull VerticalRecycleViewWithShadow recyclerView) {
    this.rootView = rootView;
    this.orderAgainButton = orderAgainButton;
    this.orderAgainFrameLayout = orderAgainFrameLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added afterwards, so the returned root is
    // the layout's own top view; a caller passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderStatusBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Every failed lookup breaks out of this block to the error code below; only getting through
    // all three lookups returns a binding.
    missingId: {
      id = R.id.orderAgainButton;
      ButtonMainView orderAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (orderAgainButton == null) {
        break missingId;
      }

      id = R.id.orderAgainFrameLayout;
      FrameLayout orderAgainFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderAgainFrameLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      VerticalRecycleViewWithShadow recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type fails
      // here with ClassCastException.
      return new FragmentOrderStatusBinding((ConstraintLayout) rootView, orderAgainButton,
          orderAgainFrameLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
