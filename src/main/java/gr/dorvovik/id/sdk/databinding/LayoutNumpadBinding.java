/*
 * Gives typed access to the layout_numpad keypad: ten digit TextViews, a delete ImageView and a
 * fingerprint ImageView inside a LinearLayout root. inflate creates the layout and passes the root
 * to bind. bind looks up all twelve children by id and builds the binding only when every one
 * exists. A layout change that drops or retypes a key therefore fails at bind time, not as a null
 * later.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.dorvovik.id.sdk.R;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutNumpadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Digit keys num0 through num9 are ten separate fields, in the same order as the constructor's
   * parameters.
   */
  @NonNull
  public final TextView num0;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  @NonNull
  public final TextView num4;

  @NonNull
  public final TextView num5;

  @NonNull
  public final TextView num6;

  @NonNull
  public final TextView num7;

  @NonNull
  public final TextView num8;

  @NonNull
  public final TextView num9;

  /**
   * del and fingerprint are typed ImageView. A view of another type under these ids fails with a
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final ImageView del;

  @NonNull
  public final ImageView fingerprint;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private LayoutNumpadBinding(@NonNull LinearLayout rootView, @NonNull TextView num0, @NonNull TextView num1, @NonNull TextView num2, @NonNull TextView num3, @NonNull TextView num4, @NonNull TextView num5, @NonNull TextView num6, @NonNull TextView num7, @NonNull TextView num8, @NonNull TextView num9, @NonNull ImageView del, @NonNull ImageView fingerprint) {
    this.rootView = rootView;
    this.num0 = num0;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.num5 = num5;
    this.num6 = num6;
    this.num7 = num7;
    this.num8 = num8;
    this.num9 = num9;
    this.del = del;
    this.fingerprint = fingerprint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNumpadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes from XML are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When attachToParent is true, the root is added afterwards with
    // addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_numpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNumpadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, num0 to fingerprint. A break leaves id at the first
    // missing view, so only that one is reported even when several are missing.
    missingId: {
      id = R.id.num0;
      TextView num0 = ViewBindings.findChildViewById(rootView, id);
      if (num0 == null) {
        break missingId;
      }

      id = R.id.num1;
      TextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      TextView num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      TextView num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.num5;
      TextView num5 = ViewBindings.findChildViewById(rootView, id);
      if (num5 == null) {
        break missingId;
      }

      id = R.id.num6;
      TextView num6 = ViewBindings.findChildViewById(rootView, id);
      if (num6 == null) {
        break missingId;
      }

      id = R.id.num7;
      TextView num7 = ViewBindings.findChildViewById(rootView, id);
      if (num7 == null) {
        break missingId;
      }

      id = R.id.num8;
      TextView num8 = ViewBindings.findChildViewById(rootView, id);
      if (num8 == null) {
        break missingId;
      }

      id = R.id.num9;
      TextView num9 = ViewBindings.findChildViewById(rootView, id);
      if (num9 == null) {
        break missingId;
      }

      id = R.id.del;
      ImageView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.fingerprint;
      ImageView fingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fingerprint == null) {
        break missingId;
      }

      // All twelve views exist; the root must also be a LinearLayout or this cast throws.
      return new LayoutNumpadBinding((LinearLayout) rootView, num0, num1, num2, num3, num4, num5, num6, num7, num8, num9, del, fingerprint);
    }
    // Example: a layout without a del view arrives here with id equal to R.id.del, and the message
    // ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
