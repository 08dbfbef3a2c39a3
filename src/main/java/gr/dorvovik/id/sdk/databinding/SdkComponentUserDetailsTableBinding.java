/*
 * Binds the user details table layout: a FrameLayout root with eight required children, five
 * TableLineView rows plus a title and two LinearLayout containers. bind resolves them in a fixed
 * order sharing one id variable and breaks out at the first null, throwing with that id's resource
 * name. With all eight found, it casts the root and returns the binding. It matches the user card
 * table binding except that it has userContainer in place of firstNameContainer and no loading
 * view.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.TableLineView;

public final class SdkComponentUserDetailsTableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TableLineView email;

  @NonNull
  public final TableLineView firstName;

  @NonNull
  public final TableLineView lastName;

  @NonNull
  public final TableLineView mobile;

  @NonNull
  public final TableLineView pass;

  @NonNull
  public final TextView title;

  /**
   * Found by R.id.userContainer as a child, separate from both the root and container.
   */
  @NonNull
  public final LinearLayout userContainer;

  private SdkComponentUserDetailsTableBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull TableLineView email,
      @NonNull TableLineView firstName, @NonNull TableLineView lastName,
      @NonNull TableLineView mobile, @NonNull TableLineView pass, @NonNull TextView title,
      @NonNull LinearLayout userContainer) {
    this.rootView = rootView;
    this.container = container;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.mobile = mobile;
    this.pass = pass;
    this.title = title;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkComponentUserDetailsTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkComponentUserDetailsTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below is called on
    // it.
    View root = inflater.inflate(R.layout.sdk_component_user_details_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkComponentUserDetailsTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // container is checked first, so a layout missing it reports R.id.container even if later
      // views are absent too.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email;
      TableLineView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      TableLineView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      TableLineView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.mobile;
      TableLineView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.pass;
      TableLineView pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.title;
      // title is a plain TextView, not a TableLineView; a view with this id but of another class
      // fails on the cast rather than through the missing-view path.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userContainer;
      LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      // The root type is checked only here, after all eight lookups succeed.
      return new SdkComponentUserDetailsTableBinding((FrameLayout) rootView, container, email,
          firstName, lastName, mobile, pass, title, userContainer);
    }
    // A layout with every view except userContainer, for example, passes seven checks and reports
    // userContainer's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
