/*
 * Describes one tab by id, title and selection; selected stays writable so the active tab can be
 * switched.
 */
package gr.dorvovik.box.boxCode.viewModels

class TabViewModel {
    var id: Int? = -1
        private set
    var title: String
        private set
    var selected: Boolean? = false
    constructor(id: Int, title: String, selected: Boolean)
    {
        this.id = id
        this.title = title
        this.selected = selected
    }
}
