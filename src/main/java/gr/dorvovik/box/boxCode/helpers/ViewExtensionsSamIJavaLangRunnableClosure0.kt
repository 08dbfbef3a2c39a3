/*
 * Wraps a Kotlin no-argument function as a Runnable and calls it on each run.
 */
package gr.dorvovik.box.boxCode.helpers

class ViewExtensionsSamIJavaLangRunnableClosure0(private val function: () -> Unit) : Runnable {
    override fun run() {
        function()
    }
}
