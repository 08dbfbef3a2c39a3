/*
 * Serves only as an outer name for ApiSingleAttributeResponse, a StatusResponse with a read-only
 * username and password that LoginViaSdpResponseTransformer copies into a LoginViaSdpResponse.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

import java.io.Serializable;

public class SDPResponse implements Serializable {

    public static class ApiSingleAttributeResponse extends StatusResponse {
        private String username;
        private String password;

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }
}
