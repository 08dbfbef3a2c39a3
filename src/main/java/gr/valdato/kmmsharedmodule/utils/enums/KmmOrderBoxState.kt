/*
 * Three-way result state, where NONE is neither success nor error.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmOrderBoxState {
    SUCCESS,
    ERROR,
    NONE
}
