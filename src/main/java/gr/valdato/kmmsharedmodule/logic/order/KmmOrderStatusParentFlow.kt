/*
 * A closed set of four navigation signals, each a singleton data object with no payload.
 */
package gr.valdato.kmmsharedmodule.logic.order

sealed class KmmOrderStatusParentFlow {
    data object ShowRegularShop : KmmOrderStatusParentFlow()
    data object ShowDaasShop : KmmOrderStatusParentFlow()
    data object GoBack : KmmOrderStatusParentFlow()
    data object CloseBottomSheet : KmmOrderStatusParentFlow()
}
