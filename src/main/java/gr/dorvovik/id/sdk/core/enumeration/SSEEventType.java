/*
 * Maps event names from the stream to three constants through fromString; an unmatched name gives
 * null.
 */
package gr.dorvovik.id.sdk.core.enumeration;

/**
 * Event names of the SDK's server-sent event stream.
 */
public enum SSEEventType {
    Retry, Logout, Close;

    /** The type with this event name (case-insensitive), or null for an unknown one. */
    public static SSEEventType fromString(String event) {
        if (event != null) {
            for (SSEEventType type : values()) {
                // The event is trimmed and compared case-insensitively. For example, " logout "
                // yields Logout, while "log out" yields null.
                if (type.name().equalsIgnoreCase(event.trim())) {
                    return type;
                }
            }
        }
        return null;
    }
}
