/*
 * Binds R.layout.fragment_make_your_own_product, rooted in a CoordinatorLayout, to typed fields.
 * They cover a campaign header block (header, container, logo, separator, text), a linear layout,
 * a product details view, a list, and a shadow sub-layout with its container. inflate builds the
 * tree and passes it to bind, which resolves ten ids in a fixed order, wraps the shadow view in
 * its own binding, and throws naming the first id it cannot find. Every field is final and
 * non-null once an instance exists.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView;
import gr.dorvovik.box.boxCode.customViews.MakeYourOwnProductDetailsView;

public final class FragmentMakeYourOwnProductBinding implements ViewBinding {
  /**
   * The private root, returned by getRoot. bind casts the passed view to CoordinatorLayout to fill
   * it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout campaignHeader;

  @NonNull
  public final ConstraintLayout campaignHeaderContainer;

  @NonNull
  public final GeneralVisualAssetView campaignLogo;

  /**
   * Typed as plain View, so only View methods are available on it.
   */
  @NonNull
  public final View campaignSeparator;

  @NonNull
  public final TextView campaignText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MakeYourOwnProductDetailsView productDetailsView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a binding over the view with id simple_fragment_shadow rather than the view itself.
   */
  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final FrameLayout simpleFragmentShadowContainer;

  /**
   * Private, so instances come only from bind, once all ten lookups succeed.
   */
  private FragmentMakeYourOwnProductBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout campaignHeader,
      @NonNull ConstraintLayout campaignHeaderContainer,
      @NonNull GeneralVisualAssetView campaignLogo, @NonNull View campaignSeparator,
      @NonNull TextView campaignText, @NonNull LinearLayout linearLayout,
      @NonNull MakeYourOwnProductDetailsView productDetailsView,
      @NonNull RecyclerView recyclerView,
      @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull FrameLayout simpleFragmentShadowContainer) {
    this.rootView = rootView;
    this.campaignHeader = campaignHeader;
    this.campaignHeaderContainer = campaignHeaderContainer;
    this.campaignLogo = campaignLogo;
    this.campaignSeparator = campaignSeparator;
    this.campaignText = campaignText;
    this.linearLayout = linearLayout;
    this.productDetailsView = productDetailsView;
    this.recyclerView = recyclerView;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.simpleFragmentShadowContainer = simpleFragmentShadowContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached, so parent gives layout parameters only, then adds the view if asked. With
   * attachToParent true, a null parent fails at addView.
   */
  @NonNull
  public static FragmentMakeYourOwnProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_make_your_own_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding over rootView's descendants, or throws NullPointerException naming a missing
   * id. Ids are checked in the order below, so when several are missing only the earliest is
   * reported.
   */
  @NonNull
  public static FragmentMakeYourOwnProductBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. For example, if campaignHeader and campaignHeaderContainer are
    // found but campaignLogo is not, the break leaves id at R.id.campaignLogo.
    missingId: {
      id = R.id.campaignHeader;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. The local variable's type fixes the class expected under that id.
      LinearLayout campaignHeader = ViewBindings.findChildViewById(rootView, id);
      if (campaignHeader == null) {
        break missingId;
      }

      id = R.id.campaignHeaderContainer;
      ConstraintLayout campaignHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignHeaderContainer == null) {
        break missingId;
      }

      id = R.id.campaignLogo;
      GeneralVisualAssetView campaignLogo = ViewBindings.findChildViewById(rootView, id);
      if (campaignLogo == null) {
        break missingId;
      }

      id = R.id.campaignSeparator;
      View campaignSeparator = ViewBindings.findChildViewById(rootView, id);
      if (campaignSeparator == null) {
        break missingId;
      }

      id = R.id.campaignText;
      TextView campaignText = ViewBindings.findChildViewById(rootView, id);
      if (campaignText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.productDetailsView;
      MakeYourOwnProductDetailsView productDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.simple_fragment_shadow;
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // The nested bind is only called on a view that was found. It runs before the container
      // lookup, so anything it throws surfaces first.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.simple_fragment_shadow_container;
      FrameLayout simpleFragmentShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadowContainer == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws ClassCastException if the root is of another type. It
      // is reached only after every lookup succeeded.
      return new FragmentMakeYourOwnProductBinding((CoordinatorLayout) rootView, campaignHeader,
          campaignHeaderContainer, campaignLogo, campaignSeparator, campaignText, linearLayout,
          productDetailsView, recyclerView, binding_simpleFragmentShadow,
          simpleFragmentShadowContainer);
    }
    // Reached only after a break. getResourceName converts the failing id to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
