/*
 * Request body of five strings (installation id, ticket, yolo token, msisdn and guid), all given
 * to the constructor and each replaceable by a setter.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

public class GetSessionIdRequest extends BaseRequest {

    private String installationId;
    private String ticket;
    private String yoloToken;
    private String msisdn;
    private String guid;

    /**
     * All five parameters are strings in a fixed order, so a swapped pair still compiles, and
     * nothing here rejects null for any of them.
     */
    public GetSessionIdRequest(String installationId, String ticket, String yoloToken, String msisdn, String guid) {
        this.installationId = installationId;
        this.ticket = ticket;
        this.yoloToken = yoloToken;
        this.msisdn = msisdn;
        this.guid = guid;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getYoloToken() {
        return yoloToken;
    }

    public void setYoloToken(String yoloToken) {
        this.yoloToken = yoloToken;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

}
