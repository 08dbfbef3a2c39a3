/*
 * Binds the fragment_product_image_gallery layout: a ViewPager, a CircleIndicator from the relex
 * circleindicator library, a close button with its background FrameLayout, and top and bottom bar
 * views. inflate builds the tree and calls bind. bind resolves the six ids in order and returns an
 * immutable holder, or throws naming the first id it could not find.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import gr.dorvovik.box.R;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentProductImageGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomBarLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout closeButtonBg;

  @NonNull
  public final CircleIndicator indicator;

  /**
   * Declared as a plain View, so the layout may use any view class for top_bar_layout.
   */
  @NonNull
  public final View topBarLayout;

  @NonNull
  public final ViewPager viewpager;

  private FragmentProductImageGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomBarLayout, @NonNull ImageView closeButton,
      @NonNull FrameLayout closeButtonBg, @NonNull CircleIndicator indicator,
      @NonNull View topBarLayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.bottomBarLayout = bottomBarLayout;
    this.closeButton = closeButton;
    this.closeButtonBg = closeButtonBg;
    this.indicator = indicator;
    this.topBarLayout = topBarLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params while attach stays false; the explicit add below attaches
    // the view only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductImageGalleryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Any null lookup leaves id set to that view's id and jumps past the return to the exception
    // code.
    missingId: {
      id = R.id.bottom_bar_layout;
      FrameLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.closeButtonBg;
      FrameLayout closeButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonBg == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Found as a plain View, so any class passes this lookup; bottom_bar_layout, in contrast,
      // must be a FrameLayout or the assignment fails with ClassCastException.
      id = R.id.top_bar_layout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Requires the layout's top element to be a ConstraintLayout, otherwise the cast throws
      // ClassCastException.
      return new FragmentProductImageGalleryBinding((ConstraintLayout) rootView, bottomBarLayout,
          closeButton, closeButtonBg, indicator, topBarLayout, viewpager);
    }
    // getResourceName gives the full resource name for the message and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
