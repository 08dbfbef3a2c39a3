/*
 * Binds the toolbar logo layout, which has one required child, the title text view. It can be
 * inflated on its own or bound to an existing view. SdkViewToolbarBinding binds the logo view
 * inside the toolbar through this class's bind. bind throws if the title is missing, so a returned
 * binding always has a title.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkViewToolbarLogoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Guaranteed non-null, because bind throws before construction when the lookup fails.
   */
  @NonNull
  public final TextView toolbarTitle;

  private SdkViewToolbarLogoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkViewToolbarLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkViewToolbarLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent without attaching; attachToParent then adds the view and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sdk_view_toolbar_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkViewToolbarLogoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its id.
    int id;
    // With one required child, reaching the break always means toolbar_title was not found, so id
    // is R.id.toolbar_title.
    missingId: {
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws a ClassCastException before the
      // binding is built.
      return new SdkViewToolbarLogoBinding((FrameLayout) rootView, toolbarTitle);
    }
    // When used from the toolbar binding, this exception comes from the nested bind, and its
    // message names toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
