/*
 * Callbacks ForgotIdPresenter uses beyond BaseView: toggling submit and handing a token onward.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.ui.base.BaseView;

interface ForgotIdView extends BaseView {
    void selectFlow(YoloToken yoloToken, String user);

    void setSubmitButtonEnabled(boolean enabled);
}
