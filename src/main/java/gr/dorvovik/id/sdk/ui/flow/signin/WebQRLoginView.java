/*
 * View callbacks for web QR login: the result flag from the server and the processing state.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import gr.dorvovik.id.sdk.ui.base.BaseView;

public interface WebQRLoginView extends BaseView {
    void onMessageReceived(boolean statusResultCode);

    void setProcessing(boolean startScanning);
}
