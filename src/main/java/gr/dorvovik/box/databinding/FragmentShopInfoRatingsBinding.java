/*
 * Binds the ratings list layout R.layout.fragment_shop_info_ratings to typed fields: an
 * empty-state view, a RecyclerView, a shadow sub-binding and its container. inflate inflates the
 * layout and hands it to bind, which looks up each child in order and throws on the first one that
 * is missing.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.text.RatingEmptyView;

public final class FragmentShopInfoRatingsBinding implements ViewBinding {
    public final RatingEmptyView emptyView;
    public final RecyclerView recyclerView;
    /**
     * The same object as rootView; bind passes its cast view for both constructor parameters.
     */
    public final ConstraintLayout root;
    private final ConstraintLayout rootView;
    public final BoxItemSimpleShadowBinding simpleFragmentShadow;
    public final FrameLayout simpleFragmentShadowContainer;

    private FragmentShopInfoRatingsBinding(ConstraintLayout rootView, RatingEmptyView emptyView, RecyclerView recyclerView, ConstraintLayout root, BoxItemSimpleShadowBinding simpleFragmentShadow, FrameLayout simpleFragmentShadowContainer) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.root = root;
        this.simpleFragmentShadow = simpleFragmentShadow;
        this.simpleFragmentShadowContainer = simpleFragmentShadowContainer;
    }

    /**
     * id is reassigned before each lookup so the final exception names whichever child was missing
     * first. A wrongly typed child makes its cast throw ClassCastException instead.
     */
    public static FragmentShopInfoRatingsBinding bind(View view) {
        int id = R.id.emptyView;
        RatingEmptyView emptyView = (RatingEmptyView) ViewBindings.findChildViewById(view, id);
        if (emptyView != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                // The root cast runs only after the empty view and recycler view are found; a root
                // that is not a ConstraintLayout throws ClassCastException here.
                ConstraintLayout root = (ConstraintLayout) view;
                id = R.id.simple_fragment_shadow;
                View shadowView = ViewBindings.findChildViewById(view, id);
                if (shadowView != null) {
                    BoxItemSimpleShadowBinding simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(shadowView);
                    id = R.id.simple_fragment_shadow_container;
                    FrameLayout simpleFragmentShadowContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (simpleFragmentShadowContainer != null) {
                        return new FragmentShopInfoRatingsBinding(root, emptyView, recyclerView, root, simpleFragmentShadow, simpleFragmentShadowContainer);
                    }
                }
            }
        }
        // For example, if R.id.recyclerView is absent, emptyView is found, id holds
        // R.id.recyclerView, and the message ends with that resource's package:id/recyclerView
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * viewGroup must be non-null when attachToParent is true; the view is added before bind runs,
     * so a bind failure leaves it attached.
     */
    public static FragmentShopInfoRatingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_shop_info_ratings, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
