/*
 * Binds the tr_fragment_main_view layout, whose ConstraintLayout root holds two ButtonMainView
 * buttons, a navigation header, a scroll view, text views and spacer views. inflate builds the
 * view tree and hands it to bind, which looks up each required child by id and either returns a
 * fully filled binding or throws naming the first missing id. The root is exposed twice, through
 * getRoot and as the public root field.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;

/**
 * A view binding class for the tr_fragment_main_view layout
 */
public final class TrFragmentMainViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonMainView acceptButton;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final TextView moreInfoButton;

  @NonNull
  public final NavigationHeaderView navigationHeaderView;

  @NonNull
  public final ButtonMainView rejectButton;

  /**
   * Holds the same ConstraintLayout as rootView; bind fills both from the one view passed in.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View separatorTr;

  @NonNull
  public final TextView termsTextView;

  @NonNull
  public final ScrollView trScrollView;

  @NonNull
  public final View viewStatusBarSpace;

  /**
   * Called only from bind once every lookup has succeeded.
   */
  private TrFragmentMainViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonMainView acceptButton, @NonNull LinearLayout buttonContainer,
      @NonNull ConstraintLayout controlsContainer, @NonNull TextView moreInfoButton,
      @NonNull NavigationHeaderView navigationHeaderView, @NonNull ButtonMainView rejectButton,
      @NonNull ConstraintLayout root, @NonNull View separatorTr, @NonNull TextView termsTextView,
      @NonNull ScrollView trScrollView, @NonNull View viewStatusBarSpace) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.buttonContainer = buttonContainer;
    this.controlsContainer = controlsContainer;
    this.moreInfoButton = moreInfoButton;
    this.navigationHeaderView = navigationHeaderView;
    this.rejectButton = rejectButton;
    this.root = root;
    this.separatorTr = separatorTr;
    this.termsTextView = termsTextView;
    this.trScrollView = trScrollView;
    this.viewStatusBarSpace = viewStatusBarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrFragmentMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the inflater from attaching the root itself; the explicit
    // addView below does it instead, only on request, and the parent still supplies layout params.
    View root = inflater.inflate(R.layout.tr_fragment_main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrFragmentMainViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the code after the labelled block can report which view was
    // missing.
    int id;
    missingId: {
      // The lookups run in a fixed order and break at the first failure, e.g. if rejectButton and
      // termsTextView are both absent, only rejectButton is reported.
      id = R.id.acceptButton;
      ButtonMainView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.controlsContainer;
      ConstraintLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.moreInfoButton;
      TextView moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = R.id.navigationHeaderView;
      NavigationHeaderView navigationHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderView == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      ButtonMainView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      // No lookup is needed for root since it is the view passed in; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.separator_tr;
      View separatorTr = ViewBindings.findChildViewById(rootView, id);
      if (separatorTr == null) {
        break missingId;
      }

      id = R.id.termsTextView;
      TextView termsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsTextView == null) {
        break missingId;
      }

      id = R.id.tr_scroll_view;
      ScrollView trScrollView = ViewBindings.findChildViewById(rootView, id);
      if (trScrollView == null) {
        break missingId;
      }

      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      // Reached only when all ten child lookups succeed; the same rootView fills both the private
      // rootView and the public root field.
      return new TrFragmentMainViewBinding((ConstraintLayout) rootView, acceptButton,
          buttonContainer, controlsContainer, moreInfoButton, navigationHeaderView, rejectButton,
          root, separatorTr, termsTextView, trScrollView, viewStatusBarSpace);
    }
    // Turns the failing id into its full resource name, package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
