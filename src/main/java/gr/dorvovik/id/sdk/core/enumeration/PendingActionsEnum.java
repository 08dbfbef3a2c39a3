/*
 * Each constant carries the exact query text sent for it, and the constant name and that text
 * differ. For example, Recovery sends recoveryData.
 */
package gr.dorvovik.id.sdk.core.enumeration;

/**
 * What the notifications call asks for (its askFor query value).
 */
public enum PendingActionsEnum {
    PendingActions("pendingActions"), Recovery("recoveryData");

    private final String askFor;

    PendingActionsEnum(String askFor) {
        this.askFor = askFor;
    }

    public String getAskFor() {
        return askFor;
    }
}
