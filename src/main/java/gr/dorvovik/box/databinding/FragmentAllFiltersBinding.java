/*
 * Binds the all-filters screen layout to typed view references. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up six required child views by ID
 * and wraps them, with the root, in a holder whose fields cannot be reassigned. A caller may skip
 * inflate and call bind on a view inflated elsewhere. Either way, the first missing child stops
 * construction with an exception naming its ID, so a returned instance always has every field set.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;
import gr.dorvovik.box.boxCode.customViews.SimpleShadowView;

public final class FragmentAllFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonMainView applyButton;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final NavigationHeaderView navigationHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleShadowView shadow;

  @NonNull
  public final View viewStatusBarSpace;

  private FragmentAllFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonMainView applyButton, @NonNull LinearLayout buttons,
      @NonNull NavigationHeaderView navigationHeader, @NonNull RecyclerView recyclerView,
      @NonNull SimpleShadowView shadow, @NonNull View viewStatusBarSpace) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.buttons = buttons;
    this.navigationHeader = navigationHeader;
    this.recyclerView = recyclerView;
    this.shadow = shadow;
    this.viewStatusBarSpace = viewStatusBarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout parameters from
    // parent without adding the view. Attaching separately means bind always receives the inflated
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_all_filters, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllFiltersBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so after a break it names exactly the
    // first view that was not found.
    int id;
    // Lookups run in field order, and each break leaves this labeled block early; the return
    // inside runs only when all six are found.
    missingId: {
      id = R.id.applyButton;
      ButtonMainView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.navigationHeader;
      NavigationHeaderView navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadow;
      SimpleShadowView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, and that
      // check comes only after every child lookup has succeeded.
      return new FragmentAllFiltersBinding((ConstraintLayout) rootView, applyButton, buttons,
          navigationHeader, recyclerView, shadow, viewStatusBarSpace);
    }
    // Example: if buttons is absent, the break at that check leaves id as R.id.buttons, and
    // getResourceName yields a name of the form package:id/buttons for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
