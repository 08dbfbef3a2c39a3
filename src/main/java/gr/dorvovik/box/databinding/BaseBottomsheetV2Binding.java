/*
 * Gives typed access to the base_bottomsheet_v2 layout: a ConstraintLayout root with a title, a
 * close image, a separator, a content container, a button container holding a ButtonMainView, a
 * progress bar and two inner layouts. inflate creates the views detached, optionally attaches them
 * and passes the root to bind. bind checks nine IDs in sequence; the first one not found stops the
 * search and becomes the subject of a NullPointerException. A returned binding therefore always
 * has all nine children present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;

public final class BaseBottomsheetV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetV2ButtonContainer;

  @NonNull
  public final ImageView bottomSheetV2Close;

  @NonNull
  public final LinearLayout bottomSheetV2ContainerContent;

  /**
   * The declared type matters for lookups. findChildViewById casts to it, so if this ID sits on a
   * view of another class, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ButtonMainView bottomSheetV2Cta;

  @NonNull
  public final GenericProgressBar bottomSheetV2ProgressView;

  @NonNull
  public final View bottomSheetV2Separator;

  @NonNull
  public final TextView bottomSheetV2Title;

  /**
   * A ConstraintLayout child found by its own ID, separate from the root, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerConst;

  @NonNull
  public final LinearLayout linearLayout8;

  /**
   * Called only from bind, with every argument already checked for null.
   */
  private BaseBottomsheetV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomSheetV2ButtonContainer, @NonNull ImageView bottomSheetV2Close,
      @NonNull LinearLayout bottomSheetV2ContainerContent,
      @NonNull ButtonMainView bottomSheetV2Cta,
      @NonNull GenericProgressBar bottomSheetV2ProgressView, @NonNull View bottomSheetV2Separator,
      @NonNull TextView bottomSheetV2Title, @NonNull ConstraintLayout containerConst,
      @NonNull LinearLayout linearLayout8) {
    this.rootView = rootView;
    this.bottomSheetV2ButtonContainer = bottomSheetV2ButtonContainer;
    this.bottomSheetV2Close = bottomSheetV2Close;
    this.bottomSheetV2ContainerContent = bottomSheetV2ContainerContent;
    this.bottomSheetV2Cta = bottomSheetV2Cta;
    this.bottomSheetV2ProgressView = bottomSheetV2ProgressView;
    this.bottomSheetV2Separator = bottomSheetV2Separator;
    this.bottomSheetV2Title = bottomSheetV2Title;
    this.containerConst = containerConst;
    this.linearLayout8 = linearLayout8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBottomsheetV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off during inflation so the parent only shapes layout parameters; when
    // requested, the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.base_bottomsheet_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomsheetV2Binding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id pointing at the failed view.
    // With nine steps, the reported ID is the first absent one in this order; for example,
    // bottom_sheet_v2_close is named before bottom_sheet_v2_title.
    missingId: {
      id = R.id.bottom_sheet_v2_button_container;
      FrameLayout bottomSheetV2ButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetV2ButtonContainer == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_v2_close;
      ImageView bottomSheetV2Close = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetV2Close == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_v2_container_content;
      LinearLayout bottomSheetV2ContainerContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetV2ContainerContent == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_v2_cta;
      ButtonMainView bottomSheetV2Cta = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetV2Cta == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_v2_progress_view;
      GenericProgressBar bottomSheetV2ProgressView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetV2ProgressView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_v2_separator;
      View bottomSheetV2Separator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetV2Separator == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_v2_title;
      TextView bottomSheetV2Title = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetV2Title == null) {
        break missingId;
      }

      id = R.id.container_const;
      ConstraintLayout containerConst = ViewBindings.findChildViewById(rootView, id);
      if (containerConst == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws a
      // ClassCastException even after all nine lookups succeed.
      return new BaseBottomsheetV2Binding((ConstraintLayout) rootView,
          bottomSheetV2ButtonContainer, bottomSheetV2Close, bottomSheetV2ContainerContent,
          bottomSheetV2Cta, bottomSheetV2ProgressView, bottomSheetV2Separator, bottomSheetV2Title,
          containerConst, linearLayout8);
    }
    // Reached only when a lookup returned null. The resource name of id makes the message
    // readable, and a NullPointerException is thrown rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
