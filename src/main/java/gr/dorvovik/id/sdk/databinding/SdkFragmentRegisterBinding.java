/*
 * Binds the views of one inflated layout, rooted at a ConstraintLayout, to fields, with a nested
 * toolbar binding when a toolbar child exists. Only the next button and the text view are
 * required; the labeled text fields, card, scroll view, toolbar and extra button are nullable and
 * stay null when not found. Both inflate overloads delegate to bind, which builds the object in
 * one step through the private constructor.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;

public final class SdkFragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final CardView cardView;

  /**
   * All four FormLabelTextView fields may be null, so code reading their values has to handle each
   * one being absent.
   */
  @Nullable
  public final FormLabelTextView emailOrUsername;

  @Nullable
  public final FormLabelTextView firstName;

  @Nullable
  public final FormLabelTextView lastName;

  @Nullable
  public final ScrollView mainScrollview;

  @NonNull
  public final Button nextButton;

  @Nullable
  public final FormLabelTextView password;

  @NonNull
  public final TextView textView;

  /**
   * Wraps the toolbar child in its own binding instead of exposing the raw view; null when no
   * toolbar child exists.
   */
  @Nullable
  public final SdkViewToolbarBinding toolbar;

  @Nullable
  public final Button whatIsDorvovikId;

  private SdkFragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @Nullable CardView cardView, @Nullable FormLabelTextView emailOrUsername,
      @Nullable FormLabelTextView firstName, @Nullable FormLabelTextView lastName,
      @Nullable ScrollView mainScrollview, @NonNull Button nextButton,
      @Nullable FormLabelTextView password, @NonNull TextView textView,
      @Nullable SdkViewToolbarBinding toolbar, @Nullable Button whatIsDorvovikId) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.emailOrUsername = emailOrUsername;
    this.firstName = firstName;
    this.lastName = lastName;
    this.mainScrollview = mainScrollview;
    this.nextButton = nextButton;
    this.password = password;
    this.textView = textView;
    this.toolbar = toolbar;
    this.whatIsDorvovikId = whatIsDorvovikId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentRegisterBinding bind(@NonNull View rootView) {
    // Only the next button and the text view are required; the other views may be absent.
    int id;
    missingId: {
      // Optional lookups run before the first required check, so they are done even when the call
      // ends by throwing for a missing next button.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.emailOrUsername;
      FormLabelTextView emailOrUsername = ViewBindings.findChildViewById(rootView, id);

      id = R.id.firstName;
      FormLabelTextView firstName = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lastName;
      FormLabelTextView lastName = ViewBindings.findChildViewById(rootView, id);

      id = R.id.main_scrollview;
      ScrollView mainScrollview = ViewBindings.findChildViewById(rootView, id);

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.password;
      FormLabelTextView password = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View and wrapped only when found, so its absence gives a
      // null binding rather than an exception here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      SdkViewToolbarBinding binding_toolbar;
      if (toolbar != null) {
        binding_toolbar = SdkViewToolbarBinding.bind(toolbar);
      } else {
        binding_toolbar = null;
      }

      id = R.id.whatIsDorvovikId;
      Button whatIsDorvovikId = ViewBindings.findChildViewById(rootView, id);

      // Casts the root to ConstraintLayout; a root of another class throws ClassCastException.
      return new SdkFragmentRegisterBinding((ConstraintLayout) rootView, cardView, emailOrUsername,
          firstName, lastName, mainScrollview, nextButton, password, textView, binding_toolbar,
          whatIsDorvovikId);
    }
    // With both required views missing, the message names nextButton, the first required check in
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
