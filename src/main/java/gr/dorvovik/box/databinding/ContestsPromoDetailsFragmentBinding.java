/*
 * Gives typed access to the contest promo details screen, whose root is a ConstraintLayout.
 * inflate inflates the layout and hands the tree to bind, which looks up twenty-two children by id
 * in a fixed order. For two of them, the found view is passed to the bind method of its own
 * binding class, and the field keeps that binding rather than the view. Only when every step
 * succeeds does bind call the private constructor, so each field of a returned object is set. The
 * first missing id instead ends in a NullPointerException that names it.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;
import gr.dorvovik.box.boxCode.customViews.ContestCouponView;
import gr.dorvovik.box.boxCode.customViews.button.SecondaryActionButtonView;

/**
 * The constructor is private, so instances come only from bind and never carry a null field.
 */
public final class ContestsPromoDetailsFragmentBinding implements ViewBinding {
    /**
     * The root is exposed only through getRoot; unlike some other bindings, no public field refers
     * to it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView clockIc;

    @NonNull
    public final LinearLayout confirmGiftContainer;

    @NonNull
    public final TextView confirmGiftText;

    @NonNull
    public final TextView contestDescription;

    @NonNull
    public final ContestCouponView coupon;

    @NonNull
    public final LinearLayout expirationDateContainer;

    @NonNull
    public final TextView expirationText;

    @NonNull
    public final ButtonMainView footerButton1;

    @NonNull
    public final SecondaryActionButtonView footerButton2;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final FrameLayout frameLayout3;

    @NonNull
    public final FrameLayout frameLayout4;

    @NonNull
    public final LinearLayout participationsContainer;

    @NonNull
    public final TextView participationsText;

    @NonNull
    public final ImageView personIc;

    @NonNull
    public final ImageView promoImageView;

    @NonNull
    public final LinearLayout registrationDateContainer;

    @NonNull
    public final TextView registrationDateText;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Holds the nested binding created from the view with id simple_CTA_shadow, not that view.
     */
    @NonNull
    public final BoxItemReverseShadowBinding simpleCTAShadow;

    /**
     * Holds the nested binding created from the view with id simple_fragment_shadow, not that
     * view.
     */
    @NonNull
    public final BoxItemSimpleShadowBinding simpleFragmentShadow;

    @NonNull
    public final TextView termsLink;

