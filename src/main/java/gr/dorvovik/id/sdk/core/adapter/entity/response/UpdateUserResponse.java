/*
 * Returns the guid of the user that a details update applied to.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

public class UpdateUserResponse extends StatusResponse {

    private String guid;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

}
