/*
 * Binds the box_replacement_method_bottomsheet_fragment layout, a LinearLayout root with a
 * description TextView and a RecyclerView. inflate creates the view tree and attaches it to parent
 * only on request. bind finds both children by id and builds the binding, or throws naming the
 * missing id. This class sets neither an adapter nor a layout manager on the RecyclerView.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxReplacementMethodBottomsheetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView recyclerView;

  private BoxReplacementMethodBottomsheetFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.description = description;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxReplacementMethodBottomsheetFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. When attachToParent is true, a null parent
    // makes addView below throw.
    View root = inflater.inflate(R.layout.box_replacement_method_bottomsheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxReplacementMethodBottomsheetFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // id reaches R.id.recyclerView only after description was found, because description is
      // checked first.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BoxReplacementMethodBottomsheetFragmentBinding((LinearLayout) rootView, description,
          recyclerView);
    }
    // For example, a layout holding a description but no recyclerView arrives here with id set to
    // R.id.recyclerView, so the message ends with id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
