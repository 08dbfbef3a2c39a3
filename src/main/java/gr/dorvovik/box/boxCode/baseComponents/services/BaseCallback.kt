package gr.dorvovik.box.boxCode.baseComponents.services

/**
 * Both callbacks default to no-ops, so subclasses override only the outcome they handle.
 * It only receives values, so a callback taking a nullable response or error also serves where a
 * non-null one is passed.
 */
abstract class BaseCallback<in T, in T1> {
    open fun onResponse(response: T) {}

    open fun onFailure(error: T1) {}
}
