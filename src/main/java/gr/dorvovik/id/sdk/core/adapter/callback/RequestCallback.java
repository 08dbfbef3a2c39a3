/*
 * Callback interface through which SDK requests deliver either the transformed result or a
 * RequestFailedException.
 */
package gr.dorvovik.id.sdk.core.adapter.callback;

import gr.dorvovik.id.sdk.core.exception.RequestFailedException;

/**
 * Result of an asynchronous SDK request: exactly one of the two methods is called.
 */
public interface RequestCallback<T> {

    void onSuccess(T data);

    void onError(RequestFailedException error);
}
