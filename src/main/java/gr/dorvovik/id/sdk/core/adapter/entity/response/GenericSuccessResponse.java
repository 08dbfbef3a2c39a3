/*
 * Adds a primitive success flag, false until set, to StatusResponse's code and message.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

public class GenericSuccessResponse extends StatusResponse {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
