/*
 * Shows a fixed layout whose container, when tapped, asks the address service from ServiceProvider
 * to start adding an address for the hosting Activity. The BaseComponent hooks supply the pieces:
 * injectView fills the presenter field, getLayoutId names the layout, and afterAttachActualView
 * wires the tap on the inflated view. setData and setPresenterData are empty because the
 * component's data type is Void.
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
import android.app.Activity;
import android.view.ViewGroup;

import gr.dorvovik.id.sdk.core.ServiceProvider;

/**
 * Entry that starts the add-address flow.
 */
public class AddAddressView extends BaseComponent<AddAddressInterface, AddAddressPresenter, Void> implements AddAddressInterface {

    @Inject
    AddAddressPresenter addAddressPresenter;

    ViewGroup container;

    public AddAddressView(Context context) {
        this(context, null, -1);
    }

    public AddAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AddAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected AddAddressPresenter getPresenterInstance() {
        // Returns the field that only injection writes, so it is null until injectView has run.
        return addAddressPresenter;
    }

    @Override
    protected void afterAttachActualView(View view) {
        container = view.findViewById(R.id.container);
        // The whole container takes the tap, not a single button inside it.
        container.setOnClickListener(v -> onAddAddress());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_component_address_add;
    }

    @Override
    protected void injectView(DIComponent component) {
        component.inject(this);
    }

    @Override
    protected void setPresenterData() {

    }

    @Override
    public void setData(Void data) {
    }

    @Override
    public void showLoading() {
        // Dimming the whole view to half opacity is the only loading sign, and hideLoading
        // restores full opacity.
        setAlpha(0.5f);
    }

    @Override
    public void hideLoading() {
        setAlpha(1f);
    }

    @Override
    public void showError(int titleResId, int descriptionResId) {
        // Both ids must be string resources, and the dialog's single OK button only dismisses it.
        DialogUtils.showMessageWithClose(getContext().getString(titleResId), getContext().getString(descriptionResId),
                getContext(), getContext().getString(R.string.ok), (dialog, which) -> dialog.dismiss());
    }

    /**
     * Starts the add-address flow from the hosting screen.
     */
    private void onAddAddress() {
        // Nothing happens unless the view's own context is an Activity; a wrapped context is not
        // unwrapped here, unlike in OpenAddressView.
        if (getContext() instanceof Activity) {
            ServiceProvider.getInstance(getContext()).addressService().startAddAddressFlow(false, (Activity) getContext());
        }
    }
}
