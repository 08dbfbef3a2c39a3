/*
 * Gives typed access to the views of the gdpr_info_block layout: a LinearLayout root holding an
 * ImageView and a TextView. inflate builds the view tree from the layout resource and hands it to
 * bind. bind looks up each required child by id, then either returns a binding holding all of them
 * or throws naming the first id it could not find.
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

public final class GdprInfoBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView infoBlockImageView;

  @NonNull
  public final TextView infoBlockTextView;

  private GdprInfoBlockBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView infoBlockImageView, @NonNull TextView infoBlockTextView) {
    this.rootView = rootView;
    this.infoBlockImageView = infoBlockImageView;
    this.infoBlockTextView = infoBlockTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GdprInfoBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent only supplies layout
    // parameters. Attaching happens below only when asked, and a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.gdpr_info_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GdprInfoBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.infoBlockImageView;
      ImageView infoBlockImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoBlockImageView == null) {
        break missingId;
      }

      id = R.id.infoBlockTextView;
      TextView infoBlockTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoBlockTextView == null) {
        break missingId;
      }

      return new GdprInfoBlockBinding((LinearLayout) rootView, infoBlockImageView,
          infoBlockTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
