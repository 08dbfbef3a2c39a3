/*
 * Returns a token, its token_type and a ticket after validation. ConfirmAccountTransformer copies
 * all three into a ValidationMessage, whose setters use the same snake_case names.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

public class ValidateResponse extends StatusResponse {

    private String token;
    private String token_type;
    private String ticket;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

}
