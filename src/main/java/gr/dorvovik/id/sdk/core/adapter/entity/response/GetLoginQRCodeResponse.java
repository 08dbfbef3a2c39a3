package gr.dorvovik.id.sdk.core.adapter.entity.response;

public class GetLoginQRCodeResponse extends StatusResponse {

    private String pollToken;

    public String getPollToken() {
        return pollToken;
    }

    public void setPollToken(String pollToken) {
        this.pollToken = pollToken;
    }

}
