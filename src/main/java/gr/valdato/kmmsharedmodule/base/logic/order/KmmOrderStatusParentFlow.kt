/*
 * Lists four data-free navigation outcomes for the order status parent flow, each a singleton
 * object.
 */
package gr.valdato.kmmsharedmodule.base.logic.order

sealed class KmmOrderStatusParentFlow {
    data object CloseBottomSheet : KmmOrderStatusParentFlow()
    data object ShowDaasShop : KmmOrderStatusParentFlow()
    data object ShowRegularShop : KmmOrderStatusParentFlow()
    data object GoBack : KmmOrderStatusParentFlow()
}
