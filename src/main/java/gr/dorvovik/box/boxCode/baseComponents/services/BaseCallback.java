/*
 * Callback base whose response and failure hooks do nothing unless a subclass overrides them.
 */
package gr.dorvovik.box.boxCode.baseComponents.services;

public abstract class BaseCallback<T, T1> {
    public void onResponse(T response) {};

    public void onFailure(T1 error) {};
}
