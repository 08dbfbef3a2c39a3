/*
 * Binds the shop-info layout, with a ConstraintLayout top view, to typed fields for a tab bar, two
 * FrameLayouts and a nested BoxItemSimpleShadowBinding that wraps an included shadow layout.
 * inflate inflates detached, optionally adds the result to the parent, and delegates to bind. bind
 * resolves the children in field order and casts the top view for root. It throws an exception
 * naming the first id that is absent.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import gr.dorvovik.box.R;

public final class FragmentShopInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final FrameLayout frameLayout10;

  /**
   * Same instance as rootView, produced by a cast in bind rather than an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * A nested binding rather than a view; the shadow layout's own views are reached through it.
   */
  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentShopInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerView, @NonNull FrameLayout frameLayout10,
      @NonNull ConstraintLayout root, @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.frameLayout10 = frameLayout10;
    this.root = root;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off guarantees bind receives this layout's ConstraintLayout rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_shop_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerView;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.frameLayout10;
      FrameLayout frameLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout10 == null) {
        break missingId;
      }

      // Cast before the shadow and tab lookups, so a top view of the wrong class fails here even
      // if those children exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.simple_fragment_shadow;
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // The included shadow view is wrapped by BoxItemSimpleShadowBinding.bind. Any exception from
      // that call escapes directly, skipping the tab_layout lookup and the missing-id message.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentShopInfoBinding((ConstraintLayout) rootView, containerView, frameLayout10,
          root, binding_simpleFragmentShadow, tabLayout);
    }
    // Reached only via a break. For example, if tab_layout is absent, id holds R.id.tab_layout,
    // and getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
