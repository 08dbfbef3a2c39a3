/*
 * Feeds a view pager one ProductImageFragment per image, each sharing the same zoom flag and
 * gallery listener; only the visible page's fragment is resumed.
 */
package gr.dorvovik.box.boxCode.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import gr.dorvovik.box.boxCode.fragments.order.ProductImageFragment
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

class ImagesPagerAdapter(fm: FragmentManager, private val images: ArrayList<KmmImageModel>,private var zoomedMode: Boolean = false,private var galleryListener: ProductImageFragment.GalleryListener? = null) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Page count follows the list size, so an empty list shows no pages.
     */
    override fun getCount(): Int {
        return images.size
    }

    /**
     * Position indexes the list directly, so it must be below getCount().
     */
    override fun getItem(position: Int): Fragment {
        return ProductImageFragment.getInstance(images[position],zoomedMode,galleryListener)
    }

}
