/*
 * Binds the views of the sdk_component_web_view layout to typed fields so callers reach them
 * without doing their own lookups. Both inflate overloads end in bind. It looks up a WebView that
 * must exist and a toolbar that may be absent, and wraps the toolbar's subtree in its own
 * SdkViewToolbarBinding. A missing WebView becomes a NullPointerException that names the resource,
 * so any binding that is returned holds a non-null webView.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkComponentWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout has no view with id toolbar, so callers must check it before
   * use.
   */
  @Nullable
  public final SdkViewToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  private SdkComponentWebViewBinding(@NonNull LinearLayout rootView,
      @Nullable SdkViewToolbarBinding toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkComponentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkComponentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it, and attaching is done
    // by hand below. So parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_component_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkComponentWebViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      View toolbar;
      id = R.id.toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      SdkViewToolbarBinding binding_toolbar;
      if (toolbar != null) {
        binding_toolbar = SdkViewToolbarBinding.bind(toolbar);
      } else {
        binding_toolbar = null;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new SdkComponentWebViewBinding((LinearLayout) rootView, binding_toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
