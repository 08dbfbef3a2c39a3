/*
 * Fragment for the address list screen. The base class injects it, takes its presenter from
 * getPresenterInstance and inflates the layout named by getLayoutId. initUI looks up the list
 * component, the add controls and a text view in that layout. The add button opens the add-address
 * flow through the shared ServiceProvider's address service. setPresenterData is empty, so the
 * presenter receives no data from this fragment.
 */
package gr.dorvovik.id.sdk.ui.flow.address;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.ServiceProvider;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.component.address.AddAddressView;
import gr.dorvovik.id.sdk.ui.component.address.AddressTableView;

/**
 * The user's addresses, with the entry that adds a new one.
 */
public class AddressListFragment extends BaseFragment<AddressListView, AddressListPresenter> implements AddressListView {

    @Inject
    AddressListPresenter addressPresenter;

    AddressTableView addressComponent;
    Button addAddressView;
    AddAddressView addAddressTvView;
    TextView textView;

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_address;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.addresses_title;
    }

    @Override
    protected boolean showBack() {
        return true;
    }

    @Override
    protected void injectFragment(DIComponent diComponent) {
        diComponent.inject(this);
    }

    @Override
    protected AddressListPresenter getPresenterInstance() {
        return addressPresenter;
    }

    /**
     * The add button (one layout) and the add entry (the other) both start the add-address flow.
     */
    @Override
    protected void initUI() {
        // A lookup returns null when the inflated layout lacks that id, which is why the button is
        // null-checked before a listener is set.
        addressComponent = getView().findViewById(R.id.addressComponent);
        addAddressView = getView().findViewById(R.id.address_add);
        addAddressTvView = getView().findViewById(R.id.address_add_tv);
        textView = getView().findViewById(R.id.textView);
        if (addAddressView != null) {
            // The address service is fetched from ServiceProvider at click time rather than held
            // by the fragment.
            addAddressView.setOnClickListener(v ->
                    ServiceProvider.getInstance(getContext()).addressService().startAddAddressFlow(false, getActivity()));
        }
    }

    @Override
    protected void setPresenterData() {

    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }
}
