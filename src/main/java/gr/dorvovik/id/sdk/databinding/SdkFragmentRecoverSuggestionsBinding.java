/*
 * Binds a title and two buttons from one inflated layout to final fields. All three are required,
 * so bind either returns a fully populated object or throws before construction. The inflate
 * overloads inflate the layout and then delegate to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkFragmentRecoverSuggestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button selectUser;

  @NonNull
  public final Button sendCode;

  @NonNull
  public final TextView title;

  private SdkFragmentRecoverSuggestionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button selectUser, @NonNull Button sendCode, @NonNull TextView title) {
    this.rootView = rootView;
    this.selectUser = selectUser;
    this.sendCode = sendCode;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentRecoverSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentRecoverSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.sdk_fragment_recover_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentRecoverSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run selectUser, sendCode, title; the first absent one fixes the id reported below, so
    // a layout lacking both sendCode and title names sendCode.
    missingId: {
      id = R.id.selectUser;
      Button selectUser = ViewBindings.findChildViewById(rootView, id);
      if (selectUser == null) {
        break missingId;
      }

      id = R.id.sendCode;
      Button sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new SdkFragmentRecoverSuggestionsBinding((LinearLayout) rootView, selectUser, sendCode,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
