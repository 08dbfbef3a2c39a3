/*
 * Collects the thirteen child views of the fragment_orders layout, plus its ConstraintLayout top
 * view, into one holder. bind checks them one at a time in the order listed; the first missing id
 * ends the search and is reported, otherwise a binding is built. One child,
 * simple_fragment_shadow, is not kept as a plain view: it is passed to
 * BoxItemSimpleShadowBinding.bind and the resulting nested binding is stored. inflate is the usual
 * entry point and delegates to bind once the tree exists.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;
import gr.dorvovik.box.boxCode.customViews.text.InstructionsView;

public final class FragmentOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final ConstraintLayout noOrders;

  @NonNull
  public final InstructionsView noOrdersDescription;

  @NonNull
  public final ImageView noOrdersImage;

  @NonNull
  public final TextView noOrdersTitle;

  @NonNull
  public final GenericProgressBar progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightButton;

  /**
   * Holds the nested binding that bind builds from the simple_fragment_shadow view, not that view
   * itself.
   */
  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final FrameLayout simpleFragmentShadowContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewStatusBarSpace;

  /**
   * Only bind calls this, and only after every argument has been found, so none of the fields is
   * ever null.
   */
  private FragmentOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftButton, @NonNull ConstraintLayout noOrders,
      @NonNull InstructionsView noOrdersDescription, @NonNull ImageView noOrdersImage,
      @NonNull TextView noOrdersTitle, @NonNull GenericProgressBar progressView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView rightButton,
      @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull FrameLayout simpleFragmentShadowContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView title,
      @NonNull View viewStatusBarSpace) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.noOrders = noOrders;
    this.noOrdersDescription = noOrdersDescription;
    this.noOrdersImage = noOrdersImage;
    this.noOrdersTitle = noOrdersTitle;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.rightButton = rightButton;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.simpleFragmentShadowContainer = simpleFragmentShadowContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.viewStatusBarSpace = viewStatusBarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater only uses parent for layout params; the explicit add
    // below is what attaches the view, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Worked case: if noOrdersImage and title were both absent, the lookups stop at noOrdersImage,
    // id still holds that id, and the message names only noOrdersImage; title is never searched.
    missingId: {
      id = R.id.leftButton;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.noOrders;
      ConstraintLayout noOrders = ViewBindings.findChildViewById(rootView, id);
      if (noOrders == null) {
        break missingId;
      }

      id = R.id.noOrdersDescription;
      InstructionsView noOrdersDescription = ViewBindings.findChildViewById(rootView, id);
      if (noOrdersDescription == null) {
        break missingId;
      }

      id = R.id.noOrdersImage;
      ImageView noOrdersImage = ViewBindings.findChildViewById(rootView, id);
      if (noOrdersImage == null) {
        break missingId;
      }

      id = R.id.noOrdersTitle;
      TextView noOrdersTitle = ViewBindings.findChildViewById(rootView, id);
      if (noOrdersTitle == null) {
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

      id = R.id.rightButton;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.simple_fragment_shadow;
      // Looked up as a plain View because it is handed on to BoxItemSimpleShadowBinding.bind
      // rather than stored; that call runs before the remaining lookups.
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.simple_fragment_shadow_container;
      FrameLayout simpleFragmentShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadowContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout top element; the shadow argument is the nested
      // binding, not the raw view found above.
      return new FragmentOrdersBinding((ConstraintLayout) rootView, leftButton, noOrders,
          noOrdersDescription, noOrdersImage, noOrdersTitle, progressView, recyclerView,
          rightButton, binding_simpleFragmentShadow, simpleFragmentShadowContainer,
          swipeRefreshLayout, title, viewStatusBarSpace);
    }
    // Reached only through a break, so id is the id of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
