/*
 * Maps a web QR login response into a WebQrLogin by copying its message and code unchanged.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.WebQrLoginResponse;
import gr.dorvovik.id.sdk.core.models.WebQrLogin;

public class WebQRLoginTransformer extends Transformer<WebQrLoginResponse, WebQrLogin> {
    @Override
    protected WebQrLogin doTransform(WebQrLoginResponse response) {
        WebQrLogin webQrLogin = new WebQrLogin();
        webQrLogin.setMessage(response.getMessage());
        webQrLogin.setCode(response.getCode());

        return webQrLogin;
    }
}
