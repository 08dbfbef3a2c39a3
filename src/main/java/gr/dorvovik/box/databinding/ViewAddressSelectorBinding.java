/*
 * Gives typed access to the views of the view_address_selector layout. These are three
 * AddressSelectedInputView children, a TextView, and the ConstraintLayout root exposed twice.
 * inflate creates the layout detached, adds it to parent on request and passes it to bind; bind
 * also accepts a tree inflated elsewhere. bind either returns a binding with every view non-null
 * or throws, naming the first id it could not find.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.AddressSelectedInputView;

public final class ViewAddressSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddressSelectedInputView home;

  @NonNull
  public final AddressSelectedInputView other;

  /**
   * Same object as rootView; assigned by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView saveLabel;

  @NonNull
  public final AddressSelectedInputView work;

  private ViewAddressSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressSelectedInputView home, @NonNull AddressSelectedInputView other,
      @NonNull ConstraintLayout root, @NonNull TextView saveLabel,
      @NonNull AddressSelectedInputView work) {
    this.rootView = rootView;
    this.home = home;
    this.other = other;
    this.root = root;
    this.saveLabel = saveLabel;
    this.work = work;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating against parent without attaching gives the root parent-specific layout params. The
   * single addView below is the only place it gets attached.
   */
  @NonNull
  public static ViewAddressSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_address_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddressSelectorBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming that view. For example, if
    // other is missing, id equals R.id.other and home has already been found.
    missingId: {
      id = R.id.home;
      AddressSelectedInputView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.other;
      AddressSelectedInputView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      // This cast sits between lookups but has no failure branch, so a later missing save_label or
      // work still reports its own id.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.save_label;
      TextView saveLabel = ViewBindings.findChildViewById(rootView, id);
      if (saveLabel == null) {
        break missingId;
      }

      id = R.id.work;
      AddressSelectedInputView work = ViewBindings.findChildViewById(rootView, id);
      if (work == null) {
        break missingId;
      }

      return new ViewAddressSelectorBinding((ConstraintLayout) rootView, home, other, root,
          saveLabel, work);
    }
    // Converts the failed int id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
