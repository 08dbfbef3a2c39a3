/*
 * Shows a pager of images ordered by galleryIndex, with a page indicator only when more than one
 * image is given. getInstance stores the list in a field. onViewCreated builds the adapter from a
 * sorted copy and connects the indicator. It also makes taps on the top or bottom bar go back and
 * tints the close button. The binding comes from getViewBinding through the base class.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import gr.dorvovik.box.boxCode.adapters.ImagesPagerAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.tokens.blackScheme
import gr.dorvovik.box.boxCode.tokens.whiteScheme
import gr.dorvovik.box.boxCode.helpers.setOnSingleClickListener
import gr.dorvovik.box.databinding.FragmentProductImageGalleryBinding
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

class ImageGalleryFragment : BaseBindingFragment<FragmentProductImageGalleryBinding>() {

    companion object{
        fun getInstance(images  : ArrayList<KmmImageModel>) : ImageGalleryFragment{
            val newInstance = ImageGalleryFragment()
            newInstance.images = images
            return newInstance
        }
    }

    private var viewPagerAdapter : ImagesPagerAdapter? = null
    private var images = arrayListOf<KmmImageModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // sortedBy returns a new list, so the images field keeps its order. For example,
        // galleryIndex values 2, 0, 1 appear as pages 0, 1, 2.
        viewPagerAdapter = ImagesPagerAdapter(childFragmentManager, ArrayList(images.sortedBy { it.galleryIndex }),true)
        binding?.viewpager?.adapter = viewPagerAdapter
        // INVISIBLE keeps the indicator's space. An empty list falls into the else branch, so the
        // indicator is still shown.
        if(images.size == 1){
            binding?.indicator?.visibility = View.INVISIBLE
        }
        else{
            binding?.indicator?.visibility = View.VISIBLE
            binding?.indicator?.setViewPager(binding?.viewpager)
        }

        binding?.topBarLayout?.setOnSingleClickListener { onBackPressed() }

        binding?.bottomBarLayout?.setOnSingleClickListener { onBackPressed() }

        // The close button's background takes the black scheme colour and its icon takes the white
        // scheme's text-on-accent colour.
        binding?.closeButtonBg?.backgroundTintList =ColorStateList.valueOf(blackScheme.basicBackground.intColor)
        binding?.closeButton?.setColorFilter(whiteScheme.basicTextOnAccent.intColor )

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductImageGalleryBinding =
        FragmentProductImageGalleryBinding.inflate(layoutInflater, container, false)
}
