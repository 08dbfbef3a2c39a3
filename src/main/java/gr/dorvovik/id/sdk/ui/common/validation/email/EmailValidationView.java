/*
 * Its presenter only tells this screen whether to show the footer.
 */
package gr.dorvovik.id.sdk.ui.common.validation.email;

import gr.dorvovik.id.sdk.ui.base.BaseView;

/**
 * View contract for the screen telling the user to confirm the email just sent.
 */
interface EmailValidationView extends BaseView {

    void showFooter(boolean show);
}
