/*
 * Shows one image on a page and slides it in from the right edge once the page is both resumed and
 * laid out. The factory puts the image and the placeholder straight into fields. onViewCreated
 * loads the image and registers a one-shot layout listener that sets hasBeenMeasured. onResume
 * sets isShowed. Each of these then calls runAnimation, so the animation starts on whichever of
 * the two comes second. The animationFinished flag, set when the delayed block runs, makes later
 * calls return early.
 */
package gr.dorvovik.box.boxCode.fragments.onboarding

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.databinding.FragmentWhatsNewPageBinding
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

class WhatsNewFragmentPage: BaseFragment() {

    companion object{
        /**
         * The values go into plain fields and are not put into an arguments Bundle.
         */
        fun newInstance(imagetoShow: KmmImageModel?, placeholderImage: Drawable?) : WhatsNewFragmentPage {
            val newFragment = WhatsNewFragmentPage()
            newFragment.image = imagetoShow
            newFragment.placeholderImage = placeholderImage
            return newFragment
        }
    }

    private var image: KmmImageModel? = null
    private var placeholderImage: Drawable? = null
    private var binding: FragmentWhatsNewPageBinding? = null
    private var isShowed = false

    private var animationFinished = false
    internal var hasBeenMeasured = false

    /**
     * Hides the image at once, then after 100 ms on the main thread shows it shifted right by the
     * root's width and animates it back to 0 over 500 ms. For example, with a 1080 px root the
     * image starts at translationX 1080.
     */
    private fun doRunAnimation(root: View) {
        binding?.image?.visibility = View.INVISIBLE

        Handler(Looper.getMainLooper()).postDelayed(
        {
            binding?.apply {
                image.visibility = View.VISIBLE
                animationFinished = true
                image.translationX = root.width * 1f
                image.requestLayout()
                image.animate().translationX(0f)
                    .setDuration(500)
                    .start()
            }
        },100)
    }

    internal fun runAnimation(root: View){
        // Proceeds only when the page is resumed, has been laid out and has not animated yet; any
        // other combination does nothing.
        if(!isShowed ||  !hasBeenMeasured || animationFinished ){
            return
        }
        else{
            doRunAnimation(root)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWhatsNewPageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImageUtilities.loadImage(image = image,
            imageView = binding?.image,
            placeholder = placeholderImage,
            getScaled = false,
        )

        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so later layout passes do not trigger the
                // animation again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                hasBeenMeasured = true
                runAnimation(view)
            }
        })

    }

    override fun onResume() {
        super.onResume()
        isShowed = true
        // view is null before onCreateView, so in that case no animation is attempted here.
        view?.let { runAnimation(it) }
    }


}
