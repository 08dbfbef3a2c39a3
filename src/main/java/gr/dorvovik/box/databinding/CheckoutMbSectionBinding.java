/*
 * Binds the three views of the checkout_mb_section layout, a LinearLayout root holding a
 * description, an image and a title, to final fields. inflate creates the layout and delegates to
 * bind. bind fills the fields only when every view is present and otherwise throws with the
 * missing id's name.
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

public final class CheckoutMbSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mbDescription;

  @NonNull
  public final ImageView mbImageView;

  @NonNull
  public final TextView mbTitle;

  private CheckoutMbSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mbDescription, @NonNull ImageView mbImageView, @NonNull TextView mbTitle) {
    this.rootView = rootView;
    this.mbDescription = mbDescription;
    this.mbImageView = mbImageView;
    this.mbTitle = mbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutMbSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the returned view is the root itself. It is attached
    // only afterwards, and only if requested.
    View root = inflater.inflate(R.layout.checkout_mb_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutMbSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order: description, image, title. When several views are missing,
    // only the earliest one is named.
    missingId: {
      id = R.id.mb_description;
      TextView mbDescription = ViewBindings.findChildViewById(rootView, id);
      if (mbDescription == null) {
        break missingId;
      }

      id = R.id.mb_imageView;
      ImageView mbImageView = ViewBindings.findChildViewById(rootView, id);
      if (mbImageView == null) {
        break missingId;
      }

      id = R.id.mb_title;
      TextView mbTitle = ViewBindings.findChildViewById(rootView, id);
      if (mbTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even when
      // all three children were found.
      return new CheckoutMbSectionBinding((LinearLayout) rootView, mbDescription, mbImageView,
          mbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
