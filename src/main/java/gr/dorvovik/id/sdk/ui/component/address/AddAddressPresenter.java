/*
 * Supplies the presenter type that AddAddressView's base class needs; loadData does nothing, so it
 * never shows loading or errors.
 */
package gr.dorvovik.id.sdk.ui.component.address;

import gr.dorvovik.id.sdk.ui.component.common.BaseComponentPresenter;

/**
 * Presenter of the add-address entry; the entry has no data to fetch.
 */
public class AddAddressPresenter extends BaseComponentPresenter<AddAddressInterface> {
    @Override
    public void loadData() {

    }
}
