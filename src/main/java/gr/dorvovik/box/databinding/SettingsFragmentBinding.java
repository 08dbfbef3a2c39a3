/*
 * Binds the settings fragment layout, whose ConstraintLayout root hosts a ComposeView with the id
 * menuItemListView. inflate builds it from R.layout.settings_fragment. bind requires that
 * ComposeView and otherwise throws naming it.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView menuItemListView;

  /**
   * Same object as rootView and getRoot, set from the cast root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout root;

  private SettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView menuItemListView, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.menuItemListView = menuItemListView;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here so that bind gets the layout root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menuItemListView;
      // The ComposeView is stored as found; bind sets no content on it.
      ComposeView menuItemListView = ViewBindings.findChildViewById(rootView, id);
      if (menuItemListView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the lookup has
      // already succeeded.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new SettingsFragmentBinding((ConstraintLayout) rootView, menuItemListView, root);
    }
    // menuItemListView is the only id checked, so this message can name only that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
