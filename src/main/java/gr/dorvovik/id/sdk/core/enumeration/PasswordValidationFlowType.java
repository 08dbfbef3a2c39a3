/*
 * Constant order sets the ordinals: CHANGE_EMAIL 0, CHANGE_USERNAME 1, DELETE_USER 2.
 */
package gr.dorvovik.id.sdk.core.enumeration;

/**
 * What the password check of PasswordValidationActivity unlocks.
 */
public enum PasswordValidationFlowType {
    CHANGE_EMAIL, CHANGE_USERNAME, DELETE_USER
}
