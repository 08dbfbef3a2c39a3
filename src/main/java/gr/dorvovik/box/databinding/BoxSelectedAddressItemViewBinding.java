/*
 * Binds one selected address row. inflate builds the tree and bind collects the four required
 * children, or throws, naming the first one absent. Because every field is final and assigned once
 * in the private constructor, code that holds the binding can use the address, directions, image
 * and name views without null checks.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

/**
 * Binds the box_selected_address_item_view layout, a selected address row: icon, name, address and
 * directions link, all required.
 */
public final class BoxSelectedAddressItemViewBinding implements ViewBinding {
  /**
   * This is the root given to bind, cast to ConstraintLayout; getRoot returns it so the row can be
   * added to a list or parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView directions;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Private, so bind alone creates bindings, and only after all four lookups succeed.
   */
  private BoxSelectedAddressItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTextView, @NonNull TextView directions, @NonNull ImageView imageView,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.directions = directions;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxSelectedAddressItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxSelectedAddressItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent supplies layout params; added only if attachToParent, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.box_selected_address_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxSelectedAddressItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view stops binding and its ID is kept in id.
    missingId: {
      // Lookups go addressTextView, directions, imageView, nameTextView; with two views missing,
      // the earlier one in this order is the one reported.
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.directions;
      TextView directions = ViewBindings.findChildViewById(rootView, id);
      if (directions == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new BoxSelectedAddressItemViewBinding((ConstraintLayout) rootView, addressTextView,
          directions, imageView, nameTextView);
    }
    // Turns the kept ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text ends with a name of the form package:id/directions, naming the view that
    // stopped binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
