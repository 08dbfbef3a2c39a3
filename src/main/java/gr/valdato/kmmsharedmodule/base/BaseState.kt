/*
 * Base class for state types, each needing a mutable uuid.
 */
package gr.valdato.kmmsharedmodule.base

abstract class BaseState {
    abstract var uuid: String
}
