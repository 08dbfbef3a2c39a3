/*
 * One-method view contract that LoginInformationPresenter uses to open credentials login.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import gr.dorvovik.id.sdk.ui.base.BaseView;

/* package */ interface LoginInformationView extends BaseView {

    void showLoginWithCredentials();
}
