/*
 * Single teardown hook, which KmpBaseViewModel implements to release its delegate.
 */
package gr.valdato.kmmsharedmodule.base

interface MVIBaseView{
    fun onDestroy()
}
