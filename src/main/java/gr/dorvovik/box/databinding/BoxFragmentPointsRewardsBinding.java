/*
 * Binds the box_fragment_points_rewards layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up twelve views by id under that root and hands them to the
 * private constructor, so callers reach each view through a final, non-null field instead of
 * repeated id lookups. The simple_fragment_shadow view is exposed as a nested
 * BoxItemSimpleShadowBinding, not as a raw view. Any missing id stops binding with an exception
 * naming it, so an instance exists only when every view was found.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke;

public final class BoxFragmentPointsRewardsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and reached only through getRoot, which keeps
   * its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardViewWithStroke header;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final FrameLayout pointContainer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ComposeView rewardsComposeView;

  @NonNull
  public final LinearLayout rewardsHeaderContainer;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Wraps the included shadow layout; its inner views are reached through this nested binding, not
   * as fields of this class.
   */
  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewAvailableEuros;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument is
   * non-null; the constructor stores them without further checks.
   */
  private BoxFragmentPointsRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardViewWithStroke header, @NonNull ImageView headerIcon,
      @NonNull TextView headerText, @NonNull FrameLayout pointContainer,
      @NonNull RecyclerView recycler, @NonNull ComposeView rewardsComposeView,
      @NonNull LinearLayout rewardsHeaderContainer, @NonNull NestedScrollView scrollView,
      @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow, @NonNull TextView termsText,
      @NonNull TextView textView, @NonNull TextView textViewAvailableEuros) {
    this.rootView = rootView;
    this.header = header;
    this.headerIcon = headerIcon;
    this.headerText = headerText;
    this.pointContainer = pointContainer;
    this.recycler = recycler;
    this.rewardsComposeView = rewardsComposeView;
    this.rewardsHeaderContainer = rewardsHeaderContainer;
    this.scrollView = scrollView;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.termsText = termsText;
    this.textView = textView;
    this.textViewAvailableEuros = textViewAvailableEuros;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout; the cast in bind guarantees the
   * root has that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxFragmentPointsRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // for the root and bind always runs on a detached tree.
    View root = inflater.inflate(R.layout.box_fragment_points_rewards, parent, false);
    // Attaching is done here by addView instead of by the inflater; with attachToParent true the
    // parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxFragmentPointsRewardsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a failed lookup it still holds the id that was
    // missing, for the message after the block.
    int id;
    // Labeled block: any break skips the return and falls to the error path. Lookups run in this
    // order and stop at the first missing view; e.g. if header and headerIcon exist but headerText
    // does not, id ends as R.id.headerText and the nine later views are never searched.
    missingId: {
      id = R.id.header;
      // findChildViewById searches the tree under rootView and returns null when the id is absent.
      // The assignment casts the result to the declared type, so a view of another class under
      // this id throws ClassCastException instead of taking the missing-id path.
      CardViewWithStroke header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.point_container;
      FrameLayout pointContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rewards_composeView;
      ComposeView rewardsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsComposeView == null) {
        break missingId;
      }

      id = R.id.rewards_header_container;
      LinearLayout rewardsHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsHeaderContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.simple_fragment_shadow;
      // Looked up as a plain View because only its presence is checked here; the typed wrapping
      // follows.
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before a
      // later missing id here could be reported.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewAvailableEuros;
      TextView textViewAvailableEuros = ViewBindings.findChildViewById(rootView, id);
      if (textViewAvailableEuros == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new BoxFragmentPointsRewardsBinding((ConstraintLayout) rootView, header, headerIcon,
          headerText, pointContainer, recycler, rewardsComposeView, rewardsHeaderContainer,
          scrollView, binding_simpleFragmentShadow, termsText, textView, textViewAvailableEuros);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // identifies the view; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
