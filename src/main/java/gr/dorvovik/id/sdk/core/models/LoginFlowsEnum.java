package gr.dorvovik.id.sdk.core.models;

public enum LoginFlowsEnum {
    PASSWORD, OTP, SDP, QR, EMAIL, UNKNOWN;

    public static LoginFlowsEnum selectedFlow(String flow) {
        if (flow != null) {
            for (LoginFlowsEnum value : values()) {
                if (value.name().equalsIgnoreCase(flow)) {
                    return value;
                }
            }
        }
        return UNKNOWN;
    }
}
