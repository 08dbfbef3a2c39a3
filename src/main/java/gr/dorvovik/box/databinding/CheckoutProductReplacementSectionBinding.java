/*
 * Binds the checkout_product_replacement_section layout, a LinearLayout root, to five final
 * fields: an arrow image, a container, a method label, a separator view and a title. inflate
 * creates the tree and delegates to bind. bind resolves each child by id in a fixed order and
 * constructs the binding only when all five are present. On the first missing child it throws,
 * naming that id, and the remaining lookups are skipped.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class CheckoutProductReplacementSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView replacementArrow;

  @NonNull
  public final LinearLayout replacementContainer;

  @NonNull
  public final TextView replacementMethodLabel;

  @NonNull
  public final View replacementSeparator;

  @NonNull
  public final TextView replacementTitle;

  private CheckoutProductReplacementSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView replacementArrow, @NonNull LinearLayout replacementContainer,
      @NonNull TextView replacementMethodLabel, @NonNull View replacementSeparator,
      @NonNull TextView replacementTitle) {
    this.rootView = rootView;
    this.replacementArrow = replacementArrow;
    this.replacementContainer = replacementContainer;
    this.replacementMethodLabel = replacementMethodLabel;
    this.replacementSeparator = replacementSeparator;
    this.replacementTitle = replacementTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutProductReplacementSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached because LayoutInflater returns the parent when attaching,
    // and bind must be given the inflated root.
    View root = inflater.inflate(R.layout.checkout_product_replacement_section, parent, false);
    // When this is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutProductReplacementSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup. After a break it still holds the id of the view that
    // came back null, which the code after this block relies on.
    missingId: {
      id = R.id.replacementArrow;
      ImageView replacementArrow = ViewBindings.findChildViewById(rootView, id);
      if (replacementArrow == null) {
        break missingId;
      }

      id = R.id.replacement_container;
      LinearLayout replacementContainer = ViewBindings.findChildViewById(rootView, id);
      if (replacementContainer == null) {
        break missingId;
      }

      id = R.id.replacement_method_label;
      TextView replacementMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (replacementMethodLabel == null) {
        break missingId;
      }

      id = R.id.replacementSeparator;
      // Only presence is checked here. Any View type is accepted, unlike the typed lookups around
      // it.
      View replacementSeparator = ViewBindings.findChildViewById(rootView, id);
      if (replacementSeparator == null) {
        break missingId;
      }

      id = R.id.replacement_title;
      TextView replacementTitle = ViewBindings.findChildViewById(rootView, id);
      if (replacementTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound root is not a LinearLayout, even though
      // every child was found.
      return new CheckoutProductReplacementSectionBinding((LinearLayout) rootView, replacementArrow,
          replacementContainer, replacementMethodLabel, replacementSeparator, replacementTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
