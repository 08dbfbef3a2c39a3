/*
 * Fragment that inflates the product images layout through the generic binding base class. Its
 * images list starts empty, and nothing in this class adds to or reads from it.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.view.LayoutInflater
import android.view.ViewGroup

import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.databinding.BoxFragmentProductImagesBinding
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

class ZoomedImagesFragment : BaseBindingFragment<BoxFragmentProductImagesBinding>() {

    companion object

    // Data
    private val images: ArrayList<KmmImageModel> = arrayListOf()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): BoxFragmentProductImagesBinding {
        // Passing false leaves attaching the root view to the fragment machinery instead of the
        // container.
        return BoxFragmentProductImagesBinding.inflate(inflater, container, false)
    }

}
