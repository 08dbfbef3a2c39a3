/*
 * Binds the children of the cards list layout, whose root is a LinearLayout, to typed fields.
 * inflate builds the tree and passes it to bind. bind finds each child by ID in field-name order
 * and throws with the first missing ID's resource name. The included shadow view is wrapped in
 * BoxItemSimpleShadowBinding, and that binding is stored instead of the raw view.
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

public final class FragmentSmCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout emptyStateView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the binding returned by BoxItemSimpleShadowBinding.bind for the included shadow view, so
   * that view's contents are reached through this binding and not through a plain View.
   */
  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final TextView smCardsEmptyDescription;

  @NonNull
  public final ImageView smCardsEmptyImage;

  @NonNull
  public final TextView smCardsEmptyTitle;

  private FragmentSmCardsBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText,
      @NonNull LinearLayout emptyStateView, @NonNull RecyclerView recyclerView,
      @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull TextView smCardsEmptyDescription, @NonNull ImageView smCardsEmptyImage,
      @NonNull TextView smCardsEmptyTitle) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.smCardsEmptyDescription = smCardsEmptyDescription;
    this.smCardsEmptyImage = smCardsEmptyImage;
    this.smCardsEmptyTitle = smCardsEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own LinearLayout root, which bind
    // casts below.
    View root = inflater.inflate(R.layout.fragment_sm_cards, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmCardsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A break leaves id set to the ID that was not found, so the error path reports that view
    // rather than a later one.
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      LinearLayout emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.simple_fragment_shadow;
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // Runs only after the shadow view has been found, so the nested bind always receives a
      // non-null view.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.sm_cards_empty_description;
      TextView smCardsEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (smCardsEmptyDescription == null) {
        break missingId;
      }

      id = R.id.sm_cards_empty_image;
      ImageView smCardsEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (smCardsEmptyImage == null) {
        break missingId;
      }

      id = R.id.sm_cards_empty_title;
      TextView smCardsEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (smCardsEmptyTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentSmCardsBinding((LinearLayout) rootView, descriptionText, emptyStateView,
          recyclerView, binding_simpleFragmentShadow, smCardsEmptyDescription, smCardsEmptyImage,
          smCardsEmptyTitle);
    }
    // Converts the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
