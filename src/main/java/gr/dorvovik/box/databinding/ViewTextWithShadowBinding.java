/*
 * Binds the view_text_with_shadow layout, a FrameLayout root with two TextViews, title and
 * titleShadowBackground. inflate builds the tree and hands it to bind. bind finds title first and
 * then titleShadowBackground, throwing as soon as one is missing. A layout lacking both therefore
 * reports only title.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ViewTextWithShadowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleShadowBackground;

  private ViewTextWithShadowBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
      @NonNull TextView titleShadowBackground) {
    this.rootView = rootView;
    this.title = title;
    this.titleShadowBackground = titleShadowBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextWithShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params; attaching is done explicitly
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_text_with_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextWithShadowBinding bind(@NonNull View rootView) {
    // Each failed lookup records its ID so the missing view can be reported by name.
    int id;
    missingId: {
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // Reached only when title was found, so a failure here always reports
      // title_shadow_background.
      TextView titleShadowBackground = ViewBindings.findChildViewById(rootView, R.id.title_shadow_background);
      if (titleShadowBackground == null) {
        id = R.id.title_shadow_background;
        break missingId;
      }

      // Both children are known non-null at this point, which satisfies the constructor's @NonNull
      // parameters.
      return new ViewTextWithShadowBinding((FrameLayout) rootView, title, titleShadowBackground);
    }
    // The break leaves id set to the first missing view; getResourceName renders it as
    // package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
