/*
 * Orders images by ascending galleryIndex, so sorting places an image with index 0 before one with
 * index 3.
 */
package gr.dorvovik.box.boxCode.fragments.order

import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

class MYOOfferFragmentSetUpImagesInlinedCompareByClosure : Comparator<KmmImageModel> {
    override fun compare(image1: KmmImageModel, image2: KmmImageModel): Int
            = compareValues(image1.galleryIndex, image2.galleryIndex)
}
