package gr.valdato.kmmsharedmodule.base.utils.enums

/**
 * Three states: started, not started, or not available.
 */
enum class KmmDaasStateEnum {
    STARTED,
    NOT_STARTED,
    NOT_AVAILABLE
}
