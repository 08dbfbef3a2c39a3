/*
 * Three nullable recovery-data flags: whether to show the verify screen, whether the data is
 * verified, and whether the step can be skipped.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;

public class RecoveryNotificationsModel implements Serializable {

    /**
     * These are Boolean objects, so each can be null as well as true or false, and unboxing a null
     * one throws.
     */
    private Boolean showVerifyScreen;
    private Boolean verified;
    private Boolean skippable;

    public Boolean getShowVerifyScreen() {
        return showVerifyScreen;
    }

    public void setShowVerifyScreen(Boolean showVerifyScreen) {
        this.showVerifyScreen = showVerifyScreen;
    }

    public Boolean getVerified() {
        return verified;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public Boolean getSkippable() {
        return skippable;
    }

    public void setSkippable(Boolean skippable) {
        this.skippable = skippable;
    }

}
