/*
 * Turns a navigator item response into a KmmNavigationItemModel and replaces missing strings with
 * empty ones.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiNavigatorItemResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmNavigationItemModel

object NavigatorItemMapper {
    /**
     * The filter is always built, even when all three sections are absent. Image and sorting stay
     * null when the response lacks them.
     */
    fun mapToDomain(item: ApiNavigatorItemResponse): KmmNavigationItemModel {
        return KmmNavigationItemModel(
            slug = item.slug.orEmpty(),
            title = item.title.orEmpty(),
            action = item.action.orEmpty(),
            image = item.image?.let { with(AssetMapper) { it.mapToDomain() } },
            filter = GeneralFilterMapper.mapToDomain(item.shopFiltering, item.seasonality, item.segmentation),
            sorting = item.sorting?.let { GeneralFilterMapper.mapToDomain(it) }
        )
    }
}
