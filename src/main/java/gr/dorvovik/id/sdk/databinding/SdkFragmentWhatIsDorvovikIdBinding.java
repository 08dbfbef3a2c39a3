/*
 * Gives typed access to the sdk_fragment_what_is_dorvovik_id layout, a tree of eight image views
 * and five plain views with sep ids. inflate creates the tree from the layout resource, optionally
 * attaches it to a parent, and passes the root to bind. bind resolves the views one by one in a
 * fixed order and builds the binding only when every lookup succeeds. The constructor is private,
 * so the inflate overloads and bind are the only way to get an instance.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

/**
 * Typed handles for sdk_fragment_what_is_dorvovik_id, with a LinearLayout root. All thirteen child
 * views are required, and binding fails on the first one that is absent.
 */
public final class SdkFragmentWhatIsDorvovikIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Image fields are named by row. Two-digit names such as imageRow21 come right after imageRow2,
   * both here and in the order bind checks them.
   */
  @NonNull
  public final ImageView imageRow1;

  @NonNull
  public final ImageView imageRow2;

  @NonNull
  public final ImageView imageRow21;

  @NonNull
  public final ImageView imageRow22;

  @NonNull
  public final ImageView imageRow23;

  @NonNull
  public final ImageView imageRow3;

  @NonNull
  public final ImageView imageRow31;

  @NonNull
  public final ImageView imageRow4;

  /**
   * The sep fields are typed as plain View, so using them as anything more specific takes a cast
   * by the caller.
   */
  @NonNull
  public final View sep1;

  @NonNull
  public final View sep2;

  @NonNull
  public final View sep21;

  @NonNull
  public final View sep3;

  @NonNull
  public final View sep31;

  /**
   * Reached only from bind, once all thirteen lookups have returned non-null views.
   */
  private SdkFragmentWhatIsDorvovikIdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageRow1, @NonNull ImageView imageRow2, @NonNull ImageView imageRow21,
      @NonNull ImageView imageRow22, @NonNull ImageView imageRow23, @NonNull ImageView imageRow3,
      @NonNull ImageView imageRow31, @NonNull ImageView imageRow4, @NonNull View sep1,
      @NonNull View sep2, @NonNull View sep21, @NonNull View sep3, @NonNull View sep31) {
    this.rootView = rootView;
    this.imageRow1 = imageRow1;
    this.imageRow2 = imageRow2;
    this.imageRow21 = imageRow21;
    this.imageRow22 = imageRow22;
    this.imageRow23 = imageRow23;
    this.imageRow3 = imageRow3;
    this.imageRow31 = imageRow31;
    this.imageRow4 = imageRow4;
    this.sep1 = sep1;
    this.sep2 = sep2;
    this.sep21 = sep21;
    this.sep3 = sep3;
    this.sep31 = sep31;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentWhatIsDorvovikIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentWhatIsDorvovikIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_fragment_what_is_dorvovik_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentWhatIsDorvovikIdBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id holding that view's id, and
    // execution skips past the return to the throw.
    missingId: {
      // Lookups run in the order below, so when several views are absent only the first is
      // reported. For example, if imageRow2 and sep1 are both missing, the error names imageRow2.
      id = R.id.imageRow1;
      ImageView imageRow1 = ViewBindings.findChildViewById(rootView, id);
      if (imageRow1 == null) {
        break missingId;
      }

      id = R.id.imageRow2;
      ImageView imageRow2 = ViewBindings.findChildViewById(rootView, id);
      if (imageRow2 == null) {
        break missingId;
      }

      id = R.id.imageRow21;
      ImageView imageRow21 = ViewBindings.findChildViewById(rootView, id);
      if (imageRow21 == null) {
        break missingId;
      }

      id = R.id.imageRow22;
      ImageView imageRow22 = ViewBindings.findChildViewById(rootView, id);
      if (imageRow22 == null) {
        break missingId;
      }

      id = R.id.imageRow23;
      ImageView imageRow23 = ViewBindings.findChildViewById(rootView, id);
      if (imageRow23 == null) {
        break missingId;
      }

      id = R.id.imageRow3;
      ImageView imageRow3 = ViewBindings.findChildViewById(rootView, id);
      if (imageRow3 == null) {
        break missingId;
      }

      id = R.id.imageRow31;
      ImageView imageRow31 = ViewBindings.findChildViewById(rootView, id);
      if (imageRow31 == null) {
        break missingId;
      }

      id = R.id.imageRow4;
      ImageView imageRow4 = ViewBindings.findChildViewById(rootView, id);
      if (imageRow4 == null) {
        break missingId;
      }

      id = R.id.sep1;
      View sep1 = ViewBindings.findChildViewById(rootView, id);
      if (sep1 == null) {
        break missingId;
      }

      id = R.id.sep2;
      View sep2 = ViewBindings.findChildViewById(rootView, id);
      if (sep2 == null) {
        break missingId;
      }

      id = R.id.sep21;
      View sep21 = ViewBindings.findChildViewById(rootView, id);
      if (sep21 == null) {
        break missingId;
      }

      id = R.id.sep3;
      View sep3 = ViewBindings.findChildViewById(rootView, id);
      if (sep3 == null) {
        break missingId;
      }

      id = R.id.sep31;
      View sep31 = ViewBindings.findChildViewById(rootView, id);
      if (sep31 == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a LinearLayout throws ClassCastException even
      // when all children were found.
      return new SdkFragmentWhatIsDorvovikIdBinding((LinearLayout) rootView, imageRow1, imageRow2,
          imageRow21, imageRow22, imageRow23, imageRow3, imageRow31, imageRow4, sep1, sep2, sep21,
          sep3, sep31);
    }
    // getResourceName turns the numeric id into package:type/entry form, for example
    // "<package>:id/sep31" when only the last separator is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
