package gr.dorvovik.id.sdk.core.event;

/**
 * Posted on the EventBus when the user closes the recovery-data form without completing it.
 */
public class UserClosedRecoveryDataFillFormEvent {
}
