/*
 * The title and image shared by everything drawn as a product badge, so one badge view can take
 * any of them.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

/**
 * Something shown as a small badge on a product (a taste tag or a brand): a title and an image.
 */
interface ProductBadge {
    val badgeTitle: String
    val badgeImage: KmmImageModel?
}
