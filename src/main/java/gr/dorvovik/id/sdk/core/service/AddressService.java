package gr.dorvovik.id.sdk.core.service;

import android.app.Activity;
import android.content.Intent;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.models.Address;
import gr.dorvovik.id.sdk.core.models.RemoveAddress;
import gr.dorvovik.id.sdk.core.models.UpdatePrimaryAddress;
import gr.dorvovik.id.sdk.ui.flow.address.AddressListActivity;
import gr.dorvovik.id.sdk.ui.flow.address.addupdate.NewOrUpdateAddressActivity;

import java.util.ArrayList;

/**
 * Thin facade over the backend for address operations plus the address screens; the SystemService
 * field is stored but not used here.
 */
public class AddressService {

    private BackendAdapter backendAdapter;

    private SystemService systemService;

    private SDKConfiguration sdkConfiguration;

    /**
     * Constructor for {@link AddressService}
     * @param backendAdapter {@link BackendAdapter}
     * @param systemService {@link SystemService}
     * @param sdkConfiguration {@link SDKConfiguration}
     */
    public AddressService(BackendAdapter backendAdapter, SystemService systemService,
                          SDKConfiguration sdkConfiguration) {
        this.backendAdapter = backendAdapter;
        this.systemService = systemService;
        this.sdkConfiguration = sdkConfiguration;
    }

    /**
     * This method is used to create an address for the current user
     *
     * @param address               {@link Address}
     * @param requestCallback       We return either:
     *                              {@link RequestCallback#onSuccess(Object)} reporting all
     *                              {@link ArrayList<Address>} after completed creation
     *                              {@link RequestCallback#onError(RequestFailedException)}
     */
    public void createAddress(Address address,
                              RequestCallback<ArrayList<Address>> requestCallback) {
        // On success the callback gets the full address list after creation, not just the new
        // address.
        backendAdapter.createAddress(address, requestCallback);
    }

    /**
     * This method is used to fetch all the addresses of the current user
     *
     * @param requestCallback       We return either:
     *                              {@link RequestCallback#onSuccess(Object)} reporting  all
     *                              {@link ArrayList<Address>} after completed fetch
     *                              {@link RequestCallback#onError(RequestFailedException)}
     */
    public void getAddresses(RequestCallback<ArrayList<Address>> requestCallback) {
        backendAdapter.getAddresses(requestCallback);
    }

    /**
     * This method is used to make one address of the current user the primary.
     *
     * @param addressId             The identifier of the address to use primary
     * @param requestCallback       We return either:
     *                              {@link RequestCallback#onSuccess(Object)} reporting {@link UpdatePrimaryAddress} on completion
     *                              {@link RequestCallback#onError(RequestFailedException)}
     */
    public void makePrimary(Integer addressId,
                            RequestCallback<UpdatePrimaryAddress> requestCallback) {
        // A null addressId is passed through unchanged to the backend adapter.
        backendAdapter.makeAddressPrimary(addressId, requestCallback);
    }

    /**
     * This method is used to present the {@link AddressListActivity} as a list of user's addresses,
     * with all possible functionality like add, edit, remove addresses
     *
     * @param context               The {@link Activity} that triggers the flow.
     */
    public void manageUserAddresses(Activity context) {
        // Started without a request code, so the calling Activity gets no result back from the
        // list screen.
        Intent intent = new Intent(context, AddressListActivity.class);
        context.startActivity(intent);
    }

    /**
     * This method is used to delete an address for the current user
     *
     * @param address               {@link Address}
     * @param requestCallback       We return either:
     *                              {@link RequestCallback#onSuccess(Object)} reporting
     *                              {@link RemoveAddress} after completed removal
     *                              {@link RequestCallback#onError(RequestFailedException)}
     */
    public void removeAddress(Address address, RequestCallback<RemoveAddress> requestCallback) {
        backendAdapter.removeAddress(address, requestCallback);
    }

    /**
     * This method is used to assign the huawei maps api key to the SDK
     * @param key The HMS api key
     */
    public void setHMSApiKey(String key) {
        // Only stores the key in the shared configuration; it takes effect for screens started
        // after this call.
        sdkConfiguration.setHmsApiKey(key);
    }

    /**
     * This method is used to assign the google maps api key to the SDK
     * @param key The Places api key
     */
    public void setMapsApiKey(String key) {
        // Stored as the Places key, even though the method name refers to maps.
        sdkConfiguration.setPlacesApiKey(key);
    }

    /**
     * This method is used to present the {@link NewOrUpdateAddressActivity} as a new address creation screen
     * @param gettingQuote If set to true the bell and floor address fields are also requested
     * @param context The {@link Activity} that triggers the flow and will be updated on activity result.
     */
    public void startAddAddressFlow(boolean gettingQuote, Activity context){
        Intent intent = new Intent(context,NewOrUpdateAddressActivity.class);

        // The same value, 1001, is used as the reason tag and the request code, so
        // onActivityResult in the caller should match on 1001.
        intent.putExtra("REASON_TAG", 1001);
        if (gettingQuote) {

            // Extra fields are added only for quotes; without them the screen asks for the default
            // field set.
            ArrayList<String> fields = new ArrayList<>();
            fields.add("bell");
            fields.add("floor");

            intent.putExtra("EXTRA_ADDRESS_FIELDS",fields);
        }
        // startActivityForResult is needed because the caller is updated through its activity
        // result.
        context.startActivityForResult(intent, 1001);
    }

    /**
     * This method is used to update an address for the current user
     * @param address               {@link Address}
     * @param requestCallback       We return either:
     *                              {@link RequestCallback#onSuccess(Object)} reporting all
     *                              {@link ArrayList<Address>} after completed update
     *                              {@link RequestCallback#onError(RequestFailedException)}
     */
    public void updateAddress(Address address,
                              RequestCallback<ArrayList<Address>> requestCallback) {
        backendAdapter.updateAddress(address, requestCallback);
    }

}
