/*
 * Binds the fragment_get_location layout. inflate creates the tree under a ConstraintLayout root,
 * and bind looks up 23 required children in field order, including a nested toolbar binding for
 * navigationHeaderView and a custom SdkSearchView. Each field is non-null once construction
 * succeeds, because the first missing id ends the lookup and raises NullPointerException naming
 * that resource. Callers that already hold an inflated root can call bind directly; inflate only
 * adds inflation and optional attachment.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.flow.address.addupdate.SdkSearchView;

public final class FragmentGetLocationBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind means the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are assigned once in the constructor and never reassigned, so holders may
   * keep references to them for as long as they keep this binding.
   */
  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final LinearLayout addressTextViewContainer;

  @NonNull
  public final ImageView blurBackgroundView;

  @NonNull
  public final TextView blurredBackgroundHelpMessageTextView;

  @NonNull
  public final CardView blurredBackgroundHelpMessageView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final ConstraintLayout confirmView;

  @NonNull
  public final ImageView goToCurrentLocationButton;

  @NonNull
  public final LinearLayout goToForm;

  @NonNull
  public final TextView goToFormActionView;

  @NonNull
  public final LinearLayout goToFormContainer;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView mapImageView;

  @NonNull
  public final CardView mapOverlayInstructionsContainer;

  @NonNull
  public final TextView mapOverlayInstructionsTextView;

  @NonNull
  public final ImageView mapPositionMarker;

  /**
   * Holds a nested binding rather than a raw view, so the toolbar's children are reached through
   * this object.
   */
  @NonNull
  public final SdkViewToolbarBinding navigationHeaderView;

  @NonNull
  public final ConstraintLayout placesSuggestionsContainer;

  @NonNull
  public final ListView placesSuggestionsListView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressView;

  /**
   * The layout must declare this class, or a subclass of it, under sdkSearchView; otherwise
   * assigning the lookup result fails with ClassCastException.
   */
  @NonNull
  public final SdkSearchView sdkSearchView;

  /**
   * Kept as a plain View, so any view type under view_statusBar_space satisfies the lookup.
   */
  @NonNull
  public final View viewStatusBarSpace;

  /**
   * Arguments are positional and several share a type: five ImageViews, four TextViews and three
   * LinearLayouts. Reordering them still compiles but binds the wrong views, so this parameter
   * list, the field assignments and the call in bind must stay aligned.
   */
  private FragmentGetLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTextView, @NonNull LinearLayout addressTextViewContainer,
      @NonNull ImageView blurBackgroundView,
      @NonNull TextView blurredBackgroundHelpMessageTextView,
      @NonNull CardView blurredBackgroundHelpMessageView, @NonNull Button confirm,
      @NonNull ConstraintLayout confirmView, @NonNull ImageView goToCurrentLocationButton,
      @NonNull LinearLayout goToForm, @NonNull TextView goToFormActionView,
      @NonNull LinearLayout goToFormContainer, @NonNull ImageView imageView1,
      @NonNull ImageView mapImageView, @NonNull CardView mapOverlayInstructionsContainer,
      @NonNull TextView mapOverlayInstructionsTextView, @NonNull ImageView mapPositionMarker,
      @NonNull SdkViewToolbarBinding navigationHeaderView,
      @NonNull ConstraintLayout placesSuggestionsContainer,
      @NonNull ListView placesSuggestionsListView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressView, @NonNull SdkSearchView sdkSearchView,
      @NonNull View viewStatusBarSpace) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.addressTextViewContainer = addressTextViewContainer;
    this.blurBackgroundView = blurBackgroundView;
    this.blurredBackgroundHelpMessageTextView = blurredBackgroundHelpMessageTextView;
    this.blurredBackgroundHelpMessageView = blurredBackgroundHelpMessageView;
    this.confirm = confirm;
    this.confirmView = confirmView;
    this.goToCurrentLocationButton = goToCurrentLocationButton;
    this.goToForm = goToForm;
    this.goToFormActionView = goToFormActionView;
    this.goToFormContainer = goToFormContainer;
    this.imageView1 = imageView1;
    this.mapImageView = mapImageView;
    this.mapOverlayInstructionsContainer = mapOverlayInstructionsContainer;
    this.mapOverlayInstructionsTextView = mapOverlayInstructionsTextView;
    this.mapPositionMarker = mapPositionMarker;
    this.navigationHeaderView = navigationHeaderView;
    this.placesSuggestionsContainer = placesSuggestionsContainer;
    this.placesSuggestionsListView = placesSuggestionsListView;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.sdkSearchView = sdkSearchView;
    this.viewStatusBarSpace = viewStatusBarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent,
    // while adding it is left to the next step.
    View root = inflater.inflate(R.layout.fragment_get_location, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetLocationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, used for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so when several views are absent
      // only the earliest in this sequence is reported.
      id = R.id.addressTextView;
      // findChildViewById returns its result as the declared variable type. A view of another
      // class under this id throws ClassCastException on assignment rather than returning null.
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.addressTextViewContainer;
      LinearLayout addressTextViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressTextViewContainer == null) {
        break missingId;
      }

      // Example: if addressTextView and addressTextViewContainer are found but blurBackgroundView
      // is not, id holds R.id.blurBackgroundView at the break. getResourceName then turns it into
      // the package:type/entry string appended to the message.
      id = R.id.blurBackgroundView;
      ImageView blurBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (blurBackgroundView == null) {
        break missingId;
      }

      id = R.id.blurredBackgroundHelpMessageTextView;
      TextView blurredBackgroundHelpMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (blurredBackgroundHelpMessageTextView == null) {
        break missingId;
      }

      id = R.id.blurredBackgroundHelpMessageView;
      CardView blurredBackgroundHelpMessageView = ViewBindings.findChildViewById(rootView, id);
      if (blurredBackgroundHelpMessageView == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirmView;
      ConstraintLayout confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.goToCurrentLocationButton;
      ImageView goToCurrentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (goToCurrentLocationButton == null) {
        break missingId;
      }

      id = R.id.goToForm;
      LinearLayout goToForm = ViewBindings.findChildViewById(rootView, id);
      if (goToForm == null) {
        break missingId;
      }

      id = R.id.goToFormActionView;
      TextView goToFormActionView = ViewBindings.findChildViewById(rootView, id);
      if (goToFormActionView == null) {
        break missingId;
      }

      id = R.id.goToFormContainer;
      LinearLayout goToFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (goToFormContainer == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.mapImageView;
      ImageView mapImageView = ViewBindings.findChildViewById(rootView, id);
      if (mapImageView == null) {
        break missingId;
      }

      id = R.id.mapOverlayInstructionsContainer;
      CardView mapOverlayInstructionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlayInstructionsContainer == null) {
        break missingId;
      }

      id = R.id.mapOverlayInstructionsTextView;
      TextView mapOverlayInstructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlayInstructionsTextView == null) {
        break missingId;
      }

      id = R.id.mapPositionMarker;
      ImageView mapPositionMarker = ViewBindings.findChildViewById(rootView, id);
      if (mapPositionMarker == null) {
        break missingId;
      }

      id = R.id.navigationHeaderView;
      // Looked up as a plain View and checked for null first, so a missing header is reported
      // under navigationHeaderView's id before any nested binding is attempted.
      View navigationHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderView == null) {
        break missingId;
      }
      // The header's own children are resolved by SdkViewToolbarBinding.bind, after which this
      // block continues with the remaining ids.
      SdkViewToolbarBinding binding_navigationHeaderView = SdkViewToolbarBinding.bind(navigationHeaderView);

      id = R.id.placesSuggestionsContainer;
      ConstraintLayout placesSuggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (placesSuggestionsContainer == null) {
        break missingId;
      }

      id = R.id.placesSuggestionsListView;
      ListView placesSuggestionsListView = ViewBindings.findChildViewById(rootView, id);
      if (placesSuggestionsListView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressView;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.sdkSearchView;
      SdkSearchView sdkSearchView = ViewBindings.findChildViewById(rootView, id);
      if (sdkSearchView == null) {
        break missingId;
      }

      // This is the last required lookup; passing it means all 23 children were found and
      // construction cannot break out.
      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout's root is any other
      // type.
      return new FragmentGetLocationBinding((ConstraintLayout) rootView, addressTextView,
          addressTextViewContainer, blurBackgroundView, blurredBackgroundHelpMessageTextView,
          blurredBackgroundHelpMessageView, confirm, confirmView, goToCurrentLocationButton,
          goToForm, goToFormActionView, goToFormContainer, imageView1, mapImageView,
          mapOverlayInstructionsContainer, mapOverlayInstructionsTextView, mapPositionMarker,
          binding_navigationHeaderView, placesSuggestionsContainer, placesSuggestionsListView,
          progressBar, progressView, sdkSearchView, viewStatusBarSpace);
    }
    // Reached only through a break, with id naming the first absent view; getResourceName converts
    // the integer id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
