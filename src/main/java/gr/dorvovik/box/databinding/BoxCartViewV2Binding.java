/*
 * View binding for box_cart_view_v2 that inflates the layout, then looks up its cart image, two
 * cart texts, card container, price text and separator by id and wraps them with the LinearLayout
 * root. The root is held twice, privately for getRoot and publicly as rootView, and both refer to
 * the same LinearLayout. A missing child aborts bind with a NullPointerException naming the first
 * absent id.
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

public final class BoxCartViewV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView cartImageView;

  @NonNull
  public final TextView cartTextView;

  @NonNull
  public final CardView cartViewContainer;

  @NonNull
  public final TextView numOfProductsTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View separator;

  private BoxCartViewV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView cartImageView,
      @NonNull TextView cartTextView, @NonNull CardView cartViewContainer,
      @NonNull TextView numOfProductsTextView, @NonNull TextView priceTextView,
      @NonNull LinearLayout rootView2, @NonNull View separator) {
    this.rootView_ = rootView;
    this.cartImageView = cartImageView;
    this.cartTextView = cartTextView;
    this.cartViewContainer = cartViewContainer;
    this.numOfProductsTextView = numOfProductsTextView;
    this.priceTextView = priceTextView;
    this.rootView = rootView2;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BoxCartViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off still lets it build layout params from the XML; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.box_cart_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxCartViewV2Binding bind(@NonNull View rootView) {
    // id is updated before each lookup so the error path below reports the child that was actually
    // missing.
    int id;
    missingId: {
      id = R.id.cartImageView;
      ImageView cartImageView = ViewBindings.findChildViewById(rootView, id);
      if (cartImageView == null) {
        break missingId;
      }

      id = R.id.cartTextView;
      TextView cartTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartTextView == null) {
        break missingId;
      }

      id = R.id.cartViewContainer;
      CardView cartViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartViewContainer == null) {
        break missingId;
      }

      id = R.id.numOfProductsTextView;
      TextView numOfProductsTextView = ViewBindings.findChildViewById(rootView, id);
      if (numOfProductsTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // Taken by cast instead of lookup because findChildViewById searches only the root's
      // descendants, never the root itself.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // rootView and rootView2 are the same LinearLayout, so getRoot() and the public rootView
      // field return one view.
      return new BoxCartViewV2Binding((LinearLayout) rootView, cartImageView, cartTextView,
          cartViewContainer, numOfProductsTextView, priceTextView, rootView2, separator);
    }
    // For example, a layout without the separator breaks with id = R.id.separator, and the message
    // ends in id/separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
