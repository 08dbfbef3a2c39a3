/*
 * Binds the fragment_whats_new layout: a ViewPager with a circle indicator, a bottom container
 * with login and proceed-as-guest buttons, a text view, a ComposeView and a location-permission
 * area. bind finds nine child views in a fixed order and turns the one with id
 * permissionFriendlyUi into a nested LocationPermissionFriendlyUiBinding. It returns an immutable
 * holder only once every lookup has succeeded. The holder has no public root field, so callers
 * reach the layout root through getRoot.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxCircleIndicator;
import gr.dorvovik.box.boxCode.customViews.BoxLoginButton;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;

public final class FragmentWhatsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final BoxCircleIndicator indicator;

  /**
   * The FrameLayout found by id locationPermisionUI. It is distinct from permissionFriendlyUi,
   * which this holder keeps only as a nested binding.
   */
  @NonNull
  public final FrameLayout locationPermisionUI;

  @NonNull
  public final BoxLoginButton loginPrompt;

  /**
   * Built in bind from the view with id permissionFriendlyUi. The raw view is not stored, so it is
   * reachable only through this binding.
   */
  @NonNull
  public final LocationPermissionFriendlyUiBinding permissionFriendlyUi;

  @NonNull
  public final ButtonMainView proceedAsGuest;

  @NonNull
  public final TextView text;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so each instance comes from bind, with every child already checked to be non-null.
   */
  private FragmentWhatsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ComposeView composeView,
      @NonNull BoxCircleIndicator indicator, @NonNull FrameLayout locationPermisionUI,
      @NonNull BoxLoginButton loginPrompt,
      @NonNull LocationPermissionFriendlyUiBinding permissionFriendlyUi,
      @NonNull ButtonMainView proceedAsGuest, @NonNull TextView text,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.composeView = composeView;
    this.indicator = indicator;
    this.locationPermisionUI = locationPermisionUI;
    this.loginPrompt = loginPrompt;
    this.permissionFriendlyUi = permissionFriendlyUi;
    this.proceedAsGuest = proceedAsGuest;
    this.text = text;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so parent only supplies layout params. The addView below does the attaching
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // The root is not cast before the lookups. The cast happens only when the holder is built,
      // so any missing child is reported before a wrong root type could raise ClassCastException.
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.indicator;
      BoxCircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.locationPermisionUI;
      FrameLayout locationPermisionUI = ViewBindings.findChildViewById(rootView, id);
      if (locationPermisionUI == null) {
        break missingId;
      }

      id = R.id.login_prompt;
      BoxLoginButton loginPrompt = ViewBindings.findChildViewById(rootView, id);
      if (loginPrompt == null) {
        break missingId;
      }

      id = R.id.permissionFriendlyUi;
      // Looked up as a plain View because only the nested binding made from it is kept.
      View permissionFriendlyUi = ViewBindings.findChildViewById(rootView, id);
      if (permissionFriendlyUi == null) {
        break missingId;
      }
      // The nested bind runs before proceedAsGuest, text and view_pager are checked. It works on
      // this view even if a later lookup then aborts the bind.
      LocationPermissionFriendlyUiBinding binding_permissionFriendlyUi = LocationPermissionFriendlyUiBinding.bind(permissionFriendlyUi);

      id = R.id.proceedAsGuest;
      ButtonMainView proceedAsGuest = ViewBindings.findChildViewById(rootView, id);
      if (proceedAsGuest == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentWhatsNewBinding((ConstraintLayout) rootView, bottomContainer, composeView,
          indicator, locationPermisionUI, loginPrompt, binding_permissionFriendlyUi, proceedAsGuest,
          text, viewPager);
    }
    // The message names the last id assigned before the break. For example, if indicator and
    // view_pager are both missing, it reports indicator, because that is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
