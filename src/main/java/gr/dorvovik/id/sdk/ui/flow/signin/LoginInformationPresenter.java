/*
 * Presenter whose one action, onNext, tells the view to open the credentials login screen.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import gr.dorvovik.id.sdk.ui.base.BasePresenter;

public class LoginInformationPresenter extends BasePresenter<LoginInformationView> {

    public void onNext() {
        getView().showLoginWithCredentials();
    }
}
