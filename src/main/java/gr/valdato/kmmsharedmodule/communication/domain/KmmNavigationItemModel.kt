/*
 * Navigation entry holding slug, title and action text plus an optional image, filter and sorting;
 * the strings default to empty and the others to null.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.db.models.EntityModel
import gr.valdato.kmmsharedmodule.db.models.GeneralFilterModel
import gr.valdato.kmmsharedmodule.db.models.GeneralSortingModel

data class KmmNavigationItemModel(
    val slug: String = "",
    val title: String = "",
    val action: String = "",
    val image: KmmAsset? = null,
    val filter: GeneralFilterModel? = null,
    val sorting: GeneralSortingModel? = null,
) : EntityModel()
