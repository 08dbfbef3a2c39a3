/*
 * Fetches the address list through AddressService and pushes the result to the attached
 * AddressInterface view. loadData dims the view first. The asynchronous callback always undims it,
 * then either hands the list to setData or passes the failure to the inherited showError. Each
 * call starts a new request, and nothing here cancels or merges earlier ones.
 */
package gr.dorvovik.id.sdk.ui.component.address;

import java.util.ArrayList;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.models.Address;
import gr.dorvovik.id.sdk.core.service.AddressService;
import gr.dorvovik.id.sdk.ui.component.common.BaseComponentPresenter;

/**
 * Loads the user's addresses for the address table.
 */
public class AddressPresenter extends BaseComponentPresenter<AddressInterface> {

    private final AddressService addressService;
    private final SDKConfiguration configuration;

    public AddressPresenter(AddressService addressService, SDKConfiguration configuration) {
        this.addressService = addressService;
        this.configuration = configuration;
    }

    @Override
    public void loadData() {
        getView().showLoading();
        addressService.getAddresses(new RequestCallback<ArrayList<Address>>() {
            @Override
            public void onError(RequestFailedException error) {
                // Loading is ended on both paths before the outcome is shown, so a failed request
                // does not leave the view dimmed.
                getView().hideLoading();
                showError(error);
            }

            @Override
            public void onSuccess(ArrayList<Address> addresses) {
                getView().hideLoading();
                // The list goes to the view exactly as received, including null or empty, and the
                // view decides what to show for those.
                getView().setData(addresses);
            }
        });
    }
}
