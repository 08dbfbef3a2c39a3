/*
 * Binds the web view fragment's close and done icons, its progress bar and its WebView, and nulls
 * them on unbind. It implements Unbinder directly rather than extending the base binding.
 */
package gr.dorvovik.id.sdk.ui.common.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // Unlike the base binding's optional lookups for the same ids, these are required, so the
    // layout must contain all four views or the constructor throws.
    target.actionClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'actionClose'", ImageView.class);
    target.actionDone = Utils.findRequiredViewAsType(source, R.id.done, "field 'actionDone'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionClose = null;
    target.actionDone = null;
    target.progressBar = null;
    target.webView = null;
  }
}
