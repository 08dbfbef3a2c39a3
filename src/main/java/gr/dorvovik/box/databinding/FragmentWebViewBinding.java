/*
 * Binds the fragment_web_view layout: a ConstraintLayout root with a navigation header, a
 * NestedScrollView, a WebView, a status-bar spacer and a shadow block. bind resolves each child in
 * a fixed order. For the view with id simple_fragment_shadow it builds a nested
 * BoxItemSimpleShadowBinding, so the holder exposes that part as a binding rather than as a raw
 * view. inflate and bind both end with the same immutable holder, or with an exception naming the
 * first id not found.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavigationHeaderView navigationHeader;

  /**
   * Same object as rootView: bind casts the root to ConstraintLayout instead of finding it by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A nested binding made from the view found with id simple_fragment_shadow. The raw view itself
   * is not stored in this holder.
   */
  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  /**
   * Found by its own id, simple_fragment_shadow_container, and held separately from the nested
   * shadow binding.
   */
  @NonNull
  public final FrameLayout simpleFragmentShadowContainer;

  @NonNull
  public final View viewStatusBarSpace;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances exist only after bind has resolved every child and built the nested
   * binding.
   */
  private FragmentWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationHeaderView navigationHeader, @NonNull ConstraintLayout root,
      @NonNull NestedScrollView scrollView,
      @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull FrameLayout simpleFragmentShadowContainer, @NonNull View viewStatusBarSpace,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.navigationHeader = navigationHeader;
    this.root = root;
    this.scrollView = scrollView;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.simpleFragmentShadowContainer = simpleFragmentShadowContainer;
    this.viewStatusBarSpace = viewStatusBarSpace;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so parent only supplies layout params. A true
    // attachToParent with a null parent fails at the addView below.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.navigation_header;
      NavigationHeaderView navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      // The cast sits after the first lookup. A missing navigation header is therefore reported
      // before a wrong root type can raise ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.simple_fragment_shadow;
      // Fetched as a plain View because only its nested binding is kept. The view is passed
      // straight to BoxItemSimpleShadowBinding.bind and then dropped.
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // The nested bind runs before the container, spacer and WebView are looked up, so it sees
      // the shadow view even when a later lookup will fail.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.simple_fragment_shadow_container;
      FrameLayout simpleFragmentShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadowContainer == null) {
        break missingId;
      }

      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebViewBinding((ConstraintLayout) rootView, navigationHeader, root,
          scrollView, binding_simpleFragmentShadow, simpleFragmentShadowContainer, viewStatusBarSpace,
          webView);
    }
    // The id still holds the last value assigned, which is the lookup that broke out. If only the
    // WebView is absent, for example, the message names webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
