/*
 * Returns a single ticket String on top of StatusResponse's code and message.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

public class SayTicketResponse extends StatusResponse {

    private String ticket;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

}
