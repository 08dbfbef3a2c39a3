/*
 * Binds a tip selection row: a LinearLayout root with a checkbox and a tip TextView. inflate
 * creates the row from list_tips_select, and bind finds the two children, exposing the root both
 * through getRoot and through the root field.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ListTipsSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * Refers to the same view as rootView. It is public while rootView is private, so callers may
   * read it directly instead of calling getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tip;

  private ListTipsSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull LinearLayout root, @NonNull TextView tip) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.root = root;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTipsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_tips_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTipsSelectBinding bind(@NonNull View rootView) {
    // Only checkbox and tip are looked up. If both are missing, the exception names checkbox,
    // since the block breaks at the first null.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The root view itself is exposed as the "root" field.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // rootView and root are the same cast object, passed twice.
      return new ListTipsSelectBinding((LinearLayout) rootView, checkbox, root, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
