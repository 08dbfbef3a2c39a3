/*
 * Callback contract that reports a tapped filter with its id, list position and slug.
 */
package gr.dorvovik.box.boxCode.adapters.listeners

interface DiscoverFilterAdapterInterface {

    fun filterClicked(id:String, position:Int, slug:String)

}
