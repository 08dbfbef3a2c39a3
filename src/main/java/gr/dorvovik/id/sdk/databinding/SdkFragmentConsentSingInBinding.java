/*
 * Binds the consent sign-in layout to a single typed field, the consent container, alongside a
 * LinearLayout root. inflate delegates to bind, which requires consent_container and throws with
 * its resource name when it is absent.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkFragmentConsentSingInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout consentContainer;

  /**
   * consentContainer is a separate LinearLayout found among the root's children, not the root
   * itself.
   */
  private SdkFragmentConsentSingInBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout consentContainer) {
    this.rootView = rootView;
    this.consentContainer = consentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentConsentSingInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentConsentSingInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent throws NullPointerException at addView,
    // because the inflater never attaches the view on its own here.
    View root = inflater.inflate(R.layout.sdk_fragment_consent_sing_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentConsentSingInBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, this block either returns or falls through to the throw, where id is
    // always consent_container.
    missingId: {
      id = R.id.consent_container;
      LinearLayout consentContainer = ViewBindings.findChildViewById(rootView, id);
      if (consentContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other type throws
      // ClassCastException.
      return new SdkFragmentConsentSingInBinding((LinearLayout) rootView, consentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
