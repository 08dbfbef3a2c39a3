/*
 * Binds the gift card list screen's layout, from its header and list to an empty-state block, a
 * progress view and a status bar spacer, to typed fields. inflate always inflates without
 * attaching, attaches by hand on request and then calls bind. bind looks up eight required
 * children in a fixed order and fails on the first absent one. One child is not stored as a view:
 * it is wrapped in its own nested binding through BoxItemSimpleShadowBinding.bind before the
 * constructor receives it. The finished object only holds final references.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;

public final class FragmentGiftCardsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view passed to bind, while rootLayout below is a
   * descendant found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout emptyStateView;

  @NonNull
  public final NavigationHeaderView navigationHeaderView;

  @NonNull
  public final GenericProgressBar progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Holds a nested binding instead of the child view, so the shadow child's own views are reached
   * through this object's fields.
   */
  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final View viewStatusBarSpace;

  /**
   * Private, so bind is the only way to build one; argument order must match the field list, since
   * several neighbouring parameters share a type.
   */
  private FragmentGiftCardsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull LinearLayout emptyStateView,
      @NonNull NavigationHeaderView navigationHeaderView,
      @NonNull GenericProgressBar progressView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rootLayout, @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull View viewStatusBarSpace) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.emptyStateView = emptyStateView;
    this.navigationHeaderView = navigationHeaderView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.viewStatusBarSpace = viewStatusBarSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, a non-null parent still provides layout params, and attaching is handled by the
    // check below.
    View root = inflater.inflate(R.layout.fragment_gift_cards, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftCardsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // A break leaves this block with id set to the child just tried; for example, if
    // descriptionText is found but emptyStateView is not, the message names emptyStateView.
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      LinearLayout emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.navigationHeaderView;
      NavigationHeaderView navigationHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderView == null) {
        break missingId;
      }

      id = R.id.progressView;
      GenericProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.simple_fragment_shadow;
      // Typed as a plain View because only the nested binding built from it is kept.
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // Runs before the status bar space lookup, so any exception thrown by
      // BoxItemSimpleShadowBinding.bind propagates before a missing view_statusBar_space could be
      // reported.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      // The cast comes after every lookup has succeeded; a root of another type throws
      // ClassCastException here, not the missing-view message.
      return new FragmentGiftCardsBinding((LinearLayout) rootView, descriptionText, emptyStateView,
          navigationHeaderView, progressView, recyclerView, rootLayout, binding_simpleFragmentShadow,
          viewStatusBarSpace);
    }
    // Only reached via break, so id is the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
