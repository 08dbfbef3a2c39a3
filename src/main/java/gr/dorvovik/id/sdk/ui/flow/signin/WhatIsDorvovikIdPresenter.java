/*
 * Presenter of the explanation screen. On every attach it passes the configuration's
 * popup-from-bottom setting to the view, which then picks the close icon or the back icon.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

/**
 * Presenter for the screen that explains the account; the configuration decides how it is shown.
 */
public class WhatIsDorvovikIdPresenter extends BasePresenter<WhatIsDorvovikIdView> {

    private final SDKConfiguration sdkConfiguration;

    public WhatIsDorvovikIdPresenter(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public void attachView(WhatIsDorvovikIdView view) {
        super.attachView(view);
        // Runs on each attach, so a recreated view gets the setting again.
        getView().setPopupFromBottom(sdkConfiguration.getWhatIsDorvovikIdPopupFromBottom());
    }
}
