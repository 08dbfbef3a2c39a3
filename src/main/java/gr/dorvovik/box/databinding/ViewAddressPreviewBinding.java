/*
 * Gives typed access to the views of the view_address_preview layout: a ConstraintLayout root and
 * five children found by id. An instance comes either from inflate, which builds the layout, can
 * add it to a parent and then calls bind, or from bind alone on a tree already inflated. bind
 * resolves every child before it constructs anything. A returned binding therefore never holds a
 * null view; otherwise bind throws, naming the first id it could not find.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.button.SecondaryActionButtonView;

public final class ViewAddressPreviewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecondaryActionButtonView edit;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final Guideline rightEnd;

  @NonNull
  public final TextView title;

  private ViewAddressPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryActionButtonView edit, @NonNull ImageView image,
      @NonNull Barrier rightBarrier, @NonNull Guideline rightEnd, @NonNull TextView title) {
    this.rootView = rootView;
    this.edit = edit;
    this.image = image;
    this.rightBarrier = rightBarrier;
    this.rightEnd = rightEnd;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToParent false lets the inflater give the root layout params suited
   * to parent without adding it. The root is added by hand only when asked, so it is never added
   * twice.
   */
  @NonNull
  public static ViewAddressPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_address_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddressPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the view being sought and breaks out of this labelled
    // block, so the message after it names that view. With image absent, for example, edit has
    // already been found and id is R.id.image when the break runs.
    missingId: {
      id = R.id.edit;
      SecondaryActionButtonView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.right_barrier;
      Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.right_end;
      Guideline rightEnd = ViewBindings.findChildViewById(rootView, id);
      if (rightEnd == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ViewAddressPreviewBinding((ConstraintLayout) rootView, edit, image, rightBarrier,
          rightEnd, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
