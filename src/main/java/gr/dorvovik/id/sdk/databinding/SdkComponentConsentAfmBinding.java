/*
 * Holds typed references to the views of the consent AFM layout so callers can reach them without
 * repeated lookups. Both inflate overloads end in bind, which casts the inflated root to
 * LinearLayout and finds four required children by id in a fixed order. It fails fast with the
 * resource name of the first child that is absent. The root also fills the container field, so
 * both refer to one object.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkComponentConsentAfmBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afm;

  /**
   * Not looked up by id: bind assigns the root view itself here, so changing this view changes
   * what getRoot() returns too.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView enabledAfmArrow;

  @NonNull
  public final TextView noAccess;

  @NonNull
  public final FrameLayout noAccessContainer;

  private SdkComponentConsentAfmBinding(@NonNull LinearLayout rootView, @NonNull TextView afm,
      @NonNull LinearLayout container, @NonNull ImageView enabledAfmArrow,
      @NonNull TextView noAccess, @NonNull FrameLayout noAccessContainer) {
    this.rootView = rootView;
    this.afm = afm;
    this.container = container;
    this.enabledAfmArrow = enabledAfmArrow;
    this.noAccess = noAccess;
    this.noAccessContainer = noAccessContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkComponentConsentAfmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters have nothing to be resolved against, so the
    // caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkComponentConsentAfmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so layout params are built for it, but attaches only in the next step;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.sdk_component_consent_afm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkComponentConsentAfmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.afm;
      TextView afm = ViewBindings.findChildViewById(rootView, id);
      if (afm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before the remaining
      // lookups run.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.enabled_afm_arrow;
      ImageView enabledAfmArrow = ViewBindings.findChildViewById(rootView, id);
      if (enabledAfmArrow == null) {
        break missingId;
      }

      id = R.id.no_access;
      TextView noAccess = ViewBindings.findChildViewById(rootView, id);
      if (noAccess == null) {
        break missingId;
      }

      id = R.id.no_access_container;
      FrameLayout noAccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (noAccessContainer == null) {
        break missingId;
      }

      return new SdkComponentConsentAfmBinding((LinearLayout) rootView, afm, container,
          enabledAfmArrow, noAccess, noAccessContainer);
    }
    // Reached only through a break, with id still holding the lookup that returned null; a layout
    // lacking R.id.no_access yields a message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
