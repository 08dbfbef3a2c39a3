/*
 * Binds the error layout: it inflates the layout, finds its image, subtitle, text and try-again
 * button, and holds them in one immutable object. Both inflate overloads end in bind, so every
 * instance has been checked for all four children. If any child is missing, bind throws instead of
 * returning a partial binding.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkViewErrorBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the passed view to FrameLayout,
   * so a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView text;

  @NonNull
  public final Button tryAgain;

  private SdkViewErrorBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull TextView subtitle, @NonNull TextView text, @NonNull Button tryAgain) {
    this.rootView = rootView;
    this.image = image;
    this.subtitle = subtitle;
    this.text = text;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the inflater uses the parent only to
    // build layout params of the right type; attaching is done separately below.
    View root = inflater.inflate(R.layout.sdk_view_error, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkViewErrorBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its id.
    int id;
    // Lookups run in field order, and id is overwritten before each one, so after a break id names
    // the first child that was not found.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      Button tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view, so no field of the result is null.
      return new SdkViewErrorBinding((FrameLayout) rootView, image, subtitle, text, tryAgain);
    }
    // For example, if only the try-again button is absent, id is still R.id.tryAgain and the
    // message ends with the resource name "id/tryAgain".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
