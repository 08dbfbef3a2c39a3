/*
 * Binds the views of an inflated sdk_fragment_login_select_email layout into typed fields. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks views up in fixed ID
 * order, throws a NullPointerException naming the first missing required view, and otherwise
 * builds the instance. Only newAccountButton, nextButton and textView are required, and the root
 * is kept as a plain View with no cast. No nested toolbar binding is made; only the toolbar
 * container view is looked up.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.common.MaxHeightRecyclerView;

public final class SdkFragmentLoginSelectEmailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final SdkCircleProgressBarLayoutBinding circleProgressBarLayout;

  @Nullable
  public final LinearLayout f2rDifferentOptionLine;

  @NonNull
  public final Button newAccountButton;

  @Nullable
  public final TextView newAccountDesc;

  @NonNull
  public final Button nextButton;

  /**
   * recycleView and recyclerView are looked up separately, and either or both may be null, so
   * callers must check each.
   */
  @Nullable
  public final MaxHeightRecyclerView recycleView;

  @Nullable
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @Nullable
  public final FrameLayout toolbarContainer;

  private SdkFragmentLoginSelectEmailBinding(@NonNull View rootView,
      @Nullable SdkCircleProgressBarLayoutBinding circleProgressBarLayout,
      @Nullable LinearLayout f2rDifferentOptionLine, @NonNull Button newAccountButton,
      @Nullable TextView newAccountDesc, @NonNull Button nextButton,
      @Nullable MaxHeightRecyclerView recycleView, @Nullable RecyclerView recyclerView,
      @NonNull TextView textView, @Nullable FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.circleProgressBarLayout = circleProgressBarLayout;
    this.f2rDifferentOptionLine = f2rDifferentOptionLine;
    this.newAccountButton = newAccountButton;
    this.newAccountDesc = newAccountDesc;
    this.nextButton = nextButton;
    this.recycleView = recycleView;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentLoginSelectEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentLoginSelectEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.sdk_fragment_login_select_email, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentLoginSelectEmailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and reports its ID.
    int id;
    // id is set before every lookup so the throw below can name the failed one.
    missingId: {
      View circle_progress_bar_layout;
      id = R.id.circle_progress_bar_layout;
      circle_progress_bar_layout = ViewBindings.findChildViewById(rootView, id);
      SdkCircleProgressBarLayoutBinding circleProgressBarLayout;
      if (circle_progress_bar_layout != null) {
        circleProgressBarLayout = SdkCircleProgressBarLayoutBinding.bind(circle_progress_bar_layout);
      } else {
        circleProgressBarLayout = null;
      }

      id = R.id.f2r_different_option_line;
      LinearLayout f2rDifferentOptionLine = ViewBindings.findChildViewById(rootView, id);

      // First possible failure, since the progress-bar and f2rDifferentOptionLine lookups before
      // it never break.
      id = R.id.newAccountButton;
      Button newAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (newAccountButton == null) {
        break missingId;
      }

      id = R.id.new_account_desc;
      TextView newAccountDesc = ViewBindings.findChildViewById(rootView, id);

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Typed MaxHeightRecyclerView, so a view of another class under recycleView throws
      // ClassCastException here.
      id = R.id.recycleView;
      MaxHeightRecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);

      // Last required check; the toolbar container after it is optional.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);

      // Reached only with all three required views found; rootView goes in uncast.
      return new SdkFragmentLoginSelectEmailBinding(rootView, circleProgressBarLayout,
          f2rDifferentOptionLine, newAccountButton, newAccountDesc, nextButton, recycleView,
          recyclerView, textView, toolbarContainer);
    }
    // For example, a missing nextButton leaves id at R.id.nextButton, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
