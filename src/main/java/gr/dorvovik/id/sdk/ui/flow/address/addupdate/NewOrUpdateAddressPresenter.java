/*
 * Drives a screen that creates, edits or deletes one address. attachView binds the held address,
 * or a blank one, and picks add or edit titles by whether it has an id. submit sends the given
 * address to createAddress or updateAddress depending on that id. On success, an address flagged
 * primary is first marked primary through makePrimary. Results are then posted on EventBus, passed
 * to UpdateCallbackHandler and reported to the view. setAddress has to be called before attachView
 * to be shown, and setAllAddresses before submit so a created address can be found in the result.
 */
package gr.dorvovik.id.sdk.ui.flow.address.addupdate;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.UpdateCallbackHandler;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.event.AddressCreatedEvent;
import gr.dorvovik.id.sdk.core.event.AddressDeletedEvent;
import gr.dorvovik.id.sdk.core.event.AddressUpdatedEvent;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.models.Address;
import gr.dorvovik.id.sdk.core.models.RemoveAddress;
import gr.dorvovik.id.sdk.core.models.UpdatePrimaryAddress;
import gr.dorvovik.id.sdk.core.service.AddressService;
import gr.dorvovik.id.sdk.core.util.CollectionUtils;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NewOrUpdateAddressPresenter extends BasePresenter<NewOrUpdateAddressView> {

    /**
     * Only exposed through getSdkConfiguration; the presenter itself never reads it.
     */
    private final SDKConfiguration sdkConfiguration;
    private AddressService addressService;

    /**
     * The addresses known before the request; on create, the returned entry not contained here is
     * taken as the new one, so this relies on Address equality.
     */
    private ArrayList<Address> allAddresses;
    /**
     * The address being edited or deleted; deleteAddress works on this field, while submit works
     * on its argument.
     */
    private Address address;

    public NewOrUpdateAddressPresenter(AddressService addressService, SDKConfiguration sdkConfiguration) {
        this.addressService = addressService;
        this.sdkConfiguration = sdkConfiguration;
    }

    public void setAllAddresses(ArrayList<Address> addressList) {
        this.allAddresses = addressList;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    @Override
    public void attachView(NewOrUpdateAddressView view) {
        super.attachView(view);

        // With no address set, a blank Address is bound; having no id, it also selects the add
        // titles below.
        if (address == null) {
            address = new Address();
        }

        getView().bindAddress(address);

        // An existing id means an address already stored on the service, so edit titles are used.
        if (address != null && address.getAddressId() != null) {
            getView().setTitle(R.string.title_edit_address);
            getView().setButtonTitle(R.string.id_sdk_address_edit_button);
        } else {
            getView().setTitle(R.string.title_add_address);
            getView().setButtonTitle(R.string.id_sdk_address_create_button);
        }
    }

    /**
     * On success the view is told and closed before the event and callback fire; on error only
     * loading is hidden and the error shown, so the screen stays open.
     */
    public void deleteAddress() {
        getView().showLoading();

        addressService.removeAddress(address, new RequestCallback<RemoveAddress>() {
            @Override
            public void onSuccess(RemoveAddress result) {

                getView().hideLoading();
                getView().addressDeleted(address);
                getView().closeAddressView();

                EventBus.getDefault().post(new AddressDeletedEvent(address));
                UpdateCallbackHandler.triggerAddressDelete(address);

            }

            @Override
            public void onError(RequestFailedException e) {
                getView().hideLoading();
                showError(e);
            }
        });
    }

    public SDKConfiguration getSdkConfiguration() {
        return sdkConfiguration;
    }

    public void inputDataChanged(String streetAndNumber, String locality, String region, String postalCode,
                                 String country, String name) {

        // Enabled only when all six fields are non-empty; for example, a blank name alone keeps
        // the button disabled.
        getView().setNextButtonEnabled(StringUtils.isNotEmpty(streetAndNumber)
                && StringUtils.isNotEmpty(postalCode) && StringUtils.isNotEmpty(region) && StringUtils.isNotEmpty(locality)
                && StringUtils.isNotEmpty(country) && StringUtils.isNotEmpty(name));
    }

    public void submit(final Address address) {
        getView().showLoading();

        // Computed once from the submitted address; it selects both the request and whether
        // created or updated notifications follow.
        final boolean isNew = address.getAddressId() == null;

        // A raw-typed callback shared by both requests, which both hand back the full list of
        // addresses.
        RequestCallback requestCallback = new RequestCallback<ArrayList<Address>>() {
            @Override
            public void onSuccess(final ArrayList<Address> newAddresses) {

                // Only the request's own flag is checked. The primary call uses the matched address,
                // or the first returned entry when no match with an id is found.
                if (address.isPrimary()) {

                    // a primary address is additionally marked as primary on the service

                    if (CollectionUtils.isEmpty(newAddresses)) {
                        // An empty result skips makePrimary and notifies with the request address
                        // itself.
                        NewOrUpdateAddressPresenter.this.onSuccess(allAddresses, newAddresses, address, isNew);
                        return;
                    }

                    // Editing id 7 picks the returned entry with id 7; creating with known [A, B]
                    // and result [A, B, C] picks C; with no known addresses the request address,
                    // lacking an id, is returned and the first result is used instead.
                    final Address resolvedAddress = getUpdatedAddress(allAddresses, newAddresses, address);
                    final Address addressToChange = resolvedAddress.getAddressId() != null
                            ? resolvedAddress : newAddresses.get(0);

                    // On success the chosen address is passed as the request address, so
                    // notifyForNewAddress resolves it against the list again.
                    addressService.makePrimary(addressToChange.getAddressId(), new RequestCallback<UpdatePrimaryAddress>() {
                        @Override
                        public void onSuccess(UpdatePrimaryAddress result) {
                            NewOrUpdateAddressPresenter.this.onSuccess(allAddresses, newAddresses, addressToChange, isNew);
                        }

                        @Override
                        public void onError(RequestFailedException e) {
                            // The address was already saved here, yet no created or updated
                            // notification is sent.
                            getView().hideLoading();
                            showError(e);
                        }
                    });

                } else {
                    NewOrUpdateAddressPresenter.this.onSuccess(allAddresses, newAddresses, address, isNew);
                }
            }

            @Override
            public void onError(RequestFailedException e) {
                getView().hideLoading();

                showError(e);
            }
        };

        // The callback is built before either request so both paths share the same success
        // handling.
        if (isNew) {
            addressService.createAddress(address, requestCallback);
        } else {
            addressService.updateAddress(address, requestCallback);
        }

    }

    private void onSuccess(ArrayList<Address> all, ArrayList<Address> newAddresses, Address oldAddress, boolean isNew) {
        // Loading is hidden before any notification, including a failed lookup that throws.
        getView().hideLoading();
        notifyForNewAddress(all, newAddresses, oldAddress, isNew);
    }

    // returns the new or the updated address from the list returned by the service
    private Address getUpdatedAddress(ArrayList<Address> all, ArrayList<Address> newAddresses, Address requestAddress) {
        // An empty result gives nothing to match, so the request address stands in.
        if (CollectionUtils.isEmpty(newAddresses)) {
            return requestAddress;
        }

        // if we have updated the address, then return it as it was with the updated details
        if (requestAddress.getAddressId() != null) { // it was edit

            // The first returned entry with the same id wins.
            for (Address candidate : newAddresses) {
                if (candidate.getAddressId().equals(requestAddress.getAddressId())) {
                    return candidate;
                }
            }

        } else { // it was create. The new Address will not exist on the old. get the first created

            // With nothing to compare against, the new entry cannot be told apart, so the request
            // address is returned.
            if (CollectionUtils.isEmpty(all)) {
                return requestAddress;
            }

            for (Address candidate : newAddresses) {
                if (!all.contains(candidate)) {
                    return candidate;
                }
            }

        }

        // Reached when an edited id is not in the result or every returned entry was already
        // known; the exception leaves the request callback.
        throw new RuntimeException("Unable to find the new or updated address!");
    }

    private void notifyForNewAddress(ArrayList<Address> all, ArrayList<Address> newAddresses, Address address, boolean isNew) {
        // Example: creating a non-primary address posts the request address without an id, while
        // the callback handler and view get the returned entry.
        Address updatedAddress = getUpdatedAddress(all, newAddresses, address);

        if (isNew) {
            EventBus.getDefault().post(new AddressCreatedEvent(address));
            UpdateCallbackHandler.triggerAddressCreated(updatedAddress);
            getView().addressCreated(updatedAddress);
        } else {
            EventBus.getDefault().post(new AddressUpdatedEvent(address));
            UpdateCallbackHandler.triggerAddressUpdate(updatedAddress);
            getView().addressUpdated(updatedAddress);
        }

    }
}
