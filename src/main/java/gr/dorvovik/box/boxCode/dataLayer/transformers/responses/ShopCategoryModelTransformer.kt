/*
 * Converts an API product category tree into ShopCategoryModel objects by recursion. Each node
 * copies its fields with defaults, then transforms its children and appends them to subCategories.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductCategoryModel
import gr.dorvovik.box.boxCode.utils.NumberConst
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel
import gr.valdato.kmmsharedmodule.utils.orFalse

class ShopCategoryModelTransformer {
    
   companion object {
       /**
        * Only the root gets the caller's isSuperCategory value. Every child is built with false
        * and inherits the root's collectionType, which becomes 0 when null.
        */
       fun transformShopCategory(apiModel: ApiProductCategoryModel, collectionType: Int? = null, isSuperCategory: Boolean): ShopCategoryModel {
           val shopCategory = ShopCategoryModel()
           shopCategory._id = apiModel.id ?: ""
           shopCategory.name = apiModel.name ?: ""
           shopCategory.parentCategoryId = apiModel.parent ?: ""
           shopCategory.categoryIndex = apiModel.categoryIndex ?: 0
           shopCategory.isSuperCategory = isSuperCategory
           shopCategory.collectionType = collectionType ?: 0
           shopCategory.enabled = apiModel.enabled.orFalse()
           shopCategory.image = ImageModelTransformer.transform(apiModel.image)
           // A missing supermarket group falls back to whatever NumberConst.toNegative(1) returns.
           shopCategory.supermarketGroup = apiModel.supermarketGroup ?: NumberConst.toNegative(1)

           apiModel.children?.let { children->
               children.forEach { child->
                   val itemShopCategory = transformShopCategory(child, collectionType, false)
                   shopCategory.subCategories.add(itemShopCategory)
               }
           }
           
           return shopCategory
       }
   }
}
