/*
 * Setter-filled request body naming a payment by guid, payment id and payment type, all plain
 * strings that stay null until set.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

public class DeletePaymentInfoRequest extends BaseRequest {

    private String guid;
    private String paymentId;
    private String paymentType;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

}
