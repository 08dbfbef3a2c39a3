/*
 * Three plain constants with no values or methods attached.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class KmmOrderBoxState {
    SUCCESS,
    ERROR,
    NONE
}
