/*
 * One FAQ question and answer with its platform tags and an isOpen flag.
 */
package gr.dorvovik.box.boxCode.models

class FAQSimpleItemModel {
    var platforms: ArrayList<String>? = null

    var question = ""

    var answer = ""
    var isOpen = false
}
