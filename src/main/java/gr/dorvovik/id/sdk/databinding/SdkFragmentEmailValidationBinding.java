/*
 * Binds the email validation layout, where only the title is required and the home button, the
 * second button and the toolbar may be absent. The root is kept as a plain View without a cast, so
 * this binding works whatever root type the layout uses. inflate delegates to bind, which builds a
 * nested toolbar binding only when a toolbar child exists.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkFragmentEmailValidationBinding implements ViewBinding {
  /**
   * Declared as View, so bind needs no cast and accepts any root type.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final Button goToHomeButton;

  @NonNull
  public final TextView title;

  @Nullable
  public final SdkViewToolbarBinding toolbar;

  @Nullable
  public final Button whatIsDorvovikId;

  private SdkFragmentEmailValidationBinding(@NonNull View rootView,
      @Nullable Button goToHomeButton, @NonNull TextView title, @Nullable SdkViewToolbarBinding toolbar,
      @Nullable Button whatIsDorvovikId) {
    this.rootView = rootView;
    this.goToHomeButton = goToHomeButton;
    this.title = title;
    this.toolbar = toolbar;
    this.whatIsDorvovikId = whatIsDorvovikId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentEmailValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentEmailValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.sdk_fragment_email_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentEmailValidationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional: the result is either the button or null, and it never stops binding.
      Button goToHomeButton = ViewBindings.findChildViewById(rootView, R.id.goToHomeButton);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      SdkViewToolbarBinding toolbar;
      View toolbarView;
      // The nested binding is created only for a found view, so toolbar is null when the layout
      // lacks one.
      if (((toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar)) == null)) {
        toolbar = null;
      } else {
        toolbar = SdkViewToolbarBinding.bind(toolbarView);
      }

      Button whatIsDorvovikId = ViewBindings.findChildViewById(rootView, R.id.whatIsDorvovikId);

      return new SdkFragmentEmailValidationBinding(rootView, goToHomeButton, title, toolbar, whatIsDorvovikId);
    }
    // Reached only when title is missing, since it is the single required lookup, so the message
    // always names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
