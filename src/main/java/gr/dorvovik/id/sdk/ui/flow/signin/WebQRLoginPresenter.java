/*
 * Sends the values read from a scanned web-login QR code to SignIn.webQRLogin and reports the
 * result to the view. On error it stops processing and shows the error; on success it reports
 * whether the result code was zero. setFlowHandler must be called before onQRscanned.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.WebQrLogin;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

public class WebQRLoginPresenter extends BasePresenter<WebQRLoginView> {

    private SignIn signIn;

    void onQRscanned(String sessionId, String toClientId, String fromClientId, String toDeviceID, String fromDeviceToken) {
        getView().showLoading();

        signIn.webQRLogin(sessionId, toClientId, fromClientId, toDeviceID, fromDeviceToken, new RequestCallback<WebQrLogin>() {
            @Override
            public void onError(RequestFailedException error) {
                getView().hideLoading();
                getView().setProcessing(false);
                showError(error);
            }

            @Override
            public void onSuccess(WebQrLogin result) {
                // Skips the update when the view has detached before the reply arrives.
                if (getView() != null) {
                    getView().hideLoading();
                    // A code of 0 is reported as true, and any other code as false.
                    getView().onMessageReceived(result.getCode() == 0);
                }
            }
        });
    }

    /*package*/ void setFlowHandler(SignIn signIn) {
        this.signIn = signIn;
    }

}
