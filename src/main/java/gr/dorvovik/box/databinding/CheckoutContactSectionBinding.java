/*
 * View binding for checkout_contact_section wrapping a LinearLayout root, a FormField for the
 * contact phone and a title text. bind looks up both children by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.FormField;

public final class CheckoutContactSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormField contactPhoneEditText;

  @NonNull
  public final TextView title;

  private CheckoutContactSectionBinding(@NonNull LinearLayout rootView,
      @NonNull FormField contactPhoneEditText, @NonNull TextView title) {
    this.rootView = rootView;
    this.contactPhoneEditText = contactPhoneEditText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutContactSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attachment happens by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.checkout_contact_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutContactSectionBinding bind(@NonNull View rootView) {
    int id;
    // The phone field is checked before the title, so if both are absent the error names
    // contactPhoneEditText.
    missingId: {
      id = R.id.contactPhoneEditText;
      FormField contactPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneEditText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CheckoutContactSectionBinding((LinearLayout) rootView, contactPhoneEditText,
          title);
    }
    // getResourceName turns the numeric id into a package:id/name string for the message, for
    // example ending in id/title when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
