/*
 * Provides typed fields for the fragment_phone_selection layout, whose top view is a LinearLayout
 * rather than a ConstraintLayout. inflate creates the view tree and passes it to bind. bind
 * searches for seven children by id, wraps the top view itself as root, and builds the holder only
 * when every lookup succeeds. If a lookup fails, bind throws a NullPointerException naming the
 * first missing id in lookup order.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxSeparatorView;
import gr.dorvovik.box.boxCode.customViews.text.InstructionsView;

public final class FragmentPhoneSelectionBinding implements ViewBinding {
  /**
   * The layout's top view; getRoot returns it typed as LinearLayout, narrowing the View that the
   * ViewBinding interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acceptImage;

  @NonNull
  public final InstructionsView instructions;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout restContainer;

  /**
   * The same object as rootView, cast in bind, so code may use either this field or getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BoxSeparatorView separator;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  private FragmentPhoneSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView acceptImage, @NonNull InstructionsView instructions,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout restContainer,
      @NonNull LinearLayout root, @NonNull BoxSeparatorView separator, @NonNull TextView title,
      @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.acceptImage = acceptImage;
    this.instructions = instructions;
    this.recyclerView = recyclerView;
    this.restContainer = restContainer;
    this.root = root;
    this.separator = separator;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added below only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Lookups run acceptImage, instructions, recyclerView, restContainer, separator, title,
    // titleContainer; a layout without separator, for example, fails after four successful lookups
    // and the exception names separator.
    missingId: {
      id = R.id.acceptImage;
      ImageView acceptImage = ViewBindings.findChildViewById(rootView, id);
      if (acceptImage == null) {
        break missingId;
      }

      id = R.id.instructions;
      InstructionsView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.restContainer;
      ConstraintLayout restContainer = ViewBindings.findChildViewById(rootView, id);
      if (restContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a LinearLayout; the constructor call
      // casts the same argument again, so root and rootView end up holding one object.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.separator;
      BoxSeparatorView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new FragmentPhoneSelectionBinding((LinearLayout) rootView, acceptImage, instructions,
          recyclerView, restContainer, root, separator, title, titleContainer);
    }
    // Only reached through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
