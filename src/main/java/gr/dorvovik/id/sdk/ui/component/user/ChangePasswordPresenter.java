/*
 * Presenter for the change-password component; loadData does nothing because the component has no
 * data to load.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import gr.dorvovik.id.sdk.ui.component.common.BaseComponentPresenter;

public class ChangePasswordPresenter extends BaseComponentPresenter<ChangePasswordInterface> {
    @Override
    public void loadData() {

    }
}
