/*
 * Binds the views of the fragment_terms_policy layout. inflate builds the view tree and passes its
 * root to bind. bind casts that root to ConstraintLayout, looks up its one WebView child and wraps
 * both in an immutable holder. If the WebView cannot be found, bind throws and names the missing
 * id.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class FragmentTermsPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, cast in bind rather than looked up by id, so it gives callers a typed
   * public field for the layout root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final WebView webView;

  private FragmentTermsPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull WebView webView) {
    this.rootView = rootView;
    this.root = root;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent with attach set to false, so the root takes its layout
    // params from parent but is not yet added. Attaching is done by hand on the next step, which
    // means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_terms_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsPolicyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not with the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentTermsPolicyBinding((ConstraintLayout) rootView, root, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
