/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package gr.dorvovik.box.boxCode.helpers

internal object ShopOrderHelperShowVolumeLimitReachedDialogClosure : () -> Unit{
    override fun invoke() {
    }
}
