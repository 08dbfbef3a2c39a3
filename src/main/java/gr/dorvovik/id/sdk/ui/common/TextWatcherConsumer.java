/*
 * Single-method callback that receives a field's new text as a String.
 */
package gr.dorvovik.id.sdk.ui.common;

/**
 * What to do with the new text of a field.
 */
public interface TextWatcherConsumer {

    void consume(String text);
}
