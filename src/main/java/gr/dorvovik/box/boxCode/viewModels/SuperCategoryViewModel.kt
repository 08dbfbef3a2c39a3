/*
 * Holds a super category entry's selection flag, source ShopCategoryModel, name and id; all are
 * set at construction, only readable from outside, and id is private.
 */
package gr.dorvovik.box.boxCode.viewModels

import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel

class SuperCategoryViewModel(isSelected: Boolean = false,
                             superCategory: ShopCategoryModel? = null,
                             name: String = "",
                             id: String = ""){

    var isSelected = isSelected
        private set
    var superCategory = superCategory
        private set
    var name = name
        private set
    private var id = id


}
