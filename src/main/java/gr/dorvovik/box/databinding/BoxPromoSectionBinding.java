/*
 * Binds the box_promo_section layout, giving typed access to a RecyclerView and a
 * BoxCircleIndicator inside a LinearLayout root. inflate adds the root to parent only on request,
 * then calls bind. bind finds the indicator first and then the list, and throws
 * NullPointerException naming the first id that is absent.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxCircleIndicator;

public final class BoxPromoSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoxCircleIndicator indicator;

  @NonNull
  public final RecyclerView recyclerView;

  private BoxPromoSectionBinding(@NonNull LinearLayout rootView,
      @NonNull BoxCircleIndicator indicator, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxPromoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below attaches the view, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.box_promo_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxPromoSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order decides the message: with both views missing, the error names indicator,
    // because the search stops before recyclerView.
    missingId: {
      id = R.id.indicator;
      // A view with id indicator that is not a BoxCircleIndicator fails with ClassCastException on
      // this assignment, not with the missing-id error.
      BoxCircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast happens last, so a non-LinearLayout root passes both lookups and then throws
      // ClassCastException.
      return new BoxPromoSectionBinding((LinearLayout) rootView, indicator, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
