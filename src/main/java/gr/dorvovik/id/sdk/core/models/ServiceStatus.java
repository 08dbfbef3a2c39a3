/*
 * Four constants, with ordinals running from NONE at 0 to FAILED at 3.
 */
package gr.dorvovik.id.sdk.core.models;

/**
 * State of one of the calls that finish a login (session ticket, channel ticket).
 */
public enum ServiceStatus {
    NONE, IN_PROGRESS, SUCCESSFUL, FAILED
}
