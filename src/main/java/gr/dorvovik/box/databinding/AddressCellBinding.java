/*
 * Holds typed references to the views of the address_cell layout so callers reach each child
 * without repeated lookups. A caller either inflates the layout through inflate, which hands the
 * new view to bind, or passes an already inflated view straight to bind. bind looks up seven
 * children by ID, stops at the first one that is absent and throws, so any binding it returns has
 * every field set. The root must be a ConstraintLayout, because bind casts it before building the
 * binding.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class AddressCellBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressDetailsLine1;

  @NonNull
  public final TextView addressDetailsLine2;

  @NonNull
  public final ImageView addressImageView;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ImageView addressRadioButtonImageView;

  @NonNull
  public final View addressSeparator;

  @NonNull
  public final LinearLayout titleContainerView;

  private AddressCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressDetailsLine1, @NonNull TextView addressDetailsLine2,
      @NonNull ImageView addressImageView, @NonNull TextView addressLabel,
      @NonNull ImageView addressRadioButtonImageView, @NonNull View addressSeparator,
      @NonNull LinearLayout titleContainerView) {
    this.rootView = rootView;
    this.addressDetailsLine1 = addressDetailsLine1;
    this.addressDetailsLine2 = addressDetailsLine2;
    this.addressImageView = addressImageView;
    this.addressLabel = addressLabel;
    this.addressRadioButtonImageView = addressRadioButtonImageView;
    this.addressSeparator = addressSeparator;
    this.titleContainerView = titleContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off, so the parent only supplies layout parameters for the
    // root; attaching is done by hand just below. When attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.address_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressCellBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path below with id still holding
    // the ID being searched. For example, if addressLabel is absent, the block is left with id
    // equal to R.id.addressLabel.
    missingId: {
      id = R.id.addressDetailsLine1;
      TextView addressDetailsLine1 = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsLine1 == null) {
        break missingId;
      }

      id = R.id.addressDetailsLine2;
      TextView addressDetailsLine2 = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsLine2 == null) {
        break missingId;
      }

      id = R.id.addressImageView;
      ImageView addressImageView = ViewBindings.findChildViewById(rootView, id);
      if (addressImageView == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.addressRadioButtonImageView;
      ImageView addressRadioButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (addressRadioButtonImageView == null) {
        break missingId;
      }

      id = R.id.addressSeparator;
      View addressSeparator = ViewBindings.findChildViewById(rootView, id);
      if (addressSeparator == null) {
        break missingId;
      }

      id = R.id.titleContainerView;
      LinearLayout titleContainerView = ViewBindings.findChildViewById(rootView, id);
      if (titleContainerView == null) {
        break missingId;
      }

      return new AddressCellBinding((ConstraintLayout) rootView, addressDetailsLine1,
          addressDetailsLine2, addressImageView, addressLabel, addressRadioButtonImageView,
          addressSeparator, titleContainerView);
    }
    // Turns the numeric ID of the failed lookup into its resource name, so the exception message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
