/*
 * isEdenred returns true only when available and enabled are both true; null counts as false.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class EdenredModel {
    var available: Boolean? = null
    var enabled: Boolean? = null

    fun isEdenred(): Boolean {
        return available == true && enabled == true
    }
}
