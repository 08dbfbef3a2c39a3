/*
 * Request body carrying one label string, set by the constructor and changeable through the
 * setter.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

public class ApiChangeLabelRequest extends BaseRequest {

    private String label;

    public ApiChangeLabelRequest(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
