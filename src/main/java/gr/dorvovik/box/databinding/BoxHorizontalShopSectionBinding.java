/*
 * Binds a horizontal shop section with a LinearLayout root, exposing a header text, an info icon,
 * a RecyclerView and a LinearLayout suggestions button. inflate builds the tree and passes it to
 * bind. bind resolves the four children one after another and returns a binding only if all are
 * present. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public final class BoxHorizontalShopSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout suggestionsButton;

  private BoxHorizontalShopSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerLabel, @NonNull ImageView infoIcon,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout suggestionsButton) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
    this.infoIcon = infoIcon;
    this.recyclerView = recyclerView;
    this.suggestionsButton = suggestionsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxHorizontalShopSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching is done in the next step and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.box_horizontal_shop_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxHorizontalShopSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order header, icon, list, button. The first null breaks out of the
      // block, so later ids are never checked. For example, with infoIcon and recyclerView both
      // missing, only infoIcon is reported.
      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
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

      // The root cast happens only after all four lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException here.
      return new BoxHorizontalShopSectionBinding((LinearLayout) rootView, headerLabel, infoIcon,
          recyclerView, suggestionsButton);
    }
    // getResourceName gives the package:type/entry form, so a missing infoIcon produces a message
    // ending in ":id/infoIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
