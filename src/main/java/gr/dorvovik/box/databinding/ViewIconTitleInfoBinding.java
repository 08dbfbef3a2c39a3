/*
 * Holds the views of a view_icon_title_info layout: an icon, a text and the root LinearLayout,
 * which is exposed both as the root and as phone. inflate builds the tree and passes its root to
 * bind, which finds the two children by id and throws, naming the first one missing.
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

public final class ViewIconTitleInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout phone;

  private ViewIconTitleInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView infoIcon,
      @NonNull TextView infoText, @NonNull LinearLayout phone) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconTitleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand only when asked, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_icon_title_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconTitleInfoBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so breaking out reports the missing child's resource name;
    // infoIcon is checked before infoText.
    missingId: {
      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The root layout itself is the "phone" view
      LinearLayout phone = (LinearLayout) rootView;

      // The root must be a LinearLayout, or the cast to build phone throws ClassCastException.
      return new ViewIconTitleInfoBinding((LinearLayout) rootView, infoIcon, infoText, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
