/*
 * Holds one piece of description text and the platforms it targets.
 */
package gr.dorvovik.box.boxCode.models

class DynamicDescriptionModel {
    var platforms: ArrayList<String>? = null

    var content = ""
}
