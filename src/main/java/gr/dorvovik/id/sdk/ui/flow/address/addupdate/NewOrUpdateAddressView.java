package gr.dorvovik.id.sdk.ui.flow.address.addupdate;

import gr.dorvovik.id.sdk.core.models.Address;
import gr.dorvovik.id.sdk.ui.base.BaseView;

/**
 * View operations driven by the add/update address presenter.
 */
interface NewOrUpdateAddressView extends BaseView {
    void setTitle(int resId);

    void setButtonTitle(int resId);

    void setNextButtonEnabled(boolean enabled);

    void bindAddress(Address address);

    void closeAddressView ();

    void addressCreated(Address address);

    void addressUpdated(Address address);

    /**
     * Called from the delete error path.
     */
    void addressDeleted(Address address);
}
