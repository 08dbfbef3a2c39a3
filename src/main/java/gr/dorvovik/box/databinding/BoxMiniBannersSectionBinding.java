/*
 * Gives typed access to the box_mini_banners_section layout: a header TextView, a RecyclerView and
 * a LinearLayout used as a button, under a LinearLayout root. inflate creates the tree detached,
 * attaches it only on request, and passes it to bind. bind verifies all three children in order
 * and either returns the binding or throws naming the first missing id.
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

public final class BoxMiniBannersSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout suggestionsButton;

  private BoxMiniBannersSectionBinding(@NonNull LinearLayout rootView,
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
  public static BoxMiniBannersSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // then expects. A non-null parent still provides the layout params.
    View root = inflater.inflate(R.layout.box_mini_banners_section, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxMiniBannersSectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A missing child breaks out of this block with id set to that child. For example, if only
    // recyclerView is absent, headerLabel is found and the message names recyclerView.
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

      id = R.id.suggestionsButton;
      LinearLayout suggestionsButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws a ClassCastException
      // here.
      return new BoxMiniBannersSectionBinding((LinearLayout) rootView, headerLabel, recyclerView,
          suggestionsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
