/*
 * Maps the activity_dev_auth_options layout to fields for a screen with text labels and
 * RelativeLayout containers named for PIN, fingerprint, manage and deactivate options, plus four
 * arrow images, a header, a progress bar, two LinearLayout groups and an included toolbar. inflate
 * builds the view tree and passes the root to bind, which looks up sixteen views directly and then
 * the toolbar, in alphabetical order of field name. A binding is created only when all seventeen
 * views exist; otherwise bind throws, naming the first absent one.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityDevAuthOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final ImageView arrow4;

  @NonNull
  public final RelativeLayout deactivateLayout;

  @NonNull
  public final TextView deactivateOption;

  @NonNull
  public final TextView fingerprintOption;

  @NonNull
  public final RelativeLayout fingerprintOptionLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout manageLayout;

  @NonNull
  public final TextView manageOption;

  @NonNull
  public final LinearLayout manageOptionsLayout;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView pinOption;

  @NonNull
  public final RelativeLayout pinOptionLayout;

  /**
   * Unlike the other fields this holds the included toolbar's binding rather than a view.
   */
  @NonNull
  public final SdkViewToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references without checking them, relying on bind to pass only non-null views.
   */
  private ActivityDevAuthOptionsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow1,
      @NonNull ImageView arrow2, @NonNull ImageView arrow3, @NonNull ImageView arrow4,
      @NonNull RelativeLayout deactivateLayout, @NonNull TextView deactivateOption,
      @NonNull TextView fingerprintOption, @NonNull RelativeLayout fingerprintOptionLayout,
      @NonNull TextView header, @NonNull ProgressBar loading,
      @NonNull RelativeLayout manageLayout, @NonNull TextView manageOption,
      @NonNull LinearLayout manageOptionsLayout, @NonNull LinearLayout optionsLayout,
      @NonNull TextView pinOption, @NonNull RelativeLayout pinOptionLayout,
      @NonNull SdkViewToolbarBinding toolbar) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.arrow4 = arrow4;
    this.deactivateLayout = deactivateLayout;
    this.deactivateOption = deactivateOption;
    this.fingerprintOption = fingerprintOption;
    this.fingerprintOptionLayout = fingerprintOptionLayout;
    this.header = header;
    this.loading = loading;
    this.manageLayout = manageLayout;
    this.manageOption = manageOption;
    this.manageOptionsLayout = manageOptionsLayout;
    this.optionsLayout = optionsLayout;
    this.pinOption = pinOption;
    this.pinOptionLayout = pinOptionLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevAuthOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, returning a binding whose root has no
    // layout parameters derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevAuthOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind; when attachToParent is
    // true the root is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.activity_dev_auth_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevAuthOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup so that breaking out on a null result leaves it holding
    // the id of the view that was not found. Example: if all four arrows and deactivateLayout
    // exist but deactivateOption does not, the block is left at that step with id equal to
    // R.id.deactivateOption and no later view is searched.
    missingId: {
      id = R.id.arrow1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow3;
      ImageView arrow3 = ViewBindings.findChildViewById(rootView, id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.arrow4;
      ImageView arrow4 = ViewBindings.findChildViewById(rootView, id);
      if (arrow4 == null) {
        break missingId;
      }

      id = R.id.deactivateLayout;
      RelativeLayout deactivateLayout = ViewBindings.findChildViewById(rootView, id);
      if (deactivateLayout == null) {
        break missingId;
      }

      id = R.id.deactivateOption;
      TextView deactivateOption = ViewBindings.findChildViewById(rootView, id);
      if (deactivateOption == null) {
        break missingId;
      }

      id = R.id.fingerprintOption;
      TextView fingerprintOption = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintOption == null) {
        break missingId;
      }

      id = R.id.fingerprintOptionLayout;
      RelativeLayout fingerprintOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintOptionLayout == null) {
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

      id = R.id.manageLayout;
      RelativeLayout manageLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageLayout == null) {
        break missingId;
      }

      id = R.id.manageOption;
      TextView manageOption = ViewBindings.findChildViewById(rootView, id);
      if (manageOption == null) {
        break missingId;
      }

      id = R.id.manageOptionsLayout;
      LinearLayout manageOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageOptionsLayout == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.pinOption;
      TextView pinOption = ViewBindings.findChildViewById(rootView, id);
      if (pinOption == null) {
        break missingId;
      }

      id = R.id.pinOptionLayout;
      RelativeLayout pinOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinOptionLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is resolved as a generic View and then bound with SdkViewToolbarBinding.bind,
      // so the included layout's own children are resolved through that class.
      SdkViewToolbarBinding binding_toolbar = SdkViewToolbarBinding.bind(toolbar);

      // The root is cast to RelativeLayout, matching getRoot's return type; a root of any other
      // class makes this cast throw ClassCastException.
      return new ActivityDevAuthOptionsBinding((RelativeLayout) rootView, arrow1, arrow2, arrow3,
          arrow4, deactivateLayout, deactivateOption, fingerprintOption, fingerprintOptionLayout,
          header, loading, manageLayout, manageOption, manageOptionsLayout, optionsLayout,
          pinOption, pinOptionLayout, binding_toolbar);
    }
    // getResourceName turns the saved numeric id into its resource name, so the exception text
    // reads as the missing view's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
