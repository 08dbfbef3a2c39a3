/*
 * Shows a card's identifier full-screen as a barcode image with its text, and raises the window
 * brightness while the screen is open. getInstance stores cardId and encoding in public fields
 * before the fragment is shown. onViewCreated reads them to color the views, wire a tap-to-close
 * handler on the root and draw the barcode, either at once or after the first usable layout pass.
 * It also saves the window's current brightness, which onDestroy writes back after full brightness
 * was applied.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.google.zxing.BarcodeFormat
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.tokens.darkMode
import gr.dorvovik.box.boxCode.tokens.lightMode
import gr.dorvovik.box.boxCode.utils.BarCodeUtilities
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.databinding.FragmentBarcodeDisplayBinding

class BarCodeFragment : BaseFragment() {

    /**
     * Null until onCreateView inflates the layout; every later access goes through safe calls.
     */
    private var binding: FragmentBarcodeDisplayBinding? = null
    var encoding: BarcodeFormat? = null
    var cardId: String? = null
    /**
     * Window screenBrightness captured before forcing full brightness; on Android a negative value
     * here means no override was set.
     */
    private var properBrightnessLevel: Float = 0f

    companion object {
        fun getInstance(cardId: String, encoding: BarcodeFormat): BarCodeFragment {
            val instance = BarCodeFragment()
            instance.cardId = cardId
            instance.encoding = encoding
            return instance
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBarcodeDisplayBinding.inflate(inflater, container, false)
        // The binding's rootView is returned as the fragment's view, so the root click handler
        // below covers the whole screen.
        return binding?.rootView
    }

    override fun onDestroy() {
        // Restores the brightness saved in onViewCreated; without an activity window nothing is
        // restored.
        activity?.window?.let {
            PixelUtils.setBrightness(it, properBrightnessLevel)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



            binding?.apply {
                barcodeBackground.setBackgroundColor(lightMode.basicBackground.intColor)
                closeButton.setColorFilter(darkMode.basicText.intColor)
                // Any tap on the screen closes it.
                binding?.rootView?.apply {
                    setOnClickListener(object : View.OnClickListener {

                        override fun onClick(view: View?) {



                            // isEnabled resolves to the root view through the apply receiver, so
                            // taps during the 600 ms lock are dropped.
                            if(!isEnabled){
                                return
                            }

                            // Disable the view briefly so repeated taps are ignored
                            val mCanClick: Boolean = this@apply.isEnabled

                            this@apply.isEnabled = false

                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed(object : Runnable {
                                override fun run() {
                                    this@apply.isEnabled = mCanClick
                                }
                            }, 600)

                            onBackPressed()
                        }


                    })
                }


                cardNumber.setTextColor(lightMode.basicText.intColor)
                cardNumber.setText(cardId)
                if(encoding == null){
                    // Because apply is inline, this return leaves onViewCreated itself, so the
                    // brightness steps at the end are skipped too.
                    onBackPressed()
                    return
                }
                binding?.barcodeView?.apply {
                    // A view that is already measured gets its bitmap right away, sized to the
                    // view's current width and height (0 if the binding is gone).
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        binding?.barcodeView?.setImageBitmap(BarCodeUtilities.generateBarcode(getOrEmpty(cardId), encoding!!, binding?.barcodeView?.width ?: 0, binding?.barcodeView?.height ?: 0))
                    } else {
                        // Otherwise rendering waits for a layout pass in which at least one
                        // dimension is non-zero and the view is shown.
                        viewTreeObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                if (measuredWidth > 0 || measuredHeight > 0) {
                                    if (isShown) {
                                        // Removed before drawing so the barcode is generated only
                                        // once, not on every later layout pass.
                                        this@apply.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                        binding?.barcodeView?.setImageBitmap(BarCodeUtilities.generateBarcode(getOrEmpty(cardId), encoding!!, binding?.barcodeView?.width ?: 0, binding?.barcodeView?.height ?: 0))
                                    }
                                }
                            }
                        })
                    }
                }
            }

        activity?.window?.let {
            properBrightnessLevel = it.attributes.screenBrightness
            PixelUtils.setFullBrightness(it)
        }

    }

}
