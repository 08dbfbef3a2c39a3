/*
 * Four recovery cases; as an enum, code can compare them with == and switch over them.
 */
package gr.dorvovik.id.sdk.core.adapter.enumeration;

public enum RecoveryCase {
    ALL, USERNAME, PASSWORD, USERNAMEOREMAIL
}
