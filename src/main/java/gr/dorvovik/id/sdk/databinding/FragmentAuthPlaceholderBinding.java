/*
 * Wraps the fragment_auth_placeholder layout. inflate builds the view tree from that layout
 * resource and hands its root to bind, which looks up the two required TextViews by id. bind then
 * stores them, with the root ScrollView, in final fields. Callers either inflate through this
 * class or pass an already inflated root to bind; either way, each field is set once in the
 * private constructor and not reassigned.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class FragmentAuthPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView authPlaceholderDescriptionView;

  @NonNull
  public final TextView authPlaceholderTitleView;

  private FragmentAuthPlaceholderBinding(@NonNull ScrollView rootView,
      @NonNull TextView authPlaceholderDescriptionView,
      @NonNull TextView authPlaceholderTitleView) {
    this.rootView = rootView;
    this.authPlaceholderDescriptionView = authPlaceholderDescriptionView;
    this.authPlaceholderTitleView = authPlaceholderTitleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that match the parent's type, while
    // false keeps it from attaching. Attachment happens below only on request, so when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_auth_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthPlaceholderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, used for the error message.
    int id;
    missingId: {
      id = R.id.authPlaceholderDescriptionView;
      TextView authPlaceholderDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (authPlaceholderDescriptionView == null) {
        break missingId;
      }

      id = R.id.authPlaceholderTitleView;
      TextView authPlaceholderTitleView = ViewBindings.findChildViewById(rootView, id);
      if (authPlaceholderTitleView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type raises
      // ClassCastException here.
      return new FragmentAuthPlaceholderBinding((ScrollView) rootView,
          authPlaceholderDescriptionView, authPlaceholderTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
