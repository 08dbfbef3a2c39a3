/*
 * Binds a horizontal section layout whose LinearLayout root holds a ComposeView next to a header
 * text, an info icon and a LinearLayout suggestions button. inflate creates the tree and calls
 * bind. bind finds the four children in a fixed order and either returns a binding holding them or
 * throws on the first id it cannot find.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

/**
 * The class captures all the views in a layout with its id into a
 * generated class implementing ViewBinding interface in a type-safe way.
 * It also inflates the layout.
 */
public final class BoxMainHorizontalSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View reference; the binding only finds the ComposeView and sets no content on
   * it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final LinearLayout suggestionsButton;

  private BoxMainHorizontalSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull TextView headerLabel,
      @NonNull ImageView infoIcon, @NonNull LinearLayout suggestionsButton) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.headerLabel = headerLabel;
    this.infoIcon = infoIcon;
    this.suggestionsButton = suggestionsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxMainHorizontalSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attachment is done separately and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.box_main_horizontal_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxMainHorizontalSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // composeView is checked first, so if both it and headerLabel are missing, only composeView
      // appears in the message.
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.suggestionsButton;
      LinearLayout suggestionsButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsButton == null) {
        break missingId;
      }

      // The cast runs only after all four children are found; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new BoxMainHorizontalSectionBinding((LinearLayout) rootView, composeView, headerLabel,
          infoIcon, suggestionsButton);
    }
    // id still holds the failing lookup's id, so a missing suggestionsButton yields a message
    // ending in ":id/suggestionsButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
