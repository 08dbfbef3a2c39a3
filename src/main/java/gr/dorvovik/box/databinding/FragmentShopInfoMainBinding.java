/*
 * Binds the views of R.layout.fragment_shop_info_main to typed final fields, so callers reach each
 * child of the shop information screen without their own lookups. A caller either calls inflate,
 * which inflates the layout and passes the result to bind, or calls bind directly on a view that
 * already holds this layout. bind looks up each required child in a fixed order. It either returns
 * an instance with every field set or throws, so a returned instance never holds a null view. The
 * root view is kept twice: as the public root field and as the private rootView that getRoot
 * returns.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hms.maps.MapView;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.ShopInfoMainView;
import gr.dorvovik.box.boxCode.customViews.TimetableEntryView;

/**
 * The constructor is private and only bind calls it, so bind is the only way to build an instance;
 * every field is final and set once.
 */
public final class FragmentShopInfoMainBinding implements ViewBinding {
    public final TextView address;
    public final TextView addressTextView;
    public final TextView afmTextView;
    public final Button callButton;
    public final TextView complianceMessage;
    public final LinearLayout deliveryContainer;
    public final TextView deliveryLabel;
    public final Button directions;
    /**
     * Fields are declared in alphabetical order, so the seven TimetableEntryView fields are spread
     * among the others; each is found by its own id in bind.
     */
    public final TimetableEntryView friday;
    public final TextView gemiTextView;
    public final TextView headquartersTextView;
    /**
     * bind only finds this map view and stores it; nothing here calls any of its lifecycle
     * methods.
     */
    public final MapView mapView;
    public final View messageSeparator;
    public final TimetableEntryView monday;
    public final TextView nameTextView;
    public final NestedScrollView nestedScrollView;
    /**
     * root is the same object as rootView: bind casts the view it was given and passes that one
     * reference for both constructor parameters.
     */
    public final ConstraintLayout root;
    private final ConstraintLayout rootView;
    public final TimetableEntryView saturday;
    public final TextView shopContactPhone;
    public final ShopInfoMainView shopInfo;
    public final View shopInfoSeparator;
    /**
     * This is a nested binding built from the view found under R.id.simple_fragment_shadow, not
     * the raw view itself, so callers reach the shadow's children through it.
     */
    public final BoxItemSimpleShadowBinding simpleFragmentShadow;
    public final FrameLayout simpleFragmentShadowContainer;
    public final TimetableEntryView sunday;
    public final TimetableEntryView thursday;
    public final TimetableEntryView tuesday;
    public final TimetableEntryView wednesday;

    /**
     * Assigns each argument to the field of the same name with no checks; bind only calls it once
     * every lookup has returned a non-null view.
     */
    private FragmentShopInfoMainBinding(ConstraintLayout rootView, TextView address, TextView addressTextView, TextView afmTextView, Button callButton, TextView complianceMessage, LinearLayout deliveryContainer, TextView deliveryLabel, Button directions, TimetableEntryView friday, TextView gemiTextView, TextView headquartersTextView, MapView mapView, View messageSeparator, TimetableEntryView monday, TextView nameTextView, NestedScrollView nestedScrollView, ConstraintLayout root, TimetableEntryView saturday, TextView shopContactPhone, ShopInfoMainView shopInfo, View shopInfoSeparator, BoxItemSimpleShadowBinding simpleFragmentShadow, FrameLayout simpleFragmentShadowContainer, TimetableEntryView sunday, TimetableEntryView thursday, TimetableEntryView tuesday, TimetableEntryView wednesday) {
        this.rootView = rootView;
        this.address = address;
        this.addressTextView = addressTextView;
        this.afmTextView = afmTextView;
        this.callButton = callButton;
        this.complianceMessage = complianceMessage;
        this.deliveryContainer = deliveryContainer;
        this.deliveryLabel = deliveryLabel;
        this.directions = directions;
        this.friday = friday;
        this.gemiTextView = gemiTextView;
        this.headquartersTextView = headquartersTextView;
        this.mapView = mapView;
        this.messageSeparator = messageSeparator;
        this.monday = monday;
        this.nameTextView = nameTextView;
        this.nestedScrollView = nestedScrollView;
        this.root = root;
        this.saturday = saturday;
        this.shopContactPhone = shopContactPhone;
        this.shopInfo = shopInfo;
        this.shopInfoSeparator = shopInfoSeparator;
        this.simpleFragmentShadow = simpleFragmentShadow;
        this.simpleFragmentShadowContainer = simpleFragmentShadowContainer;
        this.sunday = sunday;
        this.thursday = thursday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
    }

