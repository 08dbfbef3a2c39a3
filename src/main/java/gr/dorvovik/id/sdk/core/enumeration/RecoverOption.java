/*
 * Plain enum without fields; callers branch on the two constants directly.
 */
package gr.dorvovik.id.sdk.core.enumeration;

/**
 * What the user recovers: the username (Dorvovik ID) or the password.
 */
public enum RecoverOption {
    USERNAME, PASSWORD
}
