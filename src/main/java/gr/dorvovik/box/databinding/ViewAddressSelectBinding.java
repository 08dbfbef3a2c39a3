/*
 * Gives typed access to the views of the view_address_select layout: a ConstraintLayout root, four
 * children found by id, and a root field that is the same root view again. inflate builds the
 * layout, can attach it to parent and hands it to bind; bind can also be called on a tree inflated
 * elsewhere. bind checks the children in a fixed order. It either returns a binding whose views
 * are all non-null or throws, naming the first missing id.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxEditTextView;

public final class ViewAddressSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoxEditTextView addressTypeEditTextView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView image;

  /**
   * Refers to the same object as rootView, taken from the root by cast rather than found by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView valueTextView;

  private ViewAddressSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoxEditTextView addressTypeEditTextView, @NonNull ImageView close,
      @NonNull ImageView image, @NonNull ConstraintLayout root, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.addressTypeEditTextView = addressTypeEditTextView;
    this.close = close;
    this.image = image;
    this.root = root;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated detached, so parent only supplies its layout params. It is added through
   * addView only when attachToParent is true.
   */
  @NonNull
  public static ViewAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_address_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddressSelectBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported: if both close and valueTextView are absent,
    // the exception names close, because its lookup breaks out first.
    missingId: {
      id = R.id.address_type_edit_text_view;
      BoxEditTextView addressTypeEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeEditTextView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root itself serves as this view, so it is cast instead of looked up and has no
      // missing-id branch.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new ViewAddressSelectBinding((ConstraintLayout) rootView, addressTypeEditTextView,
          close, image, root, valueTextView);
    }
    // id still holds the lookup that broke out; getResourceName turns that int into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
