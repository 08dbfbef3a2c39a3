/*
 * Wraps one mutable ArrayList of KmmProductViewModel entries as a single product group.
 */
package gr.valdato.kmmsharedmodule.communication.domain

data class KmmOrderProductsGroupModel(
    val productViewModel: ArrayList<KmmProductViewModel>
)
