/*
 * Request body with a contact, a guid and an AssetFlowType, all three set by the constructor, plus
 * a jsessionId that only its setter fills.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

import gr.dorvovik.id.sdk.core.enumeration.AssetFlowType;

public class SendValidationMessageRequest extends BaseRequest {

    private String contact;
    private String guid;
    /**
     * Typed as the enum, so only AssetFlowType constants or null can be given.
     */
    private AssetFlowType flowType;
    /**
     * Not a constructor argument, so it stays null unless setJsessionId is called before the
     * request is sent.
     */
    private String jsessionId;

    public SendValidationMessageRequest(String contact, String guid, AssetFlowType flowType) {
        this.contact = contact;
        this.guid = guid;
        this.flowType = flowType;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public AssetFlowType getFlowType() {
        return flowType;
    }

    public void setFlowType(AssetFlowType flowType) {
        this.flowType = flowType;
    }

    public String getJsessionId() {
        return jsessionId;
    }

    public void setJsessionId(String jsessionId) {
        this.jsessionId = jsessionId;
    }

}
