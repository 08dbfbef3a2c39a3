/*
 * Request body with a contact, a pin, a flow type and a channel, all strings given to the
 * constructor in that order.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

public class EncryptedPINRequest extends BaseRequest {

    private String contact;
    private String pin;
    /**
     * A plain string here, unlike the AssetFlowType enum that SendValidationMessageRequest uses.
     */
    private String flowType;
    private String channel;

    /**
     * Nothing is checked or transformed here; each value is stored exactly as passed.
     */
    public EncryptedPINRequest(String contact, String pin, String flowType, String channel) {
        this.contact = contact;
        this.pin = pin;
        this.flowType = flowType;
        this.channel = channel;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

}
