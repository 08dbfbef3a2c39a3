/*
 * Gives typed access to the sdk_list_address layout, whose LinearLayout root holds address and
 * place text, edit and remove buttons, their containers, and two separators. inflate builds the
 * tree and passes the root to bind. bind looks each view up by id and throws on the first missing
 * required one. The two separators are optional, and the root itself doubles as the container
 * field.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkListAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout addressContainer;

  /**
   * Null when the bound tree has no bottom_separator. Callers must check it before changing it.
   */
  @Nullable
  public final View bottomSeparator;

  /**
   * The same object as the root returned by getRoot(); bind casts it rather than looking it up.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageButton edit;

  @NonNull
  public final TextView place;

  @NonNull
  public final AppCompatImageButton remove;

  /**
   * Null when the tree has no top_separator, like bottomSeparator.
   */
  @Nullable
  public final View topSeparator;

  private SdkListAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull TextView address,
      @NonNull LinearLayout addressContainer, @Nullable View bottomSeparator,
      @NonNull LinearLayout container, @NonNull AppCompatImageButton edit,
      @NonNull TextView place, @NonNull AppCompatImageButton remove, @Nullable View topSeparator) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.address = address;
    this.addressContainer = addressContainer;
    this.bottomSeparator = bottomSeparator;
    this.container = container;
    this.edit = edit;
    this.place = place;
    this.remove = remove;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkListAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkListAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_list_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkListAddressBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below;
    // the separators are optional and may be null.
    int id;
    // Each required lookup that returns null breaks here with id still naming that view. The
    // optional separator lookups also reassign id, which is harmless because they never break.
    missingId: {
      id = R.id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_container;
      LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      // Optional: a null result is kept, and binding continues with edit.
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);

      // No lookup: a root that is not a LinearLayout throws ClassCastException here, after
      // actionContainer, address and address_container have passed.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.edit;
      AppCompatImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.remove;
      AppCompatImageButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.top_separator;
      // The last lookup. If it returns null, the binding is still built, with topSeparator null.
      View topSeparator = ViewBindings.findChildViewById(rootView, id);

      return new SdkListAddressBinding((LinearLayout) rootView, actionContainer, address,
          addressContainer, bottomSeparator, container, edit, place, remove, topSeparator);
    }
    // Given as package:type/entry, for example "<package>:id/remove" when only the remove button
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
