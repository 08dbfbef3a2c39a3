/*
 * Fills four required fields of a UserCardTableItemView: the card-type image, the card-number text
 * and the top and bottom separators. Unbind nulls them again. There are no click handlers, so
 * unbind only clears fields.
 */
package gr.dorvovik.id.sdk.ui.component.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;

public class UserCardTableItemView_ViewBinding implements Unbinder {
    private UserCardTableItemView target;

    @UiThread
    public UserCardTableItemView_ViewBinding(UserCardTableItemView target) {
        this(target, target);
    }

    /**
     * Every lookup is required, so a layout lacking any of these IDs throws here rather than
     * leaving a null field.
     */
    @UiThread
    public UserCardTableItemView_ViewBinding(UserCardTableItemView target, View source) {
        this.target = target;

        target.cardType = Utils.findRequiredViewAsType(source, R.id.sdk_iv_card_type, "field 'cardType'", ImageView.class);
        target.cardNumber = Utils.findRequiredViewAsType(source, R.id.sdk_tv_card_number, "field 'cardNumber'", TextView.class);
        // The separators are bound as plain View with no cast, so any widget type under these IDs
        // is accepted, unlike the typed lookups above.
        target.topSeparator = Utils.findRequiredView(source, R.id.top_separator, "field 'topSeparator'");
        target.bottomSeparator = Utils.findRequiredView(source, R.id.bottom_separator, "field 'bottomSeparator'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCardTableItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardType = null;
        target.cardNumber = null;
        target.topSeparator = null;
        target.bottomSeparator = null;
    }
}
