/*
 * The presenter calls dismiss on every completion, with or without a user.
 */
package gr.dorvovik.id.sdk.ui.flow.consent;

import gr.dorvovik.id.sdk.ui.base.BaseView;

/**
 * View contract of the screen that closes the consent flow.
 */
public interface ConsentLastStepView extends BaseView {
    void dismiss();
}
