/*
 * Adds to BaseView the callback made once recovery for the given account name has been sent.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import gr.dorvovik.id.sdk.ui.base.BaseView;

/**
 * View contract for the TV password recovery step.
 */
interface ForgotPasswordTVView extends BaseView {

    void onRecoverSent(String username);
}
