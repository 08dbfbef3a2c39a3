/*
 * Wraps one mutable list of KmmProductViewModel entries as a single group.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

data class KmmOrderProductsGroupModel(
    val productViewModel: ArrayList<KmmProductViewModel>,
) {
}
