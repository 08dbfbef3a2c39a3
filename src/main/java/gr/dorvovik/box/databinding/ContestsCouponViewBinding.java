/*
 * Binds the contests coupon layout: a FrameLayout root with three required TextView children.
 * Callers can inflate it without a parent using the one-argument inflate, or with the
 * three-argument form. Both end in bind, which checks claimed, code and expires in that order. It
 * throws a NullPointerException naming the first id it cannot find.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ContestsCouponViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView claimed;

    @NonNull
    public final TextView code;

    @NonNull
    public final TextView expires;

    private ContestsCouponViewBinding(@NonNull FrameLayout rootView, @NonNull TextView claimed,
            @NonNull TextView code, @NonNull TextView expires) {
        this.rootView = rootView;
        this.claimed = claimed;
        this.code = code;
        this.expires = expires;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflater has no ViewGroup to derive layout parameters from, and
     * nothing is attached.
     */
    @NonNull
    public static ContestsCouponViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContestsCouponViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied below through addView rather than by the inflater; true with a
        // null parent throws there.
        View root = inflater.inflate(R.layout.contests_coupon_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContestsCouponViewBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.claimed;
            TextView claimed = ViewBindings.findChildViewById(rootView, id);
            if (claimed == null) {
                break missingId;
            }

            id = R.id.code;
            TextView code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.expires;
            TextView expires = ViewBindings.findChildViewById(rootView, id);
            if (expires == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException after all
            // three children were found.
            return new ContestsCouponViewBinding((FrameLayout) rootView, claimed, code, expires);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
