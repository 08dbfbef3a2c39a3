/*
 * Binds R.layout.fragment_shop_rating, whose root is a FrameLayout, to typed final fields for the
 * screen where a shop rating is entered. Its children include a scrolling rating container with
 * titles and a RecyclerView, a points view, a progress view, a submit button, a success container
 * and a shadow sub-binding. Callers use inflate, which inflates the layout and passes it to bind,
 * or call bind on a view that already holds the layout. bind checks every child in a fixed order
 * and returns only when all are present, otherwise it throws. The root is stored both as the
 * public root field and as the private rootView that getRoot returns.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxLoyaltyPointsView;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;

/**
 * Only bind can create an instance, since the constructor is private; unlike the other layouts
 * here, both root fields are typed FrameLayout.
 */
public final class FragmentShopRatingBinding implements ViewBinding {
    public final TextView legalText;
    public final BoxLoyaltyPointsView points;
    public final GenericProgressBar progressView;
    public final ConstraintLayout ratingContainer;
    public final NestedScrollView ratingContainerScroll;
    public final TextView ratingPromptTitle1;
    public final TextView ratingPromptTitle2;
    public final TextView ratingTipsTitle;
    public final LinearLayout ratingTitle;
    public final LinearLayout ratingsLinearLayout;
    public final RecyclerView recyclerView;
    /**
     * Refers to the same FrameLayout as rootView, because bind passes its cast view for both
     * constructor parameters.
     */
    public final FrameLayout root;
    private final FrameLayout rootView;
    /**
     * A nested binding made from the child found under R.id.simple_fragment_shadow, giving typed
     * access to that child's own views.
     */
    public final BoxItemSimpleShadowBinding simpleFragmentShadow;
    public final FrameLayout simpleFragmentShadowContainer;
    public final ButtonMainView submitRating;
    public final FrameLayout successContainer;

    /**
     * Copies each argument into its field without checks; its only caller, bind, passes it only
     * views it has already checked for null.
     */
    private FragmentShopRatingBinding(FrameLayout rootView, TextView legalText, BoxLoyaltyPointsView points, GenericProgressBar progressView, ConstraintLayout ratingContainer, NestedScrollView ratingContainerScroll, TextView ratingPromptTitle1, TextView ratingPromptTitle2, TextView ratingTipsTitle, LinearLayout ratingTitle, LinearLayout ratingsLinearLayout, RecyclerView recyclerView, FrameLayout root, BoxItemSimpleShadowBinding simpleFragmentShadow, FrameLayout simpleFragmentShadowContainer, ButtonMainView submitRating, FrameLayout successContainer) {
        this.rootView = rootView;
        this.legalText = legalText;
        this.points = points;
        this.progressView = progressView;
        this.ratingContainer = ratingContainer;
        this.ratingContainerScroll = ratingContainerScroll;
        this.ratingPromptTitle1 = ratingPromptTitle1;
        this.ratingPromptTitle2 = ratingPromptTitle2;
        this.ratingTipsTitle = ratingTipsTitle;
        this.ratingTitle = ratingTitle;
        this.ratingsLinearLayout = ratingsLinearLayout;
        this.recyclerView = recyclerView;
        this.root = root;
        this.simpleFragmentShadow = simpleFragmentShadow;
        this.simpleFragmentShadowContainer = simpleFragmentShadowContainer;
        this.submitRating = submitRating;
        this.successContainer = successContainer;
    }

    /**
     * view must be the FrameLayout root of this layout. Each lookup that succeeds opens the next
     * nested block, and the first null ends the walk at the throw, so when several children are
     * missing only the earliest in this order is reported.
     */
    public static FragmentShopRatingBinding bind(View view) {
        // id tracks the lookup in progress so the exception message can name the child that was
        // not found.
        int id = R.id.legal_text;
        // A child with a matching id but a different type makes the cast throw ClassCastException
        // rather than the missing-view exception.
        TextView legalText = (TextView) ViewBindings.findChildViewById(view, id);
        if (legalText != null) {
            id = R.id.points;
            BoxLoyaltyPointsView points = (BoxLoyaltyPointsView) ViewBindings.findChildViewById(view, id);
            if (points != null) {
                id = R.id.progressView;
                GenericProgressBar progressView = (GenericProgressBar) ViewBindings.findChildViewById(view, id);
                if (progressView != null) {
                    id = R.id.ratingContainer;
                    ConstraintLayout ratingContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (ratingContainer != null) {
                        id = R.id.ratingContainerScroll;
                        NestedScrollView ratingContainerScroll = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                        if (ratingContainerScroll != null) {
                            id = R.id.ratingPromptTitle1;
                            TextView ratingPromptTitle1 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (ratingPromptTitle1 != null) {
                                id = R.id.ratingPromptTitle2;
                                TextView ratingPromptTitle2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (ratingPromptTitle2 != null) {
                                    id = R.id.ratingTipsTitle;
                                    TextView ratingTipsTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (ratingTipsTitle != null) {
                                        id = R.id.ratingTitle;
                                        LinearLayout ratingTitle = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (ratingTitle != null) {
                                            id = R.id.ratingsLinearLayout;
                                            LinearLayout ratingsLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (ratingsLinearLayout != null) {
                                                id = R.id.recyclerView;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                if (recyclerView != null) {
                                                    // The cast to FrameLayout happens only after the
                                                    // first eleven lookups succeed; a root of another
                                                    // type throws ClassCastException here.
                                                    FrameLayout root = (FrameLayout) view;
                                                    id = R.id.simple_fragment_shadow;
                                                    View shadowView = ViewBindings.findChildViewById(view, id);
                                                    if (shadowView != null) {
                                                        // Built as soon as the shadow child is found, before
                                                        // the remaining three lookups, so it exists even if
                                                        // one of those later lookups fails.
                                                        BoxItemSimpleShadowBinding simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(shadowView);
                                                        id = R.id.simple_fragment_shadow_container;
                                                        FrameLayout simpleFragmentShadowContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                        if (simpleFragmentShadowContainer != null) {
                                                            id = R.id.submitRating;
                                                            ButtonMainView submitRating = (ButtonMainView) ViewBindings.findChildViewById(view, id);
                                                            if (submitRating != null) {
                                                                id = R.id.successContainer;
                                                                FrameLayout successContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                if (successContainer != null) {
                                                                    // root appears twice in this call: first as
                                                                    // rootView, which getRoot returns, and again for the
                                                                    // public root field.
                                                                    return new FragmentShopRatingBinding(root, legalText, points, progressView, ratingContainer, ratingContainerScroll, ratingPromptTitle1, ratingPromptTitle2, ratingTipsTitle, ratingTitle, ratingsLinearLayout, recyclerView, root, simpleFragmentShadow, simpleFragmentShadowContainer, submitRating, successContainer);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. For example, with R.id.submitRating absent, the
        // first thirteen lookups succeed and id holds R.id.submitRating. The message then ends
        // with the package:id/submitRating form from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passing false to the inflater makes viewGroup supply only layout parameters; the view is
     * added by hand when attachToParent is true, which requires a non-null viewGroup.
     */
    public static FragmentShopRatingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_shop_rating, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the view may already have been added, so a missing child throws while
        // the inflated view stays in viewGroup.
        return bind(inflate);
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout; the result is the same object bind
     * received.
     */
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
