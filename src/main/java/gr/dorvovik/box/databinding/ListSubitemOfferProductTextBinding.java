/*
 * Binds a single-text row for a product inside an offer: a FrameLayout root holding one TextView.
 * inflate creates the views from list_subitem_offer_product_text, and bind fetches that TextView,
 * returning a binding only if it is present.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ListSubitemOfferProductTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView listSubitemProductInOfferTextView;

  private ListSubitemOfferProductTextBinding(@NonNull FrameLayout rootView,
      @NonNull TextView listSubitemProductInOfferTextView) {
    this.rootView = rootView;
    this.listSubitemProductInOfferTextView = listSubitemProductInOfferTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSubitemOfferProductTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root its layout parameters. When attachToParent is true,
    // the root is added afterwards with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_subitem_offer_product_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSubitemOfferProductTextBinding bind(@NonNull View rootView) {
    // With only one lookup, a missing view always reports the
    // list_subitem_product_in_offer_textView id. A root that is not a FrameLayout fails the cast
    // instead.
    int id;
    missingId: {
      id = R.id.list_subitem_product_in_offer_textView;
      TextView listSubitemProductInOfferTextView = ViewBindings.findChildViewById(rootView, id);
      if (listSubitemProductInOfferTextView == null) {
        break missingId;
      }

      return new ListSubitemOfferProductTextBinding((FrameLayout) rootView,
          listSubitemProductInOfferTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
