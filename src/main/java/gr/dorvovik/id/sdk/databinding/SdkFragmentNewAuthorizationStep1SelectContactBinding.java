/*
 * Holds typed references to the views of the sdk_fragment_new_authorization_step1_select_contact
 * layout: two buttons, a MaxHeightRecyclerView and a TextView under a LinearLayout root. inflate
 * creates the view tree and hands it to bind, which can also be called on its own. bind finds the
 * four children in order and fails on the first absent one with a NullPointerException carrying
 * that id's resource name.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.common.MaxHeightRecyclerView;

public final class SdkFragmentNewAuthorizationStep1SelectContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button otherButton;

  @NonNull
  public final MaxHeightRecyclerView recycleView;

  @NonNull
  public final TextView textView;

  private SdkFragmentNewAuthorizationStep1SelectContactBinding(@NonNull LinearLayout rootView,
      @NonNull Button nextButton, @NonNull Button otherButton,
      @NonNull MaxHeightRecyclerView recycleView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.otherButton = otherButton;
    this.recycleView = recycleView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentNewAuthorizationStep1SelectContactBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentNewAuthorizationStep1SelectContactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the inflated root rather than parent, so bind
    // receives the LinearLayout. When attachToParent is true the view is added here, and parent
    // must not be null.
    View root = inflater.inflate(R.layout.sdk_fragment_new_authorization_step1_select_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentNewAuthorizationStep1SelectContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nextButton;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. It yields null when nothing matches.
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.otherButton;
      Button otherButton = ViewBindings.findChildViewById(rootView, id);
      if (otherButton == null) {
        break missingId;
      }

      id = R.id.recycleView;
      // The result is assigned to MaxHeightRecyclerView, so a view of a different class under this
      // id fails with ClassCastException instead of reaching the null check.
      MaxHeightRecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SdkFragmentNewAuthorizationStep1SelectContactBinding((LinearLayout) rootView,
          nextButton, otherButton, recycleView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
