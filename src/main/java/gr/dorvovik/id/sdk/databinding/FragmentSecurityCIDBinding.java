/*
 * Binds the fragment_security_c_i_d layout: a FrameLayout root holding a required ProgressBar and
 * a required RecyclerView. inflate builds the tree and delegates to bind. bind finds the two
 * children by id in order and builds the binding, or throws naming the first absent one.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class FragmentSecurityCIDBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerCid;

  private FragmentSecurityCIDBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerCid) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerCid = recyclerCid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityCIDBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityCIDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root stays detached until the addView
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_security_c_i_d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityCIDBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, used for the error message.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Example: a layout with progressBar but no recycler_cid leaves id at R.id.recycler_cid when
      // it breaks, so the thrown message names recycler_cid.
      id = R.id.recycler_cid;
      RecyclerView recyclerCid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCid == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the layout root is another type.
      return new FragmentSecurityCIDBinding((FrameLayout) rootView, progressBar, recyclerCid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
