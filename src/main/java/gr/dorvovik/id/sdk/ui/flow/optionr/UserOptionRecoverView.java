/*
 * onRecoverOptionsSaved is called once saving the recovery phone succeeds.
 */
package gr.dorvovik.id.sdk.ui.flow.optionr;

import gr.dorvovik.id.sdk.ui.base.BaseView;

/**
 * View contract of the screen where the user sets the recovery phone number.
 */
public interface UserOptionRecoverView extends BaseView {
    void onRecoverOptionsSaved();
}
