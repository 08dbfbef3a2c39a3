/*
 * Binds the sdk_search_view layout: a FrameLayout root holding a text field, a close button, a
 * search button and a CardView named separator. inflate produces the root and forwards it to bind.
 * bind looks up the four views in the order closeButton, editText, searchButton, separator, and
 * builds the binding only if every one is present. The first missing ID stops the lookups and is
 * reported by resource name in a NullPointerException.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkSearchViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView searchButton;

  /**
   * Typed as CardView, so the view with ID separator in the layout must be a CardView.
   * findChildViewById returns it through an unchecked generic cast, so a view of another type
   * fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CardView separator;

  private SdkSearchViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull EditText editText, @NonNull ImageView searchButton, @NonNull CardView separator) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.editText = editText;
    this.searchButton = searchButton;
    this.separator = separator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkSearchViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // Lookups stop at the first failure, so if both editText and separator were missing, only
    // editText would be named in the error.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.separator;
      CardView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new SdkSearchViewBinding((FrameLayout) rootView, closeButton, editText, searchButton,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
