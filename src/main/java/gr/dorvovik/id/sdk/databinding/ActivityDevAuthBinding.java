/*
 * Binds the activity_dev_auth layout, a RelativeLayout screen with a logo, header, PIN view,
 * numeric keypad, forgot-PIN button, progress bar and toolbar, to public final fields. The static
 * inflate overloads create the views and defer to bind, which checks eight required children one
 * after another and builds the binding only when all are present. The constructor is private, so
 * inflate and bind are the only ways to get an instance, and every field is set exactly once
 * there.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.deviceAuthorization.PinView;

public final class ActivityDevAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button forgotPin;

  @NonNull
  public final TextView header;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LayoutNumpadBinding numpad;

  @NonNull
  public final PinView pinLayout;

  @NonNull
  public final SdkViewToolbarBinding toolbar;

  private ActivityDevAuthBinding(@NonNull RelativeLayout rootView, @NonNull Button forgotPin,
      @NonNull TextView header, @NonNull ProgressBar loading, @NonNull ImageView logo,
      @NonNull LinearLayout mainLayout, @NonNull LayoutNumpadBinding numpad,
      @NonNull PinView pinLayout, @NonNull SdkViewToolbarBinding toolbar) {
    this.rootView = rootView;
    this.forgotPin = forgotPin;
    this.header = header;
    this.loading = loading;
    this.logo = logo;
    this.mainLayout = mainLayout;
    this.numpad = numpad;
    this.pinLayout = pinLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout parameters from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachment keeps the returned view as the layout root; parent, when given,
    // only sets layout parameters until the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dev_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order forgot_pin, header, loading, logo, mainLayout, numpad, pin_layout,
    // toolbar, and the first null result jumps out of the block with id left set to that view,
    // skipping the rest.
    missingId: {
      id = R.id.forgot_pin;
      Button forgotPin = ViewBindings.findChildViewById(rootView, id);
      if (forgotPin == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.numpad;
      View numpad = ViewBindings.findChildViewById(rootView, id);
      if (numpad == null) {
        break missingId;
      }
      // The numpad and toolbar are included layouts: each is fetched as a View and handed to its
      // own binding's bind, and those bindings, not the views, are what the fields store.
      LayoutNumpadBinding binding_numpad = LayoutNumpadBinding.bind(numpad);

      id = R.id.pin_layout;
      PinView pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      SdkViewToolbarBinding binding_toolbar = SdkViewToolbarBinding.bind(toolbar);

      // Casting the root to RelativeLayout means bind only accepts a root of that type; any other
      // root view fails here with a ClassCastException even if all children were found.
      return new ActivityDevAuthBinding((RelativeLayout) rootView, forgotPin, header, loading, logo,
          mainLayout, binding_numpad, pinLayout, binding_toolbar);
    }
    // getResourceName turns the saved numeric id into its resource name, so the exception names
    // the missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
