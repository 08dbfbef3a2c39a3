/*
 * onSuccess passes an untyped Object, so receivers must cast data to whatever the flow delivers.
 */
package gr.dorvovik.id.sdk.core.flow;

/**
 * Result of an SDK flow the user may also cancel.
 */
public interface GenericCallback {

    void onSuccess(Object data);

    void onCancel();
}
