/*
 * Binds the layout with the open-user-cards button: a LinearLayout root and one required Button
 * found by id. Both inflate overloads route through bind, which builds the binding or throws
 * naming the absent id.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkComponentUserCardsOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved by R.id.open_userCards; the field name drops the underscore but the id keeps it.
   */
  @NonNull
  public final Button openUserCards;

  private SdkComponentUserCardsOpenBinding(@NonNull LinearLayout rootView,
      @NonNull Button openUserCards) {
    this.rootView = rootView;
    this.openUserCards = openUserCards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkComponentUserCardsOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkComponentUserCardsOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the attach step below stays under the caller's control; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.sdk_component_user_cards_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkComponentUserCardsOpenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.open_userCards;
      Button openUserCards = ViewBindings.findChildViewById(rootView, id);
      if (openUserCards == null) {
        break missingId;
      }

      // Reached only when the button was found; a root that is not a LinearLayout still throws
      // ClassCastException here.
      return new SdkComponentUserCardsOpenBinding((LinearLayout) rootView, openUserCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
