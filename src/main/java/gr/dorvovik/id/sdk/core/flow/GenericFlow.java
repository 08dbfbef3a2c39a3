package gr.dorvovik.id.sdk.core.flow;

/**
 * Marks the SDK's flow entry points (sign-in, user details, authorization).
 */
public abstract class GenericFlow {
}
