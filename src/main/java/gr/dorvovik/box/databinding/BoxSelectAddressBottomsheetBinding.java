/*
 * Gives typed access to the address picker sheet layout. inflate creates the tree and hands it to
 * bind. bind resolves eight required children by ID, one after another, and returns a binding only
 * when every one is found; otherwise it throws, naming the first that is absent. All references
 * are final and assigned once in the private constructor. The binding itself shows or hides
 * nothing: the empty state and the list are all bound together, and whatever uses the binding
 * decides which of them is visible.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

/**
 * Binds the box_select_address_bottomsheet layout, the address picker sheet: its title area,
 * address list and empty state, all required.
 */
public final class BoxSelectAddressBottomsheetBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to ConstraintLayout; getRoot returns it for attaching
   * the sheet.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout campaignTitleContainer;

  /**
   * emptyStateDesc, emptyStateTitle and emptyView are bound even when the list has items, since
   * bind requires every view.
   */
  @NonNull
  public final TextView emptyStateDesc;

  @NonNull
  public final TextView emptyStateTitle;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout recyclerViewBg;

  @NonNull
  public final TextView subtitle;

  /**
   * Private, so bind is the only way to build a binding, and no field can be left null.
   */
  private BoxSelectAddressBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout campaignTitleContainer, @NonNull TextView emptyStateDesc,
      @NonNull TextView emptyStateTitle, @NonNull LinearLayout emptyView,
      @NonNull NestedScrollView nestedScrollview, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout recyclerViewBg, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.campaignTitleContainer = campaignTitleContainer;
    this.emptyStateDesc = emptyStateDesc;
    this.emptyStateTitle = emptyStateTitle;
    this.emptyView = emptyView;
    this.nestedScrollview = nestedScrollview;
    this.recyclerView = recyclerView;
    this.recyclerViewBg = recyclerViewBg;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxSelectAddressBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a parent and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxSelectAddressBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent supplies layout params; added only if attachToParent, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.box_select_address_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxSelectAddressBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view stops binding and its ID is kept in id.
    missingId: {
      // The IDs are checked in this alphabetical order, so if both emptyView and subtitle are
      // missing, the exception names emptyView.
      id = R.id.campaignTitleContainer;
      // Null means no view below the root has this ID. The declared type decides the cast, so a
      // view with this ID that is not a LinearLayout fails with ClassCastException.
      LinearLayout campaignTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitleContainer == null) {
        break missingId;
      }

      id = R.id.emptyStateDesc;
      TextView emptyStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateDesc == null) {
        break missingId;
      }

      id = R.id.emptyStateTitle;
      TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.nestedScrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewBg;
      FrameLayout recyclerViewBg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBg == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new BoxSelectAddressBottomsheetBinding((ConstraintLayout) rootView,
          campaignTitleContainer, emptyStateDesc, emptyStateTitle, emptyView, nestedScrollview,
          recyclerView, recyclerViewBg, subtitle);
    }
    // Turns the kept ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives a name of the form package:id/recyclerView, which is appended to the
    // fixed message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
