/*
 * Holds typed references to the views of the contests_won_fargment layout so callers avoid
 * repeated lookups. inflate builds the view tree from that layout and hands its root to bind. bind
 * looks up each required child by id, wraps the included shadow view in its own binding and passes
 * everything to the private constructor. If any child is missing, bind stops at the first one and
 * throws, so a returned instance always has every field set.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

@SuppressWarnings("ALL")
public final class ContestsWonFargmentBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView descriptionText;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final LinearLayout rootLayout;

  /**
   * Binding of the included shadow layout, built by BoxItemSimpleShadowBinding.bind from the view
   * found under simple_fragment_shadow; that layout's views are reached through it.
   */
  @androidx.annotation.NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  private ContestsWonFargmentBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView descriptionText,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull LinearLayout rootLayout,
      @androidx.annotation.NonNull BoxItemSimpleShadowBinding simpleFragmentShadow) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.simpleFragmentShadow = simpleFragmentShadow;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ContestsWonFargmentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but attachToParent false gives the root layout params suited to parent
    // and returns this layout's own root rather than parent. Adding it by hand afterwards keeps
    // bind working on the right view. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.contests_won_fargment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ContestsWonFargmentBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. id always holds
    // the id last tried, so the message names exactly the first missing view.
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootLayout is searched among the children of rootView, so it is a descendant with that id,
      // not the root itself.
      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.simple_fragment_shadow;
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // The nested bind runs its own lookups on the included view and throws its own exception if
      // one of them is missing.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      // The cast requires the layout root to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new ContestsWonFargmentBinding((LinearLayout) rootView, descriptionText, recyclerView,
          rootLayout, binding_simpleFragmentShadow);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
