/*
 * Holds typed references to the views of the sdk_fragment_phone_validation layout, including a
 * nested SdkCircleProgressBarLayoutBinding built from the view under circle_progress_bar_layout.
 * The root is kept as a plain View and never cast, so bind accepts any root type. bind requires
 * only two children and records null for the five others when they are absent, so callers must
 * null-check those fields before use.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

public final class SdkFragmentPhoneValidationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final LinearLayout bottomContainer;

  /**
   * Holds a child binding rather than a view. bind wraps the view found under
   * circle_progress_bar_layout with SdkCircleProgressBarLayoutBinding.bind.
   */
  @NonNull
  public final SdkCircleProgressBarLayoutBinding circleProgressBarLayout;

  @Nullable
  public final FormLabelTextView otpInputField;

  @Nullable
  public final EditText phoneValidationCode;

  @NonNull
  public final TextView phoneValidationTitle;

  @Nullable
  public final View separator;

  @Nullable
  public final FrameLayout toolbarContainer;

  private SdkFragmentPhoneValidationBinding(@NonNull View rootView,
      @Nullable LinearLayout bottomContainer,
      @NonNull SdkCircleProgressBarLayoutBinding circleProgressBarLayout,
      @Nullable FormLabelTextView otpInputField, @Nullable EditText phoneValidationCode,
      @NonNull TextView phoneValidationTitle, @Nullable View separator,
      @Nullable FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.circleProgressBarLayout = circleProgressBarLayout;
    this.otpInputField = otpInputField;
    this.phoneValidationCode = phoneValidationCode;
    this.phoneValidationTitle = phoneValidationTitle;
    this.separator = separator;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentPhoneValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentPhoneValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root, not parent. The addView
    // below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_fragment_phone_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentPhoneValidationBinding bind(@NonNull View rootView) {
    // Only the progress bar layout and the title are required; the other views may be null.
    int id;
    missingId: {
      // Optional lookups like this one pass the id directly and leave id untouched, so they can
      // never lead to the error path.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, R.id.bottomContainer);

      id = R.id.circle_progress_bar_layout;
      View circleProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBarLayout == null) {
        break missingId;
      }
      // Runs only once the view is known to exist. Its result, not the raw view, is what the
      // constructor receives.
      SdkCircleProgressBarLayoutBinding binding_circleProgressBarLayout = SdkCircleProgressBarLayoutBinding.bind(circleProgressBarLayout);

      FormLabelTextView otpInputField = ViewBindings.findChildViewById(rootView, R.id.otpInputField);

      EditText phoneValidationCode = ViewBindings.findChildViewById(rootView, R.id.phoneValidationCode);

      // If the progress bar layout is present but the title is not, id now names
      // phoneValidationTitle and the message ends in id/phoneValidationTitle.
      id = R.id.phoneValidationTitle;
      TextView phoneValidationTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneValidationTitle == null) {
        break missingId;
      }

      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);

      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, R.id.toolbar_container);

      // rootView is passed without a cast, and the five optional views go in as found, null when
      // absent.
      return new SdkFragmentPhoneValidationBinding(rootView, bottomContainer,
          binding_circleProgressBarLayout, otpInputField, phoneValidationCode, phoneValidationTitle,
          separator, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
