/*
 * Displays one address as a row with a place label, the address text and edit and remove buttons,
 * all inflated from a shared layout. setAddress fills the two text views from an Address. The row
 * starts non-clickable; installing a click listener makes its inner container clickable and
 * focusable. The edit and remove listeners also set accessibility descriptions.
 */
package gr.dorvovik.id.sdk.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.models.Address;

public class AddressListItemView extends LinearLayout {

    ViewGroup container = null;
    AppCompatImageButton remove = null;

    AppCompatImageButton edit = null;

    TextView place = null;
    TextView addressView = null;

    private Address address;

    public AddressListItemView(Context context) {
        this(context, null);
    }

    public AddressListItemView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public AddressListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, then added explicitly, so the parent's layout parameters are
        // applied to the inflated root.
        final View base = inflater.inflate(R.layout.sdk_list_address, this,
                false);
        addView(base);

        container = base.findViewById(R.id.container);
        remove = base.findViewById(R.id.remove);
        edit = base.findViewById(R.id.edit);

        place = base.findViewById(R.id.place);
        addressView = base.findViewById(R.id.address);

        // get attributes
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.AddressListItemView, 0, 0);

        a.recycle();

        // The container stays non-clickable until setOnClickListener is called, so plain rows
        // ignore taps and focus.
        container.setClickable(false);
        container.setFocusable(false);

        updateUI();
    }

    private void updateUI() {
    }

    public Address getAddress() {
        return address;
    }

    /**
     * The address must be non-null, because its alias and display string are read at once.
     */
    public void setAddress(Address address) {
        this.address = address;

        this.place.setText(address.getAddressAlias());
        this.addressView.setText(address.toDisplayString());
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        container.setClickable(true);
        container.setFocusable(true);
        container.setOnClickListener(l::onClick);
    }

    public void setOnEditClickListener(OnClickListener l) {
        edit.setOnClickListener(l);

        final Context context = getContext();
        if (context != null) {
            // The description is set only when a context is available, so screen readers announce
            // the button's action.
            edit.setContentDescription(context.getString(R.string.accessibility_edit));
        }
    }

    public void setOnRemoveClickListener(OnClickListener l) {
        remove.setOnClickListener(l);

        final Context context = getContext();
        if (context != null) {
            remove.setContentDescription(context.getString(R.string.accessibility_delete));
        }
    }

    /**
     * Text color and size setters apply to both the place and the address text views.
     */
    public void setTextColor(int textColor) {
        place.setTextColor(textColor);
        addressView.setTextColor(textColor);
    }

    public void setTextSize(float textSize) {
        place.setTextSize(textSize);
        addressView.setTextSize(textSize);
    }
}