    /**
     * Stores the references unchanged; the two shadow arguments are already bindings produced
     * inside bind.
     */
    private ContestsPromoDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView clockIc, @NonNull LinearLayout confirmGiftContainer,
            @NonNull TextView confirmGiftText, @NonNull TextView contestDescription,
            @NonNull ContestCouponView coupon, @NonNull LinearLayout expirationDateContainer,
            @NonNull TextView expirationText, @NonNull ButtonMainView footerButton1,
            @NonNull SecondaryActionButtonView footerButton2, @NonNull LinearLayout footerLayout,
            @NonNull FrameLayout frameLayout3, @NonNull FrameLayout frameLayout4,
            @NonNull LinearLayout participationsContainer, @NonNull TextView participationsText,
            @NonNull ImageView personIc, @NonNull ImageView promoImageView,
            @NonNull LinearLayout registrationDateContainer, @NonNull TextView registrationDateText,
            @NonNull NestedScrollView scrollView, @NonNull BoxItemReverseShadowBinding simpleCTAShadow,
            @NonNull BoxItemSimpleShadowBinding simpleFragmentShadow,
            @NonNull TextView termsLink) {
        this.rootView = rootView;
        this.clockIc = clockIc;
        this.confirmGiftContainer = confirmGiftContainer;
        this.confirmGiftText = confirmGiftText;
        this.contestDescription = contestDescription;
        this.coupon = coupon;
        this.expirationDateContainer = expirationDateContainer;
        this.expirationText = expirationText;
        this.footerButton1 = footerButton1;
        this.footerButton2 = footerButton2;
        this.footerLayout = footerLayout;
        this.frameLayout3 = frameLayout3;
        this.frameLayout4 = frameLayout4;
        this.participationsContainer = participationsContainer;
        this.participationsText = participationsText;
        this.personIc = personIc;
        this.promoImageView = promoImageView;
        this.registrationDateContainer = registrationDateContainer;
        this.registrationDateText = registrationDateText;
        this.scrollView = scrollView;
        this.simpleCTAShadow = simpleCTAShadow;
        this.simpleFragmentShadow = simpleFragmentShadow;
        this.termsLink = termsLink;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent supplies layout parameters during inflation, and attaching is done afterwards by
     * addView, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static ContestsPromoDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.contests_promo_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContestsPromoDetailsFragmentBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id, which is reported below.
        int id;
        // Lookups run in the order shown, so the earliest missing id is reported; with both coupon
        // and terms_link absent, the message names coupon.
        missingId: {
            // Several ids use underscores while their fields do not: clock_ic backs clockIc,
            // person_ic personIc, scroll_view scrollView, and terms_link termsLink. Search the
            // layout by the id.
            id = R.id.clock_ic;
            // findChildViewById searches only below rootView and never matches the root itself.
            ImageView clockIc = ViewBindings.findChildViewById(rootView, id);
            if (clockIc == null) {
                break missingId;
            }

            id = R.id.confirmGiftContainer;
            LinearLayout confirmGiftContainer = ViewBindings.findChildViewById(rootView, id);
            if (confirmGiftContainer == null) {
                break missingId;
            }

            id = R.id.confirmGiftText;
            TextView confirmGiftText = ViewBindings.findChildViewById(rootView, id);
            if (confirmGiftText == null) {
                break missingId;
            }

            id = R.id.contestDescription;
            TextView contestDescription = ViewBindings.findChildViewById(rootView, id);
            if (contestDescription == null) {
                break missingId;
            }

            id = R.id.coupon;
            ContestCouponView coupon = ViewBindings.findChildViewById(rootView, id);
            if (coupon == null) {
                break missingId;
            }

            id = R.id.expirationDateContainer;
            LinearLayout expirationDateContainer = ViewBindings.findChildViewById(rootView, id);
            if (expirationDateContainer == null) {
                break missingId;
            }

            id = R.id.expirationText;
            TextView expirationText = ViewBindings.findChildViewById(rootView, id);
            if (expirationText == null) {
                break missingId;
            }

            id = R.id.footerButton1;
            ButtonMainView footerButton1 = ViewBindings.findChildViewById(rootView, id);
            if (footerButton1 == null) {
                break missingId;
            }

            id = R.id.footerButton2;
            SecondaryActionButtonView footerButton2 = ViewBindings.findChildViewById(rootView, id);
            if (footerButton2 == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.frameLayout3;
            FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout3 == null) {
                break missingId;
            }

            id = R.id.frameLayout4;
            FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout4 == null) {
                break missingId;
            }

            id = R.id.participationsContainer;
            LinearLayout participationsContainer = ViewBindings.findChildViewById(rootView, id);
            if (participationsContainer == null) {
                break missingId;
            }

            id = R.id.participationsText;
            TextView participationsText = ViewBindings.findChildViewById(rootView, id);
            if (participationsText == null) {
                break missingId;
            }

            id = R.id.person_ic;
            ImageView personIc = ViewBindings.findChildViewById(rootView, id);
            if (personIc == null) {
                break missingId;
            }

            id = R.id.promoImageView;
            ImageView promoImageView = ViewBindings.findChildViewById(rootView, id);
            if (promoImageView == null) {
                break missingId;
            }

            id = R.id.registrationDateContainer;
            LinearLayout registrationDateContainer = ViewBindings.findChildViewById(rootView, id);
            if (registrationDateContainer == null) {
                break missingId;
            }

            id = R.id.registrationDateText;
            TextView registrationDateText = ViewBindings.findChildViewById(rootView, id);
            if (registrationDateText == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.simple_CTA_shadow;
            // Found as a plain View, since only the nested binding created next needs it.
            View simpleCTAShadow = ViewBindings.findChildViewById(rootView, id);
            if (simpleCTAShadow == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always gets a non-null view. Any
            // failure it raises surfaces before simple_fragment_shadow and terms_link are looked
            // up.
            BoxItemReverseShadowBinding binding_simpleCTAShadow = BoxItemReverseShadowBinding.bind(simpleCTAShadow);

            id = R.id.simple_fragment_shadow;
            View simpleFragmentShadow = ViewBindings.findChildViewById(rootView, id);
            if (simpleFragmentShadow == null) {
                break missingId;
            }
            // Same pattern as the view above: the raw view is checked for null, then wrapped, and
            // only the wrapper reaches the constructor.
            BoxItemSimpleShadowBinding binding_simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(simpleFragmentShadow);

            id = R.id.terms_link;
            TextView termsLink = ViewBindings.findChildViewById(rootView, id);
            if (termsLink == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException even
            // though every child was found.
            return new ContestsPromoDetailsFragmentBinding((ConstraintLayout) rootView, clockIc,
                    confirmGiftContainer, confirmGiftText, contestDescription, coupon,
                    expirationDateContainer, expirationText, footerButton1, footerButton2,
                    footerLayout, frameLayout3, frameLayout4, participationsContainer,
                    participationsText, personIc, promoImageView, registrationDateContainer,
                    registrationDateText, scrollView, binding_simpleCTAShadow,
                    binding_simpleFragmentShadow, termsLink);
        }
        // id holds the lookup that failed, because each assignment precedes its search.
        // getResourceName renders it as a package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
