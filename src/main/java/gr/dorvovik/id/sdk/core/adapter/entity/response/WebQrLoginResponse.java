package gr.dorvovik.id.sdk.core.adapter.entity.response;

public class WebQrLoginResponse extends StatusResponse {

    private String message;
    private String code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
