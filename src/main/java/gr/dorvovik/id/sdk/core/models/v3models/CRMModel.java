/*
 * Groups three pieces of CRM data: managed-asset roles, the parties kept under services, and the
 * user's details. Each field is null until set. Serializing an instance also writes userInfo, so
 * it succeeds only when that object is serializable.
 */
package gr.dorvovik.id.sdk.core.models.v3models;

import gr.dorvovik.id.sdk.core.adapter.entity.response.UserResponse;
import java.io.Serializable;
import java.util.ArrayList;

public class CRMModel implements Serializable {

    private ArrayList<ManagedAsset> roles;
    private ArrayList<CRMParty> services;
    private UserResponse userInfo;

    public ArrayList<ManagedAsset> getRoles() {
        return roles;
    }

    public void setRoles(ArrayList<ManagedAsset> roles) {
        this.roles = roles;
    }

    public ArrayList<CRMParty> getServices() {
        return services;
    }

    public void setServices(ArrayList<CRMParty> services) {
        this.services = services;
    }

    public UserResponse getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserResponse userInfo) {
        this.userInfo = userInfo;
    }

}
