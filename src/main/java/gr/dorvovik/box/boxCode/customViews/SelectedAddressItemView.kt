/*
 * Shows the address chosen for an order as an icon, title and address row, or hides itself when
 * there is no address. Callers drive it only through update. Delivery orders show the saved
 * address, with an icon picked by address type. Any other order type is shown as a store pickup
 * with a directions button that passes the address coordinates to the caller's listener.
 * Neutral-scheme colours are reapplied at the end of every update that shows the row.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.databinding.BoxSelectedAddressItemViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmAddressTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

class SelectedAddressItemView : FrameLayout {

    /**
     * Public, and assigned in the constructor, so it is ready as soon as the view exists.
     */
    lateinit var binding: BoxSelectedAddressItemViewBinding

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        binding = BoxSelectedAddressItemViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }


    private fun setupColors() {
        binding.imageView.setColorFilter(neutralScheme.basicText.intColor)
        binding.nameTextView.setTextColor(neutralScheme.basicText.intColor)
        binding.addressTextView.setTextColor(neutralScheme.basicText.intColor)
    }

    private fun updateAddressView(address: KmmAddress){
        binding.nameTextView.text = address.getTitle()
        binding.addressTextView.text = address.getAddressForOrderAcceptance()
        // Only HOME and WORK have their own icons; every other type gets the default icon.
        when (address.type) {
            KmmAddressTypeEnum.HOME -> binding.imageView.setImageResource(R.drawable.box_home_location_icon)
            KmmAddressTypeEnum.WORK -> binding.imageView.setImageResource(R.drawable.box_work_location_icon)
            else -> binding.imageView.setImageResource(R.drawable.box_default_address_icon)
        }
    }

    fun update(orderShippingType: KmmOrderTypeEnum, address: KmmAddress?, listener: ((lat: Double, lon: Double, address: String) -> Unit)?) {
        // Hidden first, so a null address leaves the row gone instead of showing the previous
        // address.
        visibility = GONE
        if (address == null) return

        visibility = VISIBLE
        if (orderShippingType == KmmOrderTypeEnum.DELIVERY)
        {
            binding.directions.visibility = GONE
            updateAddressView(address)
        }
        else
        {
            binding.directions.visibility = VISIBLE
            binding.imageView.setImageResource(R.drawable.ic_takeaway)
            binding.nameTextView.text = MR.strings.pickup_from_store.getStringRes()
            binding.directions.text = MR.strings.directions.getStringRes()
            binding.addressTextView.text = address.getAddressForOrderAcceptance()
            // Each update replaces the previous listener, so a click always reports the latest
            // address.
            binding.directions.setOnClickListener(object : OnClickListener {
                override fun onClick(button: View?) {
                    // Taps on a disabled button are dropped. A tap disables the button and posts a
                    // task that restores its earlier state 600 ms later, so repeated taps in that
                    // window reach the listener once.
                    if (button?.isEnabled == false) return
                    val enabled = button?.isEnabled ?: true
                    button?.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        button?.isEnabled = enabled
                    }, 600)
                    listener?.invoke(address.latitude, address.longitude, address.getAddress())
                }
            })
        }
        setupColors()
    }
}
