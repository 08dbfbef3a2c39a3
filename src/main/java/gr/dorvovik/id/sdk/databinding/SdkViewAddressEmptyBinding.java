/*
 * Binds the sdk_view_address_empty layout, a LinearLayout root with a title and a message text
 * view. inflate creates the root and passes it to bind. bind finds no_address_message first and
 * no_address_title second, and builds the binding only if both exist. A missing view makes bind
 * throw a NullPointerException whose message carries that ID's resource name.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkViewAddressEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noAddressMessage;

  @NonNull
  public final TextView noAddressTitle;

  private SdkViewAddressEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noAddressMessage, @NonNull TextView noAddressTitle) {
    this.rootView = rootView;
    this.noAddressMessage = noAddressMessage;
    this.noAddressTitle = noAddressTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkViewAddressEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkViewAddressEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params but is not attached by the inflater. addView
    // attaches it when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.sdk_view_address_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkViewAddressEmptyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // If both text views are absent, only no_address_message is reported, since its check breaks
    // out first.
    missingId: {
      id = R.id.no_address_message;
      TextView noAddressMessage = ViewBindings.findChildViewById(rootView, id);
      if (noAddressMessage == null) {
        break missingId;
      }

      id = R.id.no_address_title;
      TextView noAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (noAddressTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SdkViewAddressEmptyBinding((LinearLayout) rootView, noAddressMessage,
          noAddressTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
