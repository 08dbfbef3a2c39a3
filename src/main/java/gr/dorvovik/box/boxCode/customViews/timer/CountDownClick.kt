/*
 * Declares a single-method callback, usable as a lambda, for a send click.
 */
package gr.dorvovik.box.boxCode.customViews.timer

fun interface CountDownClick {
    fun onSendClick()
}
