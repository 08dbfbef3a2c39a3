package gr.dorvovik.id.sdk.core.adapter.entity.response;

public class QRCodePollingResponse extends StatusResponse {

    private String status;
    private String username;
    private String password;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
