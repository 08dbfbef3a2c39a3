/*
 * Matches modals by type only, so removeModal drops every modal of that type.
 */
package gr.dorvovik.box.boxCode.models

internal class MainViewModalsPresenterRemoveModalClosure(private val modal: Modal): (Modal) -> Boolean {
    override fun invoke(it: Modal): Boolean = it.type == modal.type
}
