/*
 * Binds the fragment_edenred_web_view layout to typed fields: a FrameLayout root holding a
 * WebView, a NavigationHeaderView and a GenericProgressBar. The one-argument inflate delegates to
 * the three-argument form with no parent. That form inflates, optionally attaches the tree, and
 * then calls bind. bind resolves the three children in a fixed order and builds the holder; a
 * missing child stops binding with a NullPointerException naming its ID.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;

public final class FragmentEdenredWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView edenredWebView;

  @NonNull
  public final NavigationHeaderView navigationHeader;

  @NonNull
  public final GenericProgressBar progressView;

  private FragmentEdenredWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull WebView edenredWebView, @NonNull NavigationHeaderView navigationHeader,
      @NonNull GenericProgressBar progressView) {
    this.rootView = rootView;
    this.edenredWebView = edenredWebView;
    this.navigationHeader = navigationHeader;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEdenredWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEdenredWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_edenred_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEdenredWebViewBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so a break from the block leaves the missing view's ID here for the
    // message.
    int id;
    missingId: {
      id = R.id.edenredWebView;
      WebView edenredWebView = ViewBindings.findChildViewById(rootView, id);
      if (edenredWebView == null) {
        break missingId;
      }

      id = R.id.navigation_header;
      NavigationHeaderView navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.progressView;
      GenericProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The FrameLayout cast happens after the lookups, so a root of another type throws
      // ClassCastException only when all three children exist.
      return new FragmentEdenredWebViewBinding((FrameLayout) rootView, edenredWebView,
          navigationHeader, progressView);
    }
    // Example: if only progressView is missing, id still holds R.id.progressView at this point and
    // the message ends with id/progressView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
