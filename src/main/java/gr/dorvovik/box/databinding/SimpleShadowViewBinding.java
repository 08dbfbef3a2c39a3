/*
 * Binds the simple_shadow_view layout, a FrameLayout root holding one ComposeView that bind must
 * find by id before it builds the object; inflate creates the views and then delegates to bind,
 * which throws instead of returning a binding when that child is absent.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

/**
 * A view binding class for the simple_shadow_view layout
 */
public final class SimpleShadowViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeViewShadow;

  private SimpleShadowViewBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeViewShadow) {
    this.rootView = rootView;
    this.composeViewShadow = composeViewShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleShadowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is added to it afterwards when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.simple_shadow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleShadowViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.composeView_shadow;
      ComposeView composeViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (composeViewShadow == null) {
        break missingId;
      }

      return new SimpleShadowViewBinding((FrameLayout) rootView, composeViewShadow);
    }
    // Only reached after the single lookup breaks out, so id is always the ComposeView's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
