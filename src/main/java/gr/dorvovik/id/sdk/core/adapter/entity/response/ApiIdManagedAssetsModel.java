/*
 * Describes one asset a user is tied to: the asset value, its assetType and the user's role on it.
 * It stands alone rather than extending StatusResponse, so it carries no response code of its own.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

import java.io.Serializable;

public class ApiIdManagedAssetsModel implements Serializable {

    private String asset;
    private String assetType;
    private String role;

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

}
