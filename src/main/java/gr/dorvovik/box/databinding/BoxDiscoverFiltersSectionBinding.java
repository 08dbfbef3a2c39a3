/*
 * Binds a section layout with a header text, a RecyclerView and a LinearLayout used as a
 * suggestions button, all under a LinearLayout root. inflate creates the tree and passes it to
 * bind. bind resolves the three children in order and returns a binding only when every one is
 * present; otherwise it throws with the first missing id.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

/**
 * The class captures all the views in a layout with its id into a
 * generated class implementing ViewBinding interface in a type-safe way.
 * It also inflates the layout.
 */
public final class BoxDiscoverFiltersSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as LinearLayout to match the layout element. bind looks it up last.
   */
  @NonNull
  public final LinearLayout suggestionsButton;

  private BoxDiscoverFiltersSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerLabel, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout suggestionsButton) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
    this.recyclerView = recyclerView;
    this.suggestionsButton = suggestionsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxDiscoverFiltersSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attachment is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.box_discover_filters_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxDiscoverFiltersSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is the third and last lookup; reaching it means headerLabel and recyclerView were
      // both found.
      id = R.id.suggestionsButton;
      LinearLayout suggestionsButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsButton == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, so a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-id error.
      return new BoxDiscoverFiltersSectionBinding((LinearLayout) rootView, headerLabel,
          recyclerView, suggestionsButton);
    }
    // id holds the last id tried, which is the first missing one, for example
    // R.id.suggestionsButton when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
