/*
 * Binds the view_timer_cell_layout layout, a ConstraintLayout root containing a TextView
 * indication. The root is also exposed as indicationBackground. A one-argument inflate gives
 * callers a shortcut with no parent. Every path ends in bind, which looks up only indication and
 * throws with its resource name if it is missing.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ViewTimerCellLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView indication;

    /**
     * Holds the same object as rootView; bind assigns it by casting the root, not by a lookup.
     */
    @NonNull
    public final ConstraintLayout indicationBackground;

    private ViewTimerCellLayoutBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull TextView indication, @NonNull ConstraintLayout indicationBackground) {
        this.rootView = rootView;
        this.indication = indication;
        this.indicationBackground = indicationBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTimerCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater creates no parent layout params and nothing is attached;
        // the caller sets params when it adds the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTimerCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets it supply layout params; attaching is done separately below and
        // fails on a null parent.
        View root = inflater.inflate(R.layout.view_timer_cell_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTimerCellLayoutBinding bind(@NonNull View rootView) {
        // Each failed lookup records its ID so the missing view can be reported by name.
        int id;
        missingId:
        {
            // Only indication is searched for, so it is the only ID this method can report as
            // missing.
            TextView indication = ViewBindings.findChildViewById(rootView, R.id.indication);
            if (indication == null) {
                id = R.id.indication;
                break missingId;
            }

            // The root itself is the background, so it cannot be missing; a non-ConstraintLayout
            // root throws ClassCastException here.
            ConstraintLayout indicationBackground = (ConstraintLayout) rootView;

            return new ViewTimerCellLayoutBinding((ConstraintLayout) rootView, indication,
                    indicationBackground);
        }
        // Reached only through the break, so id is R.id.indication.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
