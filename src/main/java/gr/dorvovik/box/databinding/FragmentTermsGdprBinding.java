/*
 * Holds typed references to the root of R.layout.fragment_terms_gdpr and to 7 descendants,
 * including two ConsentItemView views, a LinkButtonView and a GenericProgressBar from the app's
 * custom views. inflate inflates the layout and hands it to bind, which looks up each id in order
 * and throws NullPointerException naming the first absent one. As in FragmentTermsBinding, the
 * public root field and the private rootView returned by getRoot are the same object.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;
import gr.dorvovik.box.boxCode.customViews.ConsentItemView;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;
import gr.dorvovik.box.boxCode.customViews.button.LinkButtonView;

public final class FragmentTermsGdprBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout consentChoicesLinearLayout;

  @NonNull
  public final TextView gdprDescriptionTextView;

  @NonNull
  public final LinkButtonView learnMore;

  /**
   * profileAgree and profileDontAgree share the ConsentItemView type, so swapping their
   * constructor arguments would compile unnoticed; bind pairs each with its own id.
   */
  @NonNull
  public final ConsentItemView profileAgree;

  @NonNull
  public final ConsentItemView profileDontAgree;

  @NonNull
  public final GenericProgressBar progressView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ButtonMainView save;

  private FragmentTermsGdprBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout consentChoicesLinearLayout,
      @NonNull TextView gdprDescriptionTextView, @NonNull LinkButtonView learnMore,
      @NonNull ConsentItemView profileAgree, @NonNull ConsentItemView profileDontAgree,
      @NonNull GenericProgressBar progressView, @NonNull ConstraintLayout root,
      @NonNull ButtonMainView save) {
    this.rootView = rootView;
    this.consentChoicesLinearLayout = consentChoicesLinearLayout;
    this.gdprDescriptionTextView = gdprDescriptionTextView;
    this.learnMore = learnMore;
    this.profileAgree = profileAgree;
    this.profileDontAgree = profileDontAgree;
    this.progressView = progressView;
    this.root = root;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsGdprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_terms_gdpr, parent, false);
    if (attachToParent) {
      // Attaching calls addView on parent, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsGdprBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.consentChoicesLinearLayout;
      // The assignment casts the found view to LinearLayout; a view of another class with this id
      // throws ClassCastException rather than taking the missing-id path.
      LinearLayout consentChoicesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (consentChoicesLinearLayout == null) {
        break missingId;
      }

      id = R.id.gdprDescriptionTextView;
      TextView gdprDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (gdprDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.learnMore;
      LinkButtonView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.profileAgree;
      ConsentItemView profileAgree = ViewBindings.findChildViewById(rootView, id);
      if (profileAgree == null) {
        break missingId;
      }

      id = R.id.profileDontAgree;
      ConsentItemView profileDontAgree = ViewBindings.findChildViewById(rootView, id);
      if (profileDontAgree == null) {
        break missingId;
      }

      id = R.id.progressView;
      GenericProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast comes after six lookups and before the save lookup; a root that holds those six
      // ids but is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.save;
      ButtonMainView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; root and rootView passed here are the same
      // object.
      return new FragmentTermsGdprBinding((ConstraintLayout) rootView, consentChoicesLinearLayout,
          gdprDescriptionTextView, learnMore, profileAgree, profileDontAgree, progressView, root,
          save);
    }
    // Example: when only progressView is absent, the first five lookups succeed, id is
    // R.id.progressView at the break, the save lookup never runs, and the message ends with
    // progressView's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
