/*
 * Holds typed references to the root of R.layout.fragment_terms and to 8 descendants, one of which
 * is wrapped in a nested BoxItemSimpleShadowBinding. inflate inflates the layout and calls bind,
 * which looks up each id in order and throws with the first absent id's resource name, and
 * otherwise constructs the binding. The root is stored twice, as the private rootView behind
 * getRoot and as the public field root, and both refer to the same object.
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
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;

public final class FragmentTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonMainView acceptButton;

  @NonNull
  public final FrameLayout acceptButtonContainer;

  @NonNull
  public final View buttonsBackground;

  @NonNull
  public final View buttonsBackgroundSeparator;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Same object as rootView: bind casts rootView itself instead of looking up an id, so this field
   * cannot be reported as missing.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the nested binding built from the view with id simple_fragment_shadow, not the View
   * itself; that view's children are reached through this object.
   */
  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final FrameLayout simpleFragmentShadowContainer;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonMainView acceptButton, @NonNull FrameLayout acceptButtonContainer,
      @NonNull View buttonsBackground, @NonNull View buttonsBackgroundSeparator,
      @NonNull FrameLayout fragmentContainer, @NonNull ConstraintLayout root,
      @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull FrameLayout simpleFragmentShadowContainer, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptButtonContainer = acceptButtonContainer;
    this.buttonsBackground = buttonsBackground;
    this.buttonsBackgroundSeparator = buttonsBackgroundSeparator;
    this.fragmentContainer = fragmentContainer;
    this.root = root;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.simpleFragmentShadowContainer = simpleFragmentShadowContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's own root; it is added to
    // parent only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.acceptButton;
      ButtonMainView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.acceptButtonContainer;
      FrameLayout acceptButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (acceptButtonContainer == null) {
        break missingId;
      }

      id = R.id.buttonsBackground;
      View buttonsBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBackground == null) {
        break missingId;
      }

      id = R.id.buttonsBackgroundSeparator;
      View buttonsBackgroundSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBackgroundSeparator == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before the shadow, shadow container and tab layout are looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.simple_fragment_shadow;
      // Looked up as a plain View because only its presence is checked here; the next step wraps
      // it.
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null view, and
      // any exception it throws propagates out of this bind.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.simple_fragment_shadow_container;
      FrameLayout simpleFragmentShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadowContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // root and rootView are passed as separate arguments but are the same object.
      return new FragmentTermsBinding((ConstraintLayout) rootView, acceptButton,
          acceptButtonContainer, buttonsBackground, buttonsBackgroundSeparator, fragmentContainer,
          root, binding_simpleFragmentShadow, simpleFragmentShadowContainer, tabLayout);
    }
    // Example: if fragmentContainer is absent, id still holds R.id.fragmentContainer after the
    // break, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
