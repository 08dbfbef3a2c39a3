/*
 * Holds typed references to the views of one inflated layout, so a screen can reach them without
 * repeated lookups. Callers either use one of the two inflate overloads, which both end in bind,
 * or call bind on a view tree they already have. bind looks up each child by id under the root and
 * throws as soon as a required view is absent. Otherwise it passes every found view, or null, to
 * the private constructor, so the fields are fixed once the object exists.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkFragmentPostRegisterBinding implements ViewBinding {
  /**
   * The top-level node, returned by getRoot; bind casts the given view to LinearLayout to fill it,
   * so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dorvovikIdCongratsTitle;

  /**
   * Each Nullable field holds null when bind found no child with that id, so every use must check
   * for null first; the two NonNull fields are guaranteed because bind throws instead of
   * constructing.
   */
  @Nullable
  public final ImageView imageRow1;

  @Nullable
  public final ImageView imageRow2;

  @Nullable
  public final ImageView imageRow21;

  @Nullable
  public final ImageView imageRow22;

  @Nullable
  public final ImageView imageRow23;

  @Nullable
  public final ImageView imageRow3;

  @Nullable
  public final ImageView imageRow31;

  @Nullable
  public final ImageView imageRow4;

  @Nullable
  public final RecyclerView recycleView;

  @Nullable
  public final View sep1;

  @Nullable
  public final View sep2;

  @Nullable
  public final View sep21;

  @Nullable
  public final View sep3;

  @Nullable
  public final View sep31;

  @NonNull
  public final Button submitButton;

  @Nullable
  public final TextView textView;

  /**
   * Private, so instances come only from bind, which has already checked the required views; the
   * arguments are stored as given.
   */
  private SdkFragmentPostRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dorvovikIdCongratsTitle, @Nullable ImageView imageRow1,
      @Nullable ImageView imageRow2, @Nullable ImageView imageRow21, @Nullable ImageView imageRow22,
      @Nullable ImageView imageRow23, @Nullable ImageView imageRow3, @Nullable ImageView imageRow31,
      @Nullable ImageView imageRow4, @Nullable RecyclerView recycleView, @Nullable View sep1,
      @Nullable View sep2, @Nullable View sep21, @Nullable View sep3, @Nullable View sep31,
      @NonNull Button submitButton, @Nullable TextView textView) {
    this.rootView = rootView;
    this.dorvovikIdCongratsTitle = dorvovikIdCongratsTitle;
    this.imageRow1 = imageRow1;
    this.imageRow2 = imageRow2;
    this.imageRow21 = imageRow21;
    this.imageRow22 = imageRow22;
    this.imageRow23 = imageRow23;
    this.imageRow3 = imageRow3;
    this.imageRow31 = imageRow31;
    this.imageRow4 = imageRow4;
    this.recycleView = recycleView;
    this.sep1 = sep1;
    this.sep2 = sep2;
    this.sep21 = sep21;
    this.sep3 = sep3;
    this.sep31 = sep31;
    this.submitButton = submitButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params for the root from, so whoever
   * later adds the view supplies them.
   */
  @NonNull
  public static SdkFragmentPostRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentPostRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attaching
    // is left to the next step, so attachToParent true with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.sdk_fragment_post_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentPostRegisterBinding bind(@NonNull View rootView) {
    // Only the title and the submit button are required; the other views may be absent.
    int id;
    // id always holds the id of the latest lookup, so when a required view is missing and the code
    // breaks out of this block, the message after it names exactly that view; optional lookups
    // also overwrite id but never break.
    missingId: {
      id = R.id.dorvovik_id_congrats_title;
      TextView dorvovikIdCongratsTitle = ViewBindings.findChildViewById(rootView, id);
      if (dorvovikIdCongratsTitle == null) {
        break missingId;
      }

      id = R.id.imageRow1;
      ImageView imageRow1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageRow2;
      ImageView imageRow2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageRow21;
      ImageView imageRow21 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageRow22;
      ImageView imageRow22 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageRow23;
      ImageView imageRow23 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageRow3;
      ImageView imageRow3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageRow31;
      ImageView imageRow31 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageRow4;
      ImageView imageRow4 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.sep1;
      View sep1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.sep2;
      View sep2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.sep21;
      View sep21 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.sep3;
      View sep3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.sep31;
      View sep31 = ViewBindings.findChildViewById(rootView, id);

      // Checks run in this order, so a layout missing both the title and the submit button reports
      // only the title, because the first break ends the search.
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);

      return new SdkFragmentPostRegisterBinding((LinearLayout) rootView, dorvovikIdCongratsTitle,
          imageRow1, imageRow2, imageRow21, imageRow22, imageRow23, imageRow3, imageRow31, imageRow4,
          recycleView, sep1, sep2, sep21, sep3, sep31, submitButton, textView);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the error
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
