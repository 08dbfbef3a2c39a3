/*
 * Holds typed references to the views of the sdk_fragment_address layout, whose root is a
 * LinearLayout. Both inflate overloads build the layout and pass its root to bind, which looks
 * each id up once and keeps the views in final fields, so callers read them with no further
 * lookups. The views addressAdd and addressAddTv may be absent and then stay null. The other three
 * must exist, or bind throws naming the first missing id.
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
import gr.dorvovik.id.sdk.ui.component.address.AddAddressView;
import gr.dorvovik.id.sdk.ui.component.address.AddressTableView;

public final class SdkFragmentAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout has no address_add view, so callers must check before use.
   */
  @Nullable
  public final Button addressAdd;

  /**
   * Null when no address_add_tv view is found, as with addressAdd.
   */
  @Nullable
  public final AddAddressView addressAddTv;

  @NonNull
  public final AddressTableView addressComponent;

  @NonNull
  public final LinearLayout fieldContainer;

  @NonNull
  public final TextView textView;

  private SdkFragmentAddressBinding(@NonNull LinearLayout rootView, @Nullable Button addressAdd,
      @Nullable AddAddressView addressAddTv, @NonNull AddressTableView addressComponent,
      @NonNull LinearLayout fieldContainer, @NonNull TextView textView) {
    this.rootView = rootView;
    this.addressAdd = addressAdd;
    this.addressAddTv = addressAddTv;
    this.addressComponent = addressComponent;
    this.fieldContainer = fieldContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it. Passing false makes
    // inflate return the new root rather than parent, and bind needs that root, so attaching is
    // done by hand. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.sdk_fragment_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentAddressBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // Each required lookup sets id before its test, so on a break id names the missing view. For
    // example, if addressComponent is found but field_container is not, id is R.id.field_container
    // at the throw.
    missingId: {
      // Optional lookups skip both the id assignment and the null check, so a missing view simply
      // becomes a null field.
      Button addressAdd = ViewBindings.findChildViewById(rootView, R.id.address_add);

      AddAddressView addressAddTv = ViewBindings.findChildViewById(rootView, R.id.address_add_tv);

      id = R.id.addressComponent;
      AddressTableView addressComponent = ViewBindings.findChildViewById(rootView, id);
      if (addressComponent == null) {
        break missingId;
      }

      id = R.id.field_container;
      LinearLayout fieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new SdkFragmentAddressBinding((LinearLayout) rootView, addressAdd, addressAddTv,
          addressComponent, fieldContainer, textView);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
