/*
 * Enum with a single constant, BANK, for stored payment types.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

/**
 * Kinds of payment a stored payment option can name.
 */
enum class KmmPaymentTypeEnum {
    BANK
}
