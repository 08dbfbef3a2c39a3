/*
 * Binds the user card table layout: a FrameLayout root with nine required children, five of them
 * TableLineView rows. bind looks each up by id in alphabetical order of the id names and stops at
 * the first missing one, throwing with its resource name. Only when all nine are found does it
 * cast the root and construct the binding. Unlike the avatar binding, loadingViewContainer here is
 * a child found by id, not the root.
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

import com.facebook.shimmer.ShimmerFrameLayout;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.TableLineView;

public final class SdkComponentUserCardTableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child found by R.id.container, distinct from the root returned by getRoot().
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TableLineView email;

  @NonNull
  public final TableLineView firstName;

  @NonNull
  public final LinearLayout firstNameContainer;

  @NonNull
  public final TableLineView lastName;

  @NonNull
  public final ShimmerFrameLayout loadingViewContainer;

  @NonNull
  public final TableLineView mobile;

  @NonNull
  public final TableLineView pass;

  @NonNull
  public final TextView title;

  private SdkComponentUserCardTableBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull TableLineView email,
      @NonNull TableLineView firstName, @NonNull LinearLayout firstNameContainer,
      @NonNull TableLineView lastName, @NonNull ShimmerFrameLayout loadingViewContainer,
      @NonNull TableLineView mobile, @NonNull TableLineView pass, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.email = email;
    this.firstName = firstName;
    this.firstNameContainer = firstNameContainer;
    this.lastName = lastName;
    this.loadingViewContainer = loadingViewContainer;
    this.mobile = mobile;
    this.pass = pass;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkComponentUserCardTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkComponentUserCardTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. When attachToParent is true it is added with the params
    // built from parent, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.sdk_component_user_card_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkComponentUserCardTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order and share id, so the first null one decides the error: a
      // layout lacking both email and pass reports email.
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

      id = R.id.firstNameContainer;
      LinearLayout firstNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstNameContainer == null) {
        break missingId;
      }

      id = R.id.lastName;
      TableLineView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.loading_view_container;
      // findChildViewById is generic, so the declared local type decides the cast; a view with
      // this id but of another class fails with ClassCastException, not the missing-view message.
      ShimmerFrameLayout loadingViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewContainer == null) {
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
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all nine children resolve, so a wrong root
      // class is reported only for otherwise complete layouts.
      return new SdkComponentUserCardTableBinding((FrameLayout) rootView, container, email,
          firstName, firstNameContainer, lastName, loadingViewContainer, mobile, pass, title);
    }
    // getResourceName gives the package, type and entry name, so the message ends in "id/title"
    // when title is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
