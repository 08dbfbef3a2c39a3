/*
 * Binds the payment_method_unavailable_dialog layout to typed fields. The root is a LinearLayout,
 * and the holder also exposes an image, title and description TextViews, a BoxSeparatorView, a
 * TextView used for returning, and a CardView with the ID rootLayout. inflate creates the tree,
 * optionally attaches it, and calls bind. bind resolves the children in a fixed order, casts the
 * root in the middle of that sequence, and builds the holder. Field names join the
 * underscore-separated parts of each ID and capitalise the parts that follow. The first missing
 * view is named in a NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxSeparatorView;

public final class PaymentMethodUnavailableDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView EdenredUnavailableDialogImageView;

  @NonNull
  public final TextView EdenredUnavailableReturnButton;

  @NonNull
  public final BoxSeparatorView EdenredUnavailableSeparator;

  @NonNull
  public final TextView EdenredUnavailableTextViewDescription;

  @NonNull
  public final TextView EdenredUnavailableTitleText;

  /**
   * Same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayout parentLayout;

  /**
   * Despite its name, this is a descendant CardView found by lookup, not the layout root; the root
   * itself is parentLayout and getRoot.
   */
  @NonNull
  public final CardView rootLayout;

  private PaymentMethodUnavailableDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView EdenredUnavailableDialogImageView,
      @NonNull TextView EdenredUnavailableReturnButton,
      @NonNull BoxSeparatorView EdenredUnavailableSeparator,
      @NonNull TextView EdenredUnavailableTextViewDescription,
      @NonNull TextView EdenredUnavailableTitleText, @NonNull LinearLayout parentLayout,
      @NonNull CardView rootLayout) {
    this.rootView = rootView;
    this.EdenredUnavailableDialogImageView = EdenredUnavailableDialogImageView;
    this.EdenredUnavailableReturnButton = EdenredUnavailableReturnButton;
    this.EdenredUnavailableSeparator = EdenredUnavailableSeparator;
    this.EdenredUnavailableTextViewDescription = EdenredUnavailableTextViewDescription;
    this.EdenredUnavailableTitleText = EdenredUnavailableTitleText;
    this.parentLayout = parentLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodUnavailableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. A true attachToParent requires a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.payment_method_unavailable_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodUnavailableDialogBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so a break leaves the missing view's ID here for the message.
    int id;
    missingId: {
      id = R.id.Edenred_Unavailable_dialogImageView;
      // findChildViewById searches below rootView only and returns null when no descendant carries
      // the ID.
      ImageView EdenredUnavailableDialogImageView = ViewBindings.findChildViewById(rootView, id);
      if (EdenredUnavailableDialogImageView == null) {
        break missingId;
      }

      id = R.id.Edenred_Unavailable_returnButton;
      TextView EdenredUnavailableReturnButton = ViewBindings.findChildViewById(rootView, id);
      if (EdenredUnavailableReturnButton == null) {
        break missingId;
      }

      id = R.id.Edenred_Unavailable_separator;
      BoxSeparatorView EdenredUnavailableSeparator = ViewBindings.findChildViewById(rootView, id);
      if (EdenredUnavailableSeparator == null) {
        break missingId;
      }

      id = R.id.Edenred_Unavailable_textViewDescription;
      TextView EdenredUnavailableTextViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (EdenredUnavailableTextViewDescription == null) {
        break missingId;
      }

      id = R.id.Edenred_Unavailable_titleText;
      TextView EdenredUnavailableTitleText = ViewBindings.findChildViewById(rootView, id);
      if (EdenredUnavailableTitleText == null) {
        break missingId;
      }

      // Cast after the first five lookups, so a non-LinearLayout root throws ClassCastException
      // here before rootLayout is checked.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.rootLayout;
      // Because the search never includes rootView, this ID must belong to a descendant even
      // though its name suggests the root.
      CardView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // rootView and parentLayout receive the same object, so getRoot and parentLayout return one
      // view.
      return new PaymentMethodUnavailableDialogBinding((LinearLayout) rootView,
          EdenredUnavailableDialogImageView, EdenredUnavailableReturnButton,
          EdenredUnavailableSeparator, EdenredUnavailableTextViewDescription,
          EdenredUnavailableTitleText, parentLayout, rootLayout);
    }
    // Example: if only the CardView is missing, every earlier lookup and the cast pass, id holds
    // R.id.rootLayout, and the message ends with id/rootLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
