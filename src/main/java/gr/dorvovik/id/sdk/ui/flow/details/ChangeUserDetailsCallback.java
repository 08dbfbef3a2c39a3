/*
 * Callback for the user-details flow, adding a User-typed success method beside the inherited
 * Object success and cancel methods.
 */
package gr.dorvovik.id.sdk.ui.flow.details;

import gr.dorvovik.id.sdk.core.flow.GenericCallback;
import gr.dorvovik.id.sdk.core.models.User;

public interface ChangeUserDetailsCallback extends GenericCallback {

    void onSuccess(User data);

    @Override
    void onSuccess(Object data);

    @Override
    void onCancel();
}
