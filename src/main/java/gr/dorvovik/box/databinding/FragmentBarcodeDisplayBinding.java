/*
 * Binds the barcode display layout to five child views plus its root. inflate creates the tree and
 * hands it to bind, which checks each child by ID in order and throws on the first one missing.
 * The root is stored twice, privately as rootView_ for getRoot and publicly as rootView, and both
 * refer to the same ConstraintLayout.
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

public final class FragmentBarcodeDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout barcodeBackground;

  @NonNull
  public final ImageView barcodeView;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout linearLayout15;

  /**
   * Same object as getRoot returns; it is filled by casting the root, not by an ID lookup, so it
   * cannot be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private FragmentBarcodeDisplayBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout barcodeBackground, @NonNull ImageView barcodeView,
      @NonNull TextView cardNumber, @NonNull ImageView closeButton,
      @NonNull LinearLayout linearLayout15, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.barcodeBackground = barcodeBackground;
    this.barcodeView = barcodeView;
    this.cardNumber = cardNumber;
    this.closeButton = closeButton;
    this.linearLayout15 = linearLayout15;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentBarcodeDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding the view separately keeps the
    // returned root as the layout's own ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_barcode_display, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits this block with id set to the failing lookup, skipping construction and
    // reaching the error below.
    missingId: {
      id = R.id.barcode_background;
      ConstraintLayout barcodeBackground = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBackground == null) {
        break missingId;
      }

      id = R.id.barcode_view;
      ImageView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.linearLayout15;
      LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout15 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout; the same
      // instance is then passed as both constructor root arguments.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new FragmentBarcodeDisplayBinding((ConstraintLayout) rootView, barcodeBackground,
          barcodeView, cardNumber, closeButton, linearLayout15, rootView1);
    }
    // Example: if close_button is absent, id stays R.id.close_button and the message ends with a
    // name of the form package:id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
