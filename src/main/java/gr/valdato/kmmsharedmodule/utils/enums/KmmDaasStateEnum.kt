/*
 * Three states: started, not yet started, or not available.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmDaasStateEnum {
    STARTED,
    NOT_STARTED,
    NOT_AVAILABLE
}
