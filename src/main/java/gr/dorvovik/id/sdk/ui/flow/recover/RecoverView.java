/*
 * Calls a presenter makes on the screen where the contact is typed: enabling the next button,
 * showing the recovery options found for a username, or showing that there are none.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import gr.dorvovik.id.sdk.core.models.RecoverAccount;
import gr.dorvovik.id.sdk.ui.base.BaseView;

/**
 * View contract for the recovery screen where the user types the phone number or email of the
 * account.
 */
interface RecoverView extends BaseView {

    void setNextButtonEnabled(boolean enabled);

    void showRecoverOptions(String username, RecoverAccount recoverAccount);

    void showNoRecoverOptions();
}
