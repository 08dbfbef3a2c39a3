/*
 * Lets a caller receive one combined result after the login-finishing calls: a success flag
 * together with the services model, the token and the error.
 */
package gr.dorvovik.id.sdk.core.flow.signin;

import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.models.GetServicesModel;
import gr.dorvovik.id.sdk.core.models.YoloToken;

/**
 * Called once every call that finishes a login has succeeded or failed.
 */
public interface ServiceStatusCallback {

    void onComplete(boolean success, GetServicesModel services, YoloToken token, RequestFailedException error);
}
