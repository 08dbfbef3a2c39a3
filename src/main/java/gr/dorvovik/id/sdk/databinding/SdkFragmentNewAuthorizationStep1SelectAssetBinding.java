/*
 * Holds typed references to the two buttons, the RecyclerView and the TextView of the
 * sdk_fragment_new_authorization_step1_select_asset layout, under a LinearLayout root. Both
 * inflate overloads end in bind, which can also be used on its own for an existing view. bind
 * fetches the four children in a fixed order. The first absent one ends the search with a
 * NullPointerException naming its id, so the views after it are never looked up.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkFragmentNewAuthorizationStep1SelectAssetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button otherButton;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView textView;

  private SdkFragmentNewAuthorizationStep1SelectAssetBinding(@NonNull LinearLayout rootView,
      @NonNull Button nextButton, @NonNull Button otherButton,
      @NonNull RecyclerView recycleView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.otherButton = otherButton;
    this.recycleView = recycleView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentNewAuthorizationStep1SelectAssetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentNewAuthorizationStep1SelectAssetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout's root, not parent. The manual addView
    // below then requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_fragment_new_authorization_step1_select_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentNewAuthorizationStep1SelectAssetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each required lookup first records its id, and a break jumps past the constructor to the
      // throw. With otherButton absent, for example, the message ends in id/otherButton.
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.otherButton;
      Button otherButton = ViewBindings.findChildViewById(rootView, id);
      if (otherButton == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root cast throws ClassCastException if
      // the view passed to bind is not a LinearLayout.
      return new SdkFragmentNewAuthorizationStep1SelectAssetBinding((LinearLayout) rootView,
          nextButton, otherButton, recycleView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
