/*
 * Gives typed access to the views of the claim-coupon success dialog layout. A caller either
 * passes an existing view tree to bind or calls inflate, which inflates the layout and then hands
 * the new tree to bind. bind looks up fourteen children by id in a fixed order and reuses the root
 * itself as a fifteenth reference. Only when every lookup succeeds does it build the object
 * through the private constructor. The first missing id instead ends in a NullPointerException
 * that names it.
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

import com.google.android.material.imageview.ShapeableImageView;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.CampaignsPointsView;
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke;

/**
 * The constructor is private, so instances come only from bind, and every public field is non-null
 * once a caller holds one.
 */
public final class ClaimCouponSuccessDialogBinding implements ViewBinding {
    /**
     * Root of the bound tree as handed to bind; getRoot returns it, and parentLayout refers to the
     * same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView benefitReason;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final FrameLayout closeButtonBg;

    @NonNull
    public final TextView congratsText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ConstraintLayout containerConstraintLayout;

    @NonNull
    public final ShapeableImageView couponImageView;

    @NonNull
    public final LinearLayout loyalty;

    @NonNull
    public final TextView okButton;

    @NonNull
    public final LinearLayout parentLayout;

    @NonNull
    public final CampaignsPointsView pointsMultiplierLabel;

    /**
     * A child found under the root by id rootLayout, not the root itself; the root is rootView.
     */
    @NonNull
    public final CardViewWithStroke rootLayout;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    /**
     * Stores each reference unchanged and performs no lookups or checks, relying on bind to have
     * rejected any null first.
     */
    private ClaimCouponSuccessDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView benefitReason, @NonNull ImageView closeButton,
            @NonNull FrameLayout closeButtonBg, @NonNull TextView congratsText,
            @NonNull LinearLayout container, @NonNull ConstraintLayout containerConstraintLayout,
            @NonNull ShapeableImageView couponImageView, @NonNull LinearLayout loyalty,
            @NonNull TextView okButton, @NonNull LinearLayout parentLayout,
            @NonNull CampaignsPointsView pointsMultiplierLabel,
            @NonNull CardViewWithStroke rootLayout, @NonNull View separator,
            @NonNull TextView textView1, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.benefitReason = benefitReason;
        this.closeButton = closeButton;
        this.closeButtonBg = closeButtonBg;
        this.congratsText = congratsText;
        this.container = container;
        this.containerConstraintLayout = containerConstraintLayout;
        this.couponImageView = couponImageView;
        this.loyalty = loyalty;
        this.okButton = okButton;
        this.parentLayout = parentLayout;
        this.pointsMultiplierLabel = pointsMultiplierLabel;
        this.rootLayout = rootLayout;
        this.separator = separator;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false so the parent only supplies layout parameters, then adds
     * the view itself when asked; a null parent with attachToParent true fails at addView with a
     * NullPointerException.
     */
    @NonNull
    public static ClaimCouponSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.claim_coupon_success_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A freshly inflated tree goes through the same checks as one passed to bind directly.
        return bind(root);
    }

    @NonNull
    public static ClaimCouponSuccessDialogBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id, which is reported below.
        int id;
        // Lookups run in the order shown, so when several ids are missing, the earliest is the one
        // reported; with both close_button and ok_button absent, the message names close_button.
        missingId: {
            id = R.id.benefit_reason;
            // findChildViewById searches the descendants of rootView but not rootView itself,
            // which is why the root is never looked up by id here.
            TextView benefitReason = ViewBindings.findChildViewById(rootView, id);
            if (benefitReason == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.closeButtonBg;
            FrameLayout closeButtonBg = ViewBindings.findChildViewById(rootView, id);
            if (closeButtonBg == null) {
                break missingId;
            }

            id = R.id.congratsText;
            TextView congratsText = ViewBindings.findChildViewById(rootView, id);
            if (congratsText == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.containerConstraintLayout;
            ConstraintLayout containerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerConstraintLayout == null) {
                break missingId;
            }

            id = R.id.couponImageView;
            ShapeableImageView couponImageView = ViewBindings.findChildViewById(rootView, id);
            if (couponImageView == null) {
                break missingId;
            }

            id = R.id.loyalty;
            LinearLayout loyalty = ViewBindings.findChildViewById(rootView, id);
            if (loyalty == null) {
                break missingId;
            }

            id = R.id.ok_button;
            TextView okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // The root doubles as parentLayout and is cast rather than searched for, with id left
            // unchanged. A root that is not a LinearLayout therefore fails with ClassCastException
            // rather than the missing-view message.
            LinearLayout parentLayout = (LinearLayout) rootView;

            id = R.id.pointsMultiplierLabel;
            CampaignsPointsView pointsMultiplierLabel = ViewBindings.findChildViewById(rootView, id);
            if (pointsMultiplierLabel == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            CardViewWithStroke rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; the root is cast again for
            // rootView, so parentLayout and getRoot return the same object.
            return new ClaimCouponSuccessDialogBinding((LinearLayout) rootView, benefitReason,
                    closeButton, closeButtonBg, congratsText, container, containerConstraintLayout,
                    couponImageView, loyalty, okButton, parentLayout, pointsMultiplierLabel,
                    rootLayout, separator, textView1, textView2);
        }
        // id still holds the lookup that failed, because each assignment comes just before its
        // search. getResourceName renders it in package:type/entry form, for example ending in
        // id/benefit_reason, which matches the name used in the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
