/*
 * Gives typed access to nine views of a layout whose root is a LinearLayout: six ShimmerCardView
 * instances and three LinearLayout containers. Unlike the neighbouring bindings it offers no
 * inflate method. Callers must inflate the layout themselves and pass its root to bind, which
 * checks that every expected child exists before building the binding. Lookups run in a fixed
 * order and stop at the first missing view, so only one missing id is ever reported per call.
 */
package gr.dorvovik.box.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ShimmerCardView;

public final class BoxMainViewShimmerBinding implements ViewBinding {
  /**
   * Set once from the view handed to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerCardView cardView3;

  @NonNull
  public final ShimmerCardView cardView4;

  @NonNull
  public final ShimmerCardView cardView5;

  @NonNull
  public final ShimmerCardView cardView6;

  @NonNull
  public final ShimmerCardView cardViewTitle1;

  @NonNull
  public final ShimmerCardView cardViewTitle2;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  private BoxMainViewShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerCardView cardView3, @NonNull ShimmerCardView cardView4,
      @NonNull ShimmerCardView cardView5, @NonNull ShimmerCardView cardView6,
      @NonNull ShimmerCardView cardViewTitle1, @NonNull ShimmerCardView cardViewTitle2,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3) {
    this.rootView = rootView;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.cardView5 = cardView5;
    this.cardView6 = cardView6;
    this.cardViewTitle1 = cardViewTitle1;
    this.cardViewTitle2 = cardViewTitle2;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxMainViewShimmerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming exactly the view that
    // was missing. If both cardView5 and linearLayout2 are absent, the search stops at cardView5:
    // cardView6 onward are never looked up, and only cardView5 is reported.
    missingId: {
      id = R.id.cardView3;
      ShimmerCardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      ShimmerCardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.cardView5;
      ShimmerCardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.cardView6;
      ShimmerCardView cardView6 = ViewBindings.findChildViewById(rootView, id);
      if (cardView6 == null) {
        break missingId;
      }

      id = R.id.cardViewTitle1;
      ShimmerCardView cardViewTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTitle1 == null) {
        break missingId;
      }

      id = R.id.cardViewTitle2;
      ShimmerCardView cardViewTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTitle2 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // Runs only after all nine views were found. The cast throws a ClassCastException if the
      // passed root is not a LinearLayout.
      return new BoxMainViewShimmerBinding((LinearLayout) rootView, cardView3, cardView4, cardView5,
          cardView6, cardViewTitle1, cardViewTitle2, linearLayout1, linearLayout2, linearLayout3);
    }
    // getResourceName turns the numeric id into its full resource name, which gives the exception
    // message a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
