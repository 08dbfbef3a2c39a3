/*
 * Gives typed access to the views of the contest main item layout, whose root is a CardView.
 * inflate inflates the layout and passes the tree to bind. bind resolves ten children by id in a
 * fixed order, takes the root itself as cardView, and then builds the binding through the private
 * constructor. If any lookup returns null, bind stops at that id and throws a NullPointerException
 * naming it, so a caller never receives a binding with an unset field.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and it guarantees every
 * field is non-null.
 */
public final class ContestMainViewItemBinding implements ViewBinding {
    /**
     * The root handed to bind; cardView holds the same object.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout bottomLabelContainer;

    /**
     * Not found by id: bind assigns the root itself here, so this equals getRoot().
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView clockIcon;

    @NonNull
    public final ImageView contestImage;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView paritcipationIcon;

    @NonNull
    public final TextView participationsCouter;

    @NonNull
    public final ConstraintLayout topLabelContainer;

    @NonNull
    public final TextView wonCongratulationLabel;

    @NonNull
    public final ImageView wonIcon;

    @NonNull
    public final ConstraintLayout wonLabelContainer;

    /**
     * Only stores the references; all checking has already happened in bind.
     */
    private ContestMainViewItemBinding(@NonNull CardView rootView,
            @NonNull ConstraintLayout bottomLabelContainer, @NonNull CardView cardView,
            @NonNull ImageView clockIcon, @NonNull ImageView contestImage,
            @NonNull TextView dateText, @NonNull ImageView paritcipationIcon,
            @NonNull TextView participationsCouter, @NonNull ConstraintLayout topLabelContainer,
            @NonNull TextView wonCongratulationLabel, @NonNull ImageView wonIcon,
            @NonNull ConstraintLayout wonLabelContainer) {
        this.rootView = rootView;
        this.bottomLabelContainer = bottomLabelContainer;
        this.cardView = cardView;
        this.clockIcon = clockIcon;
        this.contestImage = contestImage;
        this.dateText = dateText;
        this.paritcipationIcon = paritcipationIcon;
        this.participationsCouter = participationsCouter;
        this.topLabelContainer = topLabelContainer;
        this.wonCongratulationLabel = wonCongratulationLabel;
        this.wonIcon = wonIcon;
        this.wonLabelContainer = wonLabelContainer;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * The parent supplies layout parameters during inflation, and attaching is done separately by
     * addView, so attachToParent true with a null parent throws there.
     */
    @NonNull
    public static ContestMainViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.contest_main_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContestMainViewItemBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id, which is reported below.
        int id;
        // Lookups run in the order shown, so the earliest missing id is reported; with both
        // clockIcon and wonIcon absent, the message names clockIcon.
        missingId: {
            id = R.id.bottomLabelContainer;
            // findChildViewById skips rootView itself and searches only below it.
            ConstraintLayout bottomLabelContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomLabelContainer == null) {
                break missingId;
            }

            // The cast comes after the first lookup. If bottomLabelContainer is missing, the
            // NullPointerException is thrown before this cast is reached. Otherwise a root that is
            // not a CardView fails here with ClassCastException.
            CardView cardView = (CardView) rootView;

            id = R.id.clockIcon;
            ImageView clockIcon = ViewBindings.findChildViewById(rootView, id);
            if (clockIcon == null) {
                break missingId;
            }

            id = R.id.contestImage;
            ImageView contestImage = ViewBindings.findChildViewById(rootView, id);
            if (contestImage == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.paritcipationIcon;
            ImageView paritcipationIcon = ViewBindings.findChildViewById(rootView, id);
            if (paritcipationIcon == null) {
                break missingId;
            }

            id = R.id.participationsCouter;
            TextView participationsCouter = ViewBindings.findChildViewById(rootView, id);
            if (participationsCouter == null) {
                break missingId;
            }

            id = R.id.topLabelContainer;
            ConstraintLayout topLabelContainer = ViewBindings.findChildViewById(rootView, id);
            if (topLabelContainer == null) {
                break missingId;
            }

            id = R.id.wonCongratulationLabel;
            TextView wonCongratulationLabel = ViewBindings.findChildViewById(rootView, id);
            if (wonCongratulationLabel == null) {
                break missingId;
            }

            id = R.id.wonIcon;
            ImageView wonIcon = ViewBindings.findChildViewById(rootView, id);
            if (wonIcon == null) {
                break missingId;
            }

            id = R.id.wonLabelContainer;
            ConstraintLayout wonLabelContainer = ViewBindings.findChildViewById(rootView, id);
            if (wonLabelContainer == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as cardView, so both refer to one object.
            return new ContestMainViewItemBinding((CardView) rootView, bottomLabelContainer,
                    cardView, clockIcon, contestImage, dateText, paritcipationIcon,
                    participationsCouter, topLabelContainer, wonCongratulationLabel, wonIcon,
                    wonLabelContainer);
        }
        // id holds the lookup that failed; getResourceName turns it into a package:id/name string
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
