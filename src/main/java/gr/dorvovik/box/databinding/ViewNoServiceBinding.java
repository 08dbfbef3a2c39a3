/*
 * Wraps the no-service notice's view tree: a LinearLayout root with a required title TextView and
 * a required description InstructionsView. Both inflate overloads end in bind, which looks each
 * view up by ID in a fixed order and throws a NullPointerException naming the first one missing. A
 * built binding therefore never holds null fields.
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
import gr.dorvovik.box.boxCode.customViews.text.InstructionsView;

/**
 * Binds the view_no_service layout, the no-service notice: title and description, all required.
 */
public final class ViewNoServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's InstructionsView, so the layout must use that class for this ID or bind
   * throws ClassCastException.
   */
  @NonNull
  public final InstructionsView notSupportedAddressViewDescriptionLabel;

  @NonNull
  public final TextView notSupportedAddressViewTitleLabel;

  /**
   * Private, so instances come only from bind, with both labels already found.
   */
  private ViewNoServiceBinding(@NonNull LinearLayout rootView,
      @NonNull InstructionsView notSupportedAddressViewDescriptionLabel,
      @NonNull TextView notSupportedAddressViewTitleLabel) {
    this.rootView = rootView;
    this.notSupportedAddressViewDescriptionLabel = notSupportedAddressViewDescriptionLabel;
    this.notSupportedAddressViewTitleLabel = notSupportedAddressViewTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent makes LayoutInflater drop the root's layout_ attributes; a later addView gives
    // it the parent's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent supplies layout params; added only if attachToParent, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_no_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoServiceBinding bind(@NonNull View rootView) {
    // Each break follows an assignment to id, which lets Java treat id as definitely assigned
    // after the block.
    int id;
    // The first missing view stops binding and its ID is kept in id.
    missingId: {
      // Checked first: with both labels missing, the exception names
      // notSupportedAddressViewDescriptionLabel, not the title.
      id = R.id.notSupportedAddressViewDescriptionLabel;
      InstructionsView notSupportedAddressViewDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (notSupportedAddressViewDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.notSupportedAddressViewTitleLabel;
      TextView notSupportedAddressViewTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (notSupportedAddressViewTitleLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewNoServiceBinding((LinearLayout) rootView,
          notSupportedAddressViewDescriptionLabel, notSupportedAddressViewTitleLabel);
    }
    // Turns the kept ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
