package gr.dorvovik.id.sdk.ui.flow.signin;

import gr.dorvovik.id.sdk.ui.base.BaseView;

/**
 * View contract for the screen that explains the account.
 */
interface WhatIsDorvovikIdView extends BaseView {

    /**
     * True when the screen slides up from the bottom, so it closes downwards with a close button;
     * otherwise it is a sideways screen with a back button.
     */
    void setPopupFromBottom(boolean popupFromBottom);
}
