/*
 * Holds typed references to the views of the address-selection layout, including a nested
 * ButtonFooterBinding for an included footer, so callers reach the list, empty-state, header and
 * scroll views directly. inflate builds the layout detached, optionally adds it to the parent, and
 * passes it to bind. bind resolves each required child by id in field order, wrapping the footer
 * view in its own binding as soon as it is found. Any absent id ends the search, and that id's
 * resource name goes into the thrown exception.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;

public final class FragmentSelectAddressBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot and also exposed as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonMainView addAddressButton;

  /**
   * A binding for a sub-layout rather than a plain view; the footer's own views are reached
   * through this object.
   */
  @NonNull
  public final ButtonFooterBinding addMore;

  @NonNull
  public final RecyclerView addressRecyclerView;

  @NonNull
  public final LinearLayout emptyStateImageContainerView;

  @NonNull
  public final TextView emptyStateLabel;

  @NonNull
  public final TextView emptyStateMessage;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView instructionsLabel;

  @NonNull
  public final TextView promptStateLabel;

  /**
   * Same object as rootView, set from a cast of the top view in bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentSelectAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonMainView addAddressButton, @NonNull ButtonFooterBinding addMore,
      @NonNull RecyclerView addressRecyclerView,
      @NonNull LinearLayout emptyStateImageContainerView, @NonNull TextView emptyStateLabel,
      @NonNull TextView emptyStateMessage, @NonNull ConstraintLayout headerContainer,
      @NonNull ImageView imageView, @NonNull TextView instructionsLabel,
      @NonNull TextView promptStateLabel, @NonNull ConstraintLayout root,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.addAddressButton = addAddressButton;
    this.addMore = addMore;
    this.addressRecyclerView = addressRecyclerView;
    this.emptyStateImageContainerView = emptyStateImageContainerView;
    this.emptyStateLabel = emptyStateLabel;
    this.emptyStateMessage = emptyStateMessage;
    this.headerContainer = headerContainer;
    this.imageView = imageView;
    this.instructionsLabel = instructionsLabel;
    this.promptStateLabel = promptStateLabel;
    this.root = root;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so the result is always the layout's top view; whether it joins
    // parent is decided just below.
    View root = inflater.inflate(R.layout.fragment_select_address, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The view is attached before bind,
      // so a bind failure leaves it already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAddressBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the exception message can name the id whose lookup failed.
    int id;
    missingId: {
      id = R.id.addAddressButton;
      ButtonMainView addAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }

      id = R.id.add_more;
      // Looked up as a plain View because it is the top of an included layout, not a single widget
      // of a fixed class.
      View addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }
      // Delegates the footer view to ButtonFooterBinding.bind. Any exception from that call
      // propagates as is and is not reported through the missing-id message below, and the lookups
      // after this point never run.
      ButtonFooterBinding binding_addMore = ButtonFooterBinding.bind(addMore);

      id = R.id.addressRecyclerView;
      RecyclerView addressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addressRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyStateImageContainerView;
      LinearLayout emptyStateImageContainerView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImageContainerView == null) {
        break missingId;
      }

      id = R.id.emptyStateLabel;
      TextView emptyStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLabel == null) {
        break missingId;
      }

      id = R.id.emptyStateMessage;
      TextView emptyStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateMessage == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.instructionsLabel;
      TextView instructionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLabel == null) {
        break missingId;
      }

      id = R.id.promptStateLabel;
      TextView promptStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (promptStateLabel == null) {
        break missingId;
      }

      // A cast of the top view rather than a lookup, so it can only fail with a cast error, never
      // with the missing-view exception.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentSelectAddressBinding((ConstraintLayout) rootView, addAddressButton,
          binding_addMore, addressRecyclerView, emptyStateImageContainerView, emptyStateLabel,
          emptyStateMessage, headerContainer, imageView, instructionsLabel, promptStateLabel, root,
          scrollView);
    }
    // Reached only by a break. For example, if emptyStateMessage is absent, id holds
    // R.id.emptyStateMessage, the lookups for headerContainer through scroll_view never run, and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
