/*
 * Binds the toolbar layout: close and done icons, a progress bar and a top frame are required. A
 * bottom separator, a line image, a fake button and a nested logo binding are optional. For the
 * nested logo view, bind delegates to SdkViewToolbarLogoBinding.bind, so this binding also holds
 * the logo's title view. Optional fields are null when the inflated layout lacks them, and the
 * first missing required view makes bind throw.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkViewToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Null when the layout has no bottom_separator.
   */
  @Nullable
  public final View bottomSeparator;

  @NonNull
  public final AppCompatImageView close;

  /**
   * Optional line image; null when absent from the inflated layout.
   */
  @Nullable
  public final ImageView dorvovikToolbarLineIV;

  @NonNull
  public final AppCompatImageView done;

  /**
   * Optional button; null when the layout has no fake_image.
   */
  @Nullable
  public final AppCompatButton fakeImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Binding of the nested logo layout. It is null when no sdk_view_toolbar_logo view exists. When
   * present, it already holds a verified toolbarTitle.
   */
  @Nullable
  public final SdkViewToolbarLogoBinding sdkViewToolbarLogo;

  @NonNull
  public final FrameLayout toolbarTop;

  private SdkViewToolbarBinding(@NonNull RelativeLayout rootView, @Nullable View bottomSeparator,
      @NonNull AppCompatImageView close, @Nullable ImageView dorvovikToolbarLineIV,
      @NonNull AppCompatImageView done, @Nullable AppCompatButton fakeImage,
      @NonNull ProgressBar progressBar, @Nullable SdkViewToolbarLogoBinding sdkViewToolbarLogo,
      @NonNull FrameLayout toolbarTop) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.close = close;
    this.dorvovikToolbarLineIV = dorvovikToolbarLineIV;
    this.done = done;
    this.fakeImage = fakeImage;
    this.progressBar = progressBar;
    this.sdkViewToolbarLogo = sdkViewToolbarLogo;
    this.toolbarTop = toolbarTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params; when attachToParent is true, a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.sdk_view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkViewToolbarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its id.
    int id;
    // Optional lookups still assign id but never break; a later required lookup resets id, so the
    // error always names a required view.
    missingId: {
      // Optional view, may be null
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Optional view, may be null
      id = R.id.dorvovikToolbarLineIV;
      ImageView dorvovikToolbarLineIV = ViewBindings.findChildViewById(rootView, id);

      id = R.id.done;
      AppCompatImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // Optional view, may be null
      id = R.id.fake_image;
      AppCompatButton fakeImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No break here: a missing logo view yields a null nested binding instead of an error.
      id = R.id.sdk_view_toolbar_logo;
      View sdkViewToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      SdkViewToolbarLogoBinding binding_sdkViewToolbarLogo;
      if (sdkViewToolbarLogo != null) {
        // If the logo view exists but lacks its toolbar_title child, the nested bind throws its
        // own missing-view error, naming toolbar_title rather than a toolbar id.
        binding_sdkViewToolbarLogo = SdkViewToolbarLogoBinding.bind(sdkViewToolbarLogo);
      } else {
        binding_sdkViewToolbarLogo = null;
      }

      id = R.id.toolbar_top;
      FrameLayout toolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type throws a ClassCastException.
      return new SdkViewToolbarBinding((RelativeLayout) rootView, bottomSeparator, close,
          dorvovikToolbarLineIV, done, fakeImage, progressBar, binding_sdkViewToolbarLogo,
          toolbarTop);
    }
    // For example, if progressBar is missing, id is R.id.progressBar and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
