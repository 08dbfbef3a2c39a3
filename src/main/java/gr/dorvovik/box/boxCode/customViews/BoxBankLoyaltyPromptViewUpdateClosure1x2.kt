/*
 * Adapts an optional no-argument action to a Boolean callback, ignoring the Boolean value.
 */
package gr.dorvovik.box.boxCode.customViews

internal class BoxBankLoyaltyPromptViewUpdateClosure1x2(private val toggleBankLoyalty: (() -> Unit)?) : (Boolean) -> Unit{

    override fun invoke(checked: Boolean) {
        toggleBankLoyalty?.invoke()
    }
}
