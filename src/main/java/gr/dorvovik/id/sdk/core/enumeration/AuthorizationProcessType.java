package gr.dorvovik.id.sdk.core.enumeration;

public enum AuthorizationProcessType {
    LEGAL_REPRESENTATIVE, SERVICE_USER
}
