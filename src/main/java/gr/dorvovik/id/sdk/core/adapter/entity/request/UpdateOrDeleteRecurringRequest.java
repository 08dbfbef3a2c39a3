/*
 * Names one recurring payment for an update or delete call: the user's guid, the recurringId that
 * picks the entry, and its paymentSystemType, each a plain String that stays null until set.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

public class UpdateOrDeleteRecurringRequest extends BaseRequest {

    private String guid;
    private String recurringId;
    private String paymentSystemType;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getRecurringId() {
        return recurringId;
    }

    public void setRecurringId(String recurringId) {
        this.recurringId = recurringId;
    }

    public String getPaymentSystemType() {
        return paymentSystemType;
    }

    public void setPaymentSystemType(String paymentSystemType) {
        this.paymentSystemType = paymentSystemType;
    }

}
