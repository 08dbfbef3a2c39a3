/*
 * Binds the user recover table layout: a FrameLayout root with two LinearLayout containers and two
 * TableLineView rows, recoverEmail and recoverPhone. Both inflate overloads hand the view tree to
 * bind. bind looks up the four children in a fixed order and stops at the first absent one with an
 * exception naming it. The binding only exposes references; filling the rows is left to callers.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.TableLineView;

public final class SdkComponentUserRecoverTableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Uses the same id name as the user card table binding's field, but is looked up in this
   * layout's own tree.
   */
  @NonNull
  public final LinearLayout firstNameContainer;

  @NonNull
  public final TableLineView recoverEmail;

  @NonNull
  public final TableLineView recoverPhone;

  private SdkComponentUserRecoverTableBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout firstNameContainer,
      @NonNull TableLineView recoverEmail, @NonNull TableLineView recoverPhone) {
    this.rootView = rootView;
    this.container = container;
    this.firstNameContainer = firstNameContainer;
    this.recoverEmail = recoverEmail;
    this.recoverPhone = recoverPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkComponentUserRecoverTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkComponentUserRecoverTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; addView below needs it non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_component_user_recover_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkComponentUserRecoverTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.firstNameContainer;
      LinearLayout firstNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstNameContainer == null) {
        break missingId;
      }

      // Both rows are TableLineView; a view with either id but of another class fails with
      // ClassCastException at assignment, not through the break.
      id = R.id.recoverEmail;
      TableLineView recoverEmail = ViewBindings.findChildViewById(rootView, id);
      if (recoverEmail == null) {
        break missingId;
      }

      id = R.id.recoverPhone;
      TableLineView recoverPhone = ViewBindings.findChildViewById(rootView, id);
      if (recoverPhone == null) {
        break missingId;
      }

      return new SdkComponentUserRecoverTableBinding((FrameLayout) rootView, container,
          firstNameContainer, recoverEmail, recoverPhone);
    }
    // Reached with id set to the failing lookup, e.g. R.id.recoverPhone when the other three were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
