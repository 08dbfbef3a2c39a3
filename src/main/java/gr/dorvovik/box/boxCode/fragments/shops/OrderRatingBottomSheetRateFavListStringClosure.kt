/*
 * Maps a rating product to its name, which makes it fit as the transform for joinToString.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiRatingProductModel

internal object OrderRatingBottomSheetRateFavListStringClosure : (ApiRatingProductModel) -> CharSequence {
    override fun invoke(product: ApiRatingProductModel): CharSequence {
        return product.name
    }
}
