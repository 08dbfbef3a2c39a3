/*
 * Binds the box_couponview layout, whose root is a LinearLayout, to two AppCompatTextView labels
 * and one ImageView. Either inflate overload builds the tree and calls bind, which looks up the
 * three children in a fixed order and throws on the first one it cannot find. The single-argument
 * inflate is a shortcut for inflating with no parent and no attaching.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxCouponviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView codeLabel;

  @NonNull
  public final AppCompatTextView discountLabel;

  @NonNull
  public final ImageView imageView2;

  private BoxCouponviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView codeLabel, @NonNull AppCompatTextView discountLabel,
      @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.codeLabel = codeLabel;
    this.discountLabel = discountLabel;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxCouponviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root gets no layout parameters from a parent; they
    // come later, from whatever container the caller adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxCouponviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the parent provide layout parameters and keeps
    // the returned view as the layout root, which bind expects.
    View root = inflater.inflate(R.layout.box_couponview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxCouponviewBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order codeLabel, discountLabel, imageView2, and id is set before
    // each, so the thrown message names the first absent view only.
    missingId: {
      id = R.id.codeLabel;
      AppCompatTextView codeLabel = ViewBindings.findChildViewById(rootView, id);
      if (codeLabel == null) {
        break missingId;
      }

      id = R.id.discountLabel;
      AppCompatTextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // here rather than the missing-view error.
      return new BoxCouponviewBinding((LinearLayout) rootView, codeLabel, discountLabel,
          imageView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
