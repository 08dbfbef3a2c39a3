/*
 * Bundles an account's notification state: recovery-data flags in a RecoveryNotificationsModel and
 * a list of pending verifications held as plain strings.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;
import java.util.ArrayList;

public class NotificationsModel implements Serializable {

    private RecoveryNotificationsModel recoveryData;
    /**
     * Null until set. The list is kept as passed, not copied.
     */
    private ArrayList<String> pendingVerifications;

    public RecoveryNotificationsModel getRecoveryData() {
        return recoveryData;
    }

    public void setRecoveryData(RecoveryNotificationsModel recoveryData) {
        this.recoveryData = recoveryData;
    }

    public ArrayList<String> getPendingVerifications() {
        return pendingVerifications;
    }

    public void setPendingVerifications(ArrayList<String> pendingVerifications) {
        this.pendingVerifications = pendingVerifications;
    }

}
