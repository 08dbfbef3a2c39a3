/*
 * Binds the list_filter_taste layout: a LinearLayout root with an AppCompatCheckBox, an ImageView
 * and a TextView. inflate loads the resource and passes it to bind. bind looks up checkButton,
 * image and title by id, then returns a binding whose root field is the root view itself, or
 * throws with the first missing id.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ListFilterTasteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkButton;

  @NonNull
  public final ImageView image;

  /**
   * The same LinearLayout as getRoot(), assigned by a cast, not by an id lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  private ListFilterTasteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkButton, @NonNull ImageView image, @NonNull LinearLayout root,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.image = image;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFilterTasteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate: parent only lends layout parameters, and a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.list_filter_taste, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFilterTasteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkButton;
      AppCompatCheckBox checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast comes after checkButton and image were found, so a root of another type throws
      // ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListFilterTasteBinding((LinearLayout) rootView, checkButton, image, root, title);
    }
    // For example, a layout lacking image stops at that lookup, so title is never checked and the
    // message ends in id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
