/*
 * Request body holding one attribute string, given at construction and replaceable through its
 * setter.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

public class ApiLoginViaSdpRequest extends BaseRequest {

    private String attribute;

    public ApiLoginViaSdpRequest(String attribute) {
        this.attribute = attribute;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

}
