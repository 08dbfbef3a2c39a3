/*
 * Immutable message object holding one final e-mail string; the constructor accepts any value,
 * null included.
 */
package gr.dorvovik.id.sdk.core.models;

/**
 * Posted on the EventBus with the e-mail the user typed, for the register or recover screen that
 * opens next to prefill it.
 */
public class EmailForRegisterOrRecoverEvent {

    private final String email;

    public EmailForRegisterOrRecoverEvent(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
