/*
 * Lists the login flows the SDK can follow and maps flow strings onto them, matching constant
 * names without regard to case and falling back to UNKNOWN when nothing matches.
 */
package gr.dorvovik.id.sdk.core.models;

public enum LoginFlowsEnum {
    LOGIN, SELECT_USER, AUTO_REG_AUTH, RLC_REVERSE_LOGIN, REG, REG_AUTH, MANUAL_REG, REPEAT_REG, CONFLICT_MANUAL_REG,
    LOGIN_OR_HIJACK, CONFIRM_REVERSE_LOGIN, QR_CODE_LOGIN, SMS_SENT, UNKNOWN;

    /** The flow as the backend names it. */
    public String getValue() {
        return name();
    }

    /** Whether the backend's flow name is this flow (case-insensitive). */
    public boolean Compare(String value) {
        return name().equalsIgnoreCase(value);
    }

    /** The flow with this name (case-insensitive), or UNKNOWN. */
    public static LoginFlowsEnum selectedFlow(String flow) {
        if (flow != null) {
            // Walks the constants in declaration order. Names are unique, so at most one matches:
            // for example "sms_sent" yields SMS_SENT.
            for (LoginFlowsEnum value : values()) {
                if (value.name().equalsIgnoreCase(flow)) {
                    return value;
                }
            }
        }
        // Null, empty and unrecognised strings all end here, so callers always get a non-null
        // constant.
        return UNKNOWN;
    }
}
