/*
 * View binding for box_delay_info_layout holding its RelativeLayout root, the infoButton image and
 * the title text. Both inflate overloads end in bind, which fails with a NullPointerException
 * naming the first required child it cannot find.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxDelayInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView title;

  private BoxDelayInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView infoButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxDelayInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with a null parent and no attach, the view gets no parent layout params
    // and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxDelayInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the layout's own root rather than the parent, which bind
    // needs; attaching then happens by hand.
    View root = inflater.inflate(R.layout.box_delay_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxDelayInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new BoxDelayInfoLayoutBinding((RelativeLayout) rootView, infoButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
