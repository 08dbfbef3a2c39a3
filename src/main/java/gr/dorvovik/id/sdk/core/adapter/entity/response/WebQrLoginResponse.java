/*
 * Adds its own message and int code alongside StatusResponse's responseMessage and responseCode.
 * The two pairs are separate fields, and nothing here keeps them in step.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

public class WebQrLoginResponse extends StatusResponse {

    private String message;
    private int code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
