/*
 * Lists the addresses that AddressPresenter loads as plain text rows inside the layout's
 * container. Every attach to a window starts a load. The presenter then calls setData, which
 * clears the container and either inflates the empty-state layout or adds one TextView per
 * address. showLoading and hideLoading dim and restore the whole view during the request, and
 * showError raises a dialog whose only button dismisses it.
 */
package gr.dorvovik.id.sdk.ui.component.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.ui.component.common.BaseComponent;
import gr.dorvovik.id.sdk.ui.util.DialogUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;

import gr.dorvovik.id.sdk.core.models.Address;

/**
 * Table of the user's saved addresses, or the empty view when there are none.
 */
public class AddressTableView extends BaseComponent<AddressInterface, AddressPresenter, ArrayList<Address>> implements AddressInterface {

    @Inject
    AddressPresenter addressPresenter;

    ViewGroup container;
    TextView title;
    CoordinatorLayout coordinatorLayout;

    public AddressTableView(Context context) {
        this(context, null, -1);
    }

    public AddressTableView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AddressTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected AddressPresenter getPresenterInstance() {
        // Null until the members injector has written the field.
        return addressPresenter;
    }

    @Override
    protected void afterAttachActualView(View view) {
        // These ids must exist in sdk_component_address_details_table, and setData relies on
        // container having been found.
        container = view.findViewById(R.id.container);
        title = view.findViewById(R.id.title);
        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_component_address_details_table;
    }

    @Override
    protected void injectView(DIComponent component) {
        component.inject(this);
    }

    @Override
    protected void setPresenterData() {

    }

    /**
     * The data is loaded each time the component is shown.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every reattach sends a new request; because setData clears the container first, repeated
        // loads do not pile up rows.
        presenter.loadData();
    }

    @Override
    public void setData(ArrayList<Address> data) {
        container.removeAllViews();
        if (data == null || data.isEmpty()) {
            // attachToRoot is true, so the empty-state view goes straight into the cleared
            // container and is the only thing shown.
            LayoutInflater.from(getContext()).inflate(R.layout.sdk_view_address_empty, container, true);
            return;
        }
        // One row per address: its alias, then street, number and city.
        for (Address address : data) {
            TextView row = new TextView(getContext());
            StringBuilder text = new StringBuilder();
            // Each null part is skipped. Alias "Home", street "Main", number "5" and city "Athens"
            // give "Home", a line break, then "Main 5, Athens". With no alias and no street, the
            // row reads " 5, Athens".
            if (address.getAddressAlias() != null) text.append(address.getAddressAlias()).append('\n');
            if (address.getStreet() != null) text.append(address.getStreet());
            if (address.getStreetNum() != null) text.append(' ').append(address.getStreetNum());
            if (address.getCity() != null) text.append(", ").append(address.getCity());
            row.setText(text.toString());
            container.addView(row);
        }
    }

    @Override
    public void showLoading() {
        setAlpha(0.5f);
    }

    @Override
    public void hideLoading() {
        setAlpha(1f);
    }

    @Override
    public void showError(int titleResId, int descriptionResId) {
        // On failure setData is not called, so the rows from the last successful load stay in
        // place under the dialog.
        DialogUtils.showMessageWithClose(getContext().getString(titleResId), getContext().getString(descriptionResId),
                getContext(), getContext().getString(R.string.ok), (dialog, which) -> dialog.dismiss());
    }
}
