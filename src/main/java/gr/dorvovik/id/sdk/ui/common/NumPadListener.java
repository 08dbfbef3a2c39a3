/*
 * Callbacks a PIN pad reports through: new text, clearing, and its action key.
 */
package gr.dorvovik.id.sdk.ui.common;

/**
 * Events of the PIN number pad.
 */
public interface NumPadListener {

    void setPinText(String text);

    void clearPin();

    void clickedAction();
}
