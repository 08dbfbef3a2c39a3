/*
 * Gives typed access to the views of the view_box_switch layout: a ConstraintLayout root and six
 * children found by id, one of them typed only as View. inflate builds the layout detached, adds
 * it to parent when asked and delegates to bind. bind can also wrap a tree inflated elsewhere.
 * bind tries each child in a fixed order and either constructs a binding with all six non-null or
 * throws, naming the first id that failed.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxSeparatorView;
import gr.dorvovik.box.boxCode.customViews.SwitchView;

public final class ViewBoxSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoxSeparatorView boxSeparatorView2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout linearLayout13;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup. The other
   * fields need their exact types, or assignment throws ClassCastException.
   */
  @NonNull
  public final View switchClickableView;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final TextView title;

  private ViewBoxSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoxSeparatorView boxSeparatorView2, @NonNull ImageView icon,
      @NonNull LinearLayout linearLayout13, @NonNull View switchClickableView,
      @NonNull SwitchView switchView, @NonNull TextView title) {
    this.rootView = rootView;
    this.boxSeparatorView2 = boxSeparatorView2;
    this.icon = icon;
    this.linearLayout13 = linearLayout13;
    this.switchClickableView = switchClickableView;
    this.switchView = switchView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets parent for layout params but never attaches. The root is added with addView
   * only when attachToParent is true, so it cannot end up in parent twice.
   */
  @NonNull
  public static ViewBoxSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_box_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBoxSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Every null result breaks out of this labelled block with id set to the view just sought. If
    // icon and title are both absent, the message names icon, because its lookup runs first.
    missingId: {
      id = R.id.boxSeparatorView2;
      BoxSeparatorView boxSeparatorView2 = ViewBindings.findChildViewById(rootView, id);
      if (boxSeparatorView2 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.switchClickableView;
      View switchClickableView = ViewBindings.findChildViewById(rootView, id);
      if (switchClickableView == null) {
        break missingId;
      }

      id = R.id.switch_view;
      SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ViewBoxSwitchBinding((ConstraintLayout) rootView, boxSeparatorView2, icon,
          linearLayout13, switchClickableView, switchView, title);
    }
    // getResourceName turns the int id left by the failed lookup into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
