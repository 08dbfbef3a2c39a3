package gr.valdato.sdk.enum_

/**
 * The numeric type value is carried with each constant; forced is 1, optional is 0.
 */
internal enum class InAppUpdateType(val type: Int) {
    ForcedUpdate(1),
    OptionalUpdate(0)
}
