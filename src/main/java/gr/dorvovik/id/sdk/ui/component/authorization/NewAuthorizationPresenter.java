/*
 * Supplies the presenter type that NewAuthorizationView's base class needs; loadData is a no-op,
 * so the button is never dimmed and never reports an error through it.
 */
package gr.dorvovik.id.sdk.ui.component.authorization;

import gr.dorvovik.id.sdk.ui.component.common.BaseComponentPresenter;

/**
 * Presenter of the new-authorization button; the button has no data to fetch.
 */
public class NewAuthorizationPresenter extends BaseComponentPresenter<NewAuthorizationInterface> {
    @Override
    public void loadData() {

    }
}
