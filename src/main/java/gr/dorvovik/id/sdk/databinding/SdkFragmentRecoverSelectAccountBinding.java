/*
 * Binds the views of one inflated layout to fields, including a nested binding built over a
 * progress-bar child. Only the next button and the text view are guaranteed; every other field may
 * be null. bind looks up each id under the root, wraps the progress-bar view in its own binding
 * when present, and hands everything to the private constructor. The root is kept as a plain View,
 * so any root class is accepted.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.common.MaxHeightRecyclerView;

public final class SdkFragmentRecoverSelectAccountBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so bind passes the root through without a cast.
   */
  @NonNull
  private final View rootView;

  /**
   * Null when the root has no child with that id; otherwise a binding built over that child.
   */
  @Nullable
  public final SdkCircleProgressBarLayoutBinding circleProgressBarLayout;

  @NonNull
  public final Button nextButton;

  /**
   * recycleView and recyclerView are two separate ids looked up independently, with different view
   * types; either, both or neither may be null.
   */
  @Nullable
  public final MaxHeightRecyclerView recycleView;

  @Nullable
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @Nullable
  public final FrameLayout toolbarContainer;

  private SdkFragmentRecoverSelectAccountBinding(@NonNull View rootView,
      @Nullable SdkCircleProgressBarLayoutBinding circleProgressBarLayout,
      @NonNull Button nextButton, @Nullable MaxHeightRecyclerView recycleView,
      @Nullable RecyclerView recyclerView, @NonNull TextView textView,
      @Nullable FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.circleProgressBarLayout = circleProgressBarLayout;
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
  public static SdkFragmentRecoverSelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentRecoverSelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_fragment_recover_select_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentRecoverSelectAccountBinding bind(@NonNull View rootView) {
    // Only the next button and the text view are required; the other views may be absent.
    int id;
    missingId: {
      id = R.id.circle_progress_bar_layout;
      // Found as a plain View first so the nested binding's own bind types its children; the null
      // check keeps it optional, so a missing child yields a null field rather than an error.
      View circleProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      SdkCircleProgressBarLayoutBinding binding_circleProgressBarLayout;
      if (circleProgressBarLayout != null) {
        binding_circleProgressBarLayout = SdkCircleProgressBarLayoutBinding.bind(circleProgressBarLayout);
      } else {
        binding_circleProgressBarLayout = null;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recycleView;
      MaxHeightRecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);

      // No cast is needed because the root is stored as a View.
      return new SdkFragmentRecoverSelectAccountBinding(rootView, binding_circleProgressBarLayout,
          nextButton, recycleView, recyclerView, textView, toolbarContainer);
    }
    // If nextButton and textView are both absent, id still holds the next button's id, so only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
