/*
 * Adds to BaseView the calls for toggling Next and for continuing with the chosen option.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import gr.dorvovik.id.sdk.core.enumeration.RecoverOption;
import gr.dorvovik.id.sdk.ui.base.BaseView;

/**
 * View contract for choosing what the user has forgotten.
 */
interface RecoverOptionView extends BaseView {

    void setNextButtonEnabled(boolean enabled);

    void openRecoverView(RecoverOption recoverOption);
}
