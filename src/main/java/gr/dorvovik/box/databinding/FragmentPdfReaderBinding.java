/*
 * Binds the fragment_pdf_reader layout: a NavigationHeaderView, a PDFView from the barteksc
 * pdfviewer library, a nested shadow binding with its FrameLayout container, and the
 * ConstraintLayout top view. inflate creates the tree and delegates to bind. bind looks each child
 * up in turn and either builds the holder or throws, naming the first id it could not find.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;

public final class FragmentPdfReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavigationHeaderView navigationHeader;

  @NonNull
  public final PDFView pdfView;

  /**
   * Same object as rootView: bind fills it by casting its argument, so this field and getRoot
   * return one view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BoxItemSimpleShadowBinding simpleFragmentShadow;

  @NonNull
  public final FrameLayout simpleFragmentShadowContainer;

  private FragmentPdfReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationHeaderView navigationHeader, @NonNull PDFView pdfView,
      @NonNull ConstraintLayout root, @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
      @NonNull FrameLayout simpleFragmentShadowContainer) {
    this.rootView = rootView;
    this.navigationHeader = navigationHeader;
    this.pdfView = pdfView;
    this.root = root;
    this.simpleFragmentShadow = simpleFragmentShadow;
    this.simpleFragmentShadowContainer = simpleFragmentShadowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added below only when asked, so a caller passing true must supply a
    // parent.
    View root = inflater.inflate(R.layout.fragment_pdf_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfReaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.navigation_header;
      NavigationHeaderView navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // root is not searched for; it is the argument itself, cast, and id is left unchanged
      // because this step has no null result to report.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.simple_fragment_shadow;
      View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadow == null) {
        break missingId;
      }
      // The shadow view is wrapped in its own binding before the container lookup, so this nested
      // bind runs even when the container later turns out to be missing.
      BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

      id = R.id.simple_fragment_shadow_container;
      FrameLayout simpleFragmentShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentShadowContainer == null) {
        break missingId;
      }

      return new FragmentPdfReaderBinding((ConstraintLayout) rootView, navigationHeader, pdfView,
          root, binding_simpleFragmentShadow, simpleFragmentShadowContainer);
    }
    // Reached only via a break; the message ends with the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
