/*
 * Holds a success flag and a description. success is a primitive, so it reads false when never
 * set.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;

public class GenericResponse implements Serializable {

    private boolean success;
    private String responseDesc;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public void setResponseDesc(String responseDesc) {
        this.responseDesc = responseDesc;
    }

}
