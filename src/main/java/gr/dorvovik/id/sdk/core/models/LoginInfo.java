/*
 * Holds the UserResponse of a login in the field maziLoginJson, which starts null and changes only
 * through its setter; there is no other logic.
 */
package gr.dorvovik.id.sdk.core.models;

import gr.dorvovik.id.sdk.core.adapter.entity.response.UserResponse;
import java.io.Serializable;

public class LoginInfo implements Serializable {

    private UserResponse maziLoginJson;

    public UserResponse getMaziLoginJson() {
        return maziLoginJson;
    }

    public void setMaziLoginJson(UserResponse maziLoginJson) {
        this.maziLoginJson = maziLoginJson;
    }

}
