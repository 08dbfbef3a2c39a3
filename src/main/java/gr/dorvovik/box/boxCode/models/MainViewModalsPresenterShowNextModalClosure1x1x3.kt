/*
 * Predicate selecting limited modals, which are removed in bulk once the popup limit is reached.
 */
package gr.dorvovik.box.boxCode.models

internal object MainViewModalsPresenterShowNextModalClosure1x1x3: (Modal) -> Boolean {
    override fun invoke(it: Modal): Boolean = it.isUnderPopUpLimit
}
