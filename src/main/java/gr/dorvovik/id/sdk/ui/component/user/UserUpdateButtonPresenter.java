/*
 * Presenter for the details button; loadData does nothing because the button needs no data.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import gr.dorvovik.id.sdk.ui.component.common.BaseComponentPresenter;

/**
 * Presenter of the user-details button; the button has no data to fetch.
 */
public class UserUpdateButtonPresenter extends BaseComponentPresenter<UserUpdateButtonInterface> {
    @Override
    public void loadData() {

    }
}
