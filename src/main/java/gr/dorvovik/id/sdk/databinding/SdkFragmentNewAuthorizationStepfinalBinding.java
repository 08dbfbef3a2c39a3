/*
 * Holds typed references to the progress bar, the two text views and the image of the
 * sdk_fragment_new_authorization_stepfinal layout under a LinearLayout root. inflate builds the
 * tree and passes it to bind, which also accepts an already inflated view. bind requires all four
 * children and throws a NullPointerException naming the first one it cannot find.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkFragmentNewAuthorizationStepfinalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView successIV;

  @NonNull
  public final TextView textView;

  private SdkFragmentNewAuthorizationStepfinalBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loading, @NonNull TextView subtitle, @NonNull ImageView successIV,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.loading = loading;
    this.subtitle = subtitle;
    this.successIV = successIV;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentNewAuthorizationStepfinalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentNewAuthorizationStepfinalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the returned view is the layout's root, which bind casts to
    // LinearLayout. With attachToParent true the view is added to parent below, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.sdk_fragment_new_authorization_stepfinal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentNewAuthorizationStepfinalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order loading, subtitle, successIV, textView. If both subtitle and
      // textView are absent, only subtitle is reported, because the search stops at the first
      // break.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.successIV;
      ImageView successIV = ViewBindings.findChildViewById(rootView, id);
      if (successIV == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new SdkFragmentNewAuthorizationStepfinalBinding((LinearLayout) rootView, loading,
          subtitle, successIV, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
