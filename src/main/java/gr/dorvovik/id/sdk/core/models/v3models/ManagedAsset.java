/*
 * Links a matched asset to a role. The matching asset, its type and its role are plain strings,
 * while asset holds details typed by the CRMAssetType enum. CRMManagedAssetDetails can point to a
 * parent of its own type, so details form a chain that ends at an entry whose parentAsset is null.
 */
package gr.dorvovik.id.sdk.core.models.v3models;

import java.io.Serializable;

public class ManagedAsset implements Serializable {

    private String matchingAsset;
    private String matchingAssetType;
    private String matchingAssetRole;
    private CRMManagedAssetDetails asset;

    /**
     * Read-only to callers: getters and no setters. A walk up through parentAsset ends when it
     * reaches null.
     */
    public static class CRMManagedAssetDetails implements Serializable {
        private String assetIdentifier;
        private CRMAssetType assetType;
        private CRMManagedAssetDetails parentAsset;

        public String getAssetIdentifier() {
            return assetIdentifier;
        }

        public CRMAssetType getAssetType() {
            return assetType;
        }

        public CRMManagedAssetDetails getParentAsset() {
            return parentAsset;
        }
    }

    /**
     * matchingAssetType is a free string, so it is never checked against these constants.
     */
    public enum CRMAssetType {
        UCMID, MSISDN, BILLING_ACCOUNT, TV_SUBSCRIBER_ID
    }

    public String getMatchingAsset() {
        return matchingAsset;
    }

    public void setMatchingAsset(String matchingAsset) {
        this.matchingAsset = matchingAsset;
    }

    public String getMatchingAssetType() {
        return matchingAssetType;
    }

    public void setMatchingAssetType(String matchingAssetType) {
        this.matchingAssetType = matchingAssetType;
    }

    public String getMatchingAssetRole() {
        return matchingAssetRole;
    }

    public void setMatchingAssetRole(String matchingAssetRole) {
        this.matchingAssetRole = matchingAssetRole;
    }

    public CRMManagedAssetDetails getAsset() {
        return asset;
    }

    public void setAsset(CRMManagedAssetDetails asset) {
        this.asset = asset;
    }

}