    /**
     * The view must be the root of this layout and a ConstraintLayout. The method makes one lookup
     * per child field, and each success leads into the next nested block. The first null result
     * drops out of every block to the throw at the end, so when several children are missing only
     * the first one in this order is reported.
     */
    public static FragmentShopInfoMainBinding bind(View view) {
        // Declared up front because it is assigned inside the combined condition that checks the
        // separator and finds the shadow.
        View shadowView;
        // id always holds the id of the lookup in progress, which is how the exception at the end
        // names the child that was missing.
        int id = R.id.address;
        // A view found under this id but of another type makes the cast throw ClassCastException,
        // not the NullPointerException below.
        TextView address = (TextView) ViewBindings.findChildViewById(view, id);
        if (address != null) {
            id = R.id.addressTextView;
            TextView addressTextView = (TextView) ViewBindings.findChildViewById(view, id);
            if (addressTextView != null) {
                id = R.id.afmTextView;
                TextView afmTextView = (TextView) ViewBindings.findChildViewById(view, id);
                if (afmTextView != null) {
                    id = R.id.call_button;
                    Button callButton = (Button) ViewBindings.findChildViewById(view, id);
                    if (callButton != null) {
                        id = R.id.compliance_message;
                        TextView complianceMessage = (TextView) ViewBindings.findChildViewById(view, id);
                        if (complianceMessage != null) {
                            id = R.id.deliveryContainer;
                            LinearLayout deliveryContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (deliveryContainer != null) {
                                id = R.id.deliveryLabel;
                                TextView deliveryLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                if (deliveryLabel != null) {
                                    id = R.id.directions;
                                    Button directions = (Button) ViewBindings.findChildViewById(view, id);
                                    if (directions != null) {
                                        id = R.id.friday;
                                        TimetableEntryView friday = (TimetableEntryView) ViewBindings.findChildViewById(view, id);
                                        if (friday != null) {
                                            id = R.id.gemiTextView;
                                            TextView gemiTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (gemiTextView != null) {
                                                id = R.id.headquartersTextView;
                                                TextView headquartersTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (headquartersTextView != null) {
                                                    id = R.id.map_view;
                                                    MapView mapView = (MapView) ViewBindings.findChildViewById(view, id);
                                                    if (mapView != null) {
                                                        id = R.id.message_separator;
                                                        View messageSeparator = ViewBindings.findChildViewById(view, id);
                                                        if (messageSeparator != null) {
                                                            id = R.id.monday;
                                                            TimetableEntryView monday = (TimetableEntryView) ViewBindings.findChildViewById(view, id);
                                                            if (monday != null) {
                                                                id = R.id.nameTextView;
                                                                TextView nameTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (nameTextView != null) {
                                                                    id = R.id.nestedScrollView;
                                                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                                                    if (nestedScrollView != null) {
                                                                        // The root cast happens only after the first sixteen
                                                                        // lookups succeed. If the view is not a
                                                                        // ConstraintLayout, a ClassCastException is thrown
                                                                        // here instead of the missing-view exception.
                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                        id = R.id.saturday;
                                                                        TimetableEntryView saturday = (TimetableEntryView) ViewBindings.findChildViewById(view, id);
                                                                        if (saturday != null) {
                                                                            id = R.id.shop_contact_phone;
                                                                            TextView shopContactPhone = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (shopContactPhone != null) {
                                                                                id = R.id.shopInfo;
                                                                                ShopInfoMainView shopInfo = (ShopInfoMainView) ViewBindings.findChildViewById(view, id);
                                                                                if (shopInfo != null) {
                                                                                    id = R.id.shop_info_separator;
                                                                                    View shopInfoSeparator = ViewBindings.findChildViewById(view, id);
                                                                                    // Because of short-circuit evaluation, id is set to
                                                                                    // R.id.simple_fragment_shadow only once the
                                                                                    // separator has been found. A missing separator
                                                                                    // therefore still reports R.id.shop_info_separator.
                                                                                    if (shopInfoSeparator != null && (shadowView = ViewBindings.findChildViewById(view, (id = R.id.simple_fragment_shadow))) != null) {
                                                                                        // The shadow binding is built before the remaining
                                                                                        // lookups run, so it is created even when a later
                                                                                        // lookup fails and the whole result is discarded.
                                                                                        BoxItemSimpleShadowBinding simpleFragmentShadow = BoxItemSimpleShadowBinding.bind(shadowView);
                                                                                        id = R.id.simple_fragment_shadow_container;
                                                                                        FrameLayout simpleFragmentShadowContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                        if (simpleFragmentShadowContainer != null) {
                                                                                            id = R.id.sunday;
                                                                                            TimetableEntryView sunday = (TimetableEntryView) ViewBindings.findChildViewById(view, id);
                                                                                            if (sunday != null) {
                                                                                                id = R.id.thursday;
                                                                                                TimetableEntryView thursday = (TimetableEntryView) ViewBindings.findChildViewById(view, id);
                                                                                                if (thursday != null) {
                                                                                                    id = R.id.tuesday;
                                                                                                    TimetableEntryView tuesday = (TimetableEntryView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (tuesday != null) {
                                                                                                        id = R.id.wednesday;
                                                                                                        TimetableEntryView wednesday = (TimetableEntryView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (wednesday != null) {
                                                                                                            // root is passed twice: first as rootView, which
                                                                                                            // getRoot returns, and again for the public root
                                                                                                            // field.
                                                                                                            return new FragmentShopInfoMainBinding(root, address, addressTextView, afmTextView, callButton, complianceMessage, deliveryContainer, deliveryLabel, directions, friday, gemiTextView, headquartersTextView, mapView, messageSeparator, monday, nameTextView, nestedScrollView, root, saturday, shopContactPhone, shopInfo, shopInfoSeparator, simpleFragmentShadow, simpleFragmentShadowContainer, sunday, thursday, tuesday, wednesday);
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
        // Reached only when a lookup returned null. For example, if the layout lacks
        // R.id.directions, the first seven lookups succeed and id holds R.id.directions. The
        // message is then "Missing required view with ID: " followed by getResourceName's
        // package:id/directions form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with attachToRoot false, so viewGroup only supplies layout parameters, then adds
     * the view by hand when attachToParent is true. viewGroup must be non-null in that case or
     * addView throws. bind runs after the add, so a bind failure leaves the inflated view attached
     * to viewGroup.
     */
    public static FragmentShopInfoMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_shop_info_main, viewGroup, false);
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
