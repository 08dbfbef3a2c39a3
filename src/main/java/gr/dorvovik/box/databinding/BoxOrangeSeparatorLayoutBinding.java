/*
 * Gives typed access to the box_orange_separator_layout: a plain separator View and a shadow
 * ImageView under a LinearLayout root. inflate creates the tree detached, attaches it on request
 * and calls bind. bind verifies both children and throws naming the first one missing.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxOrangeSeparatorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View orangeSeparator;

  @NonNull
  public final ImageView shadow;

  private BoxOrangeSeparatorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View orangeSeparator, @NonNull ImageView shadow) {
    this.rootView = rootView;
    this.orangeSeparator = orangeSeparator;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxOrangeSeparatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.box_orange_separator_layout, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxOrangeSeparatorLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is set before each lookup, so if orangeSeparator is missing the message names it and
    // shadow is never looked up.
    missingId: {
      id = R.id.orangeSeparator;
      View orangeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (orangeSeparator == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // Reached only when both children exist. The cast throws a ClassCastException if the root is
      // not a LinearLayout.
      return new BoxOrangeSeparatorLayoutBinding((LinearLayout) rootView, orangeSeparator, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
