/*
 * Binds one address row of a list: the label, up to two detail lines, a type icon and a radio
 * indicator whose visibility and image depend on the optional selected address. update is the only
 * entry point. It first sets the radio state, then fills the row either as the current-location
 * entry (id 0) or as a saved address. Finally it applies text and separator colours from the
 * neutral scheme to both kinds of row. The icon tint set at the end runs after either branch, so
 * it is the tint the icon keeps.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.getNeutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.AddressCellBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmAddressTypeEnum

class AddressViewHolder(val binding: AddressCellBinding): RecyclerView.ViewHolder(binding.root) {
    fun update(address:UserAddressModel, selectedAddress:UserAddressModel?) {
        binding.root.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        // With no selected address the radio is hidden. Otherwise the image is chosen by matching
        // ids: with selected id 5, the row with id 5 shows radio_button_selected and the row with
        // id 7 shows radio_button_bg.
        binding.addressRadioButtonImageView.setVisibleOrGone(selectedAddress!=null)
        if(selectedAddress!=null && selectedAddress.id==address.id) {
            binding.addressRadioButtonImageView.setImageResource(R.drawable.radio_button_selected)
        } else {
            binding.addressRadioButtonImageView.setImageResource(R.drawable.radio_button_bg)
        }

        // An id of 0 marks the current-location row, which gets fixed strings instead of address
        // data and has its second detail line hidden.
        if(address.id==0) {
            binding.addressLabel.text = getStringRes(MR.strings.current_location)
            binding.addressDetailsLine1.text = getStringRes(MR.strings.config_address_later)
            binding.addressDetailsLine1.visibility = View.VISIBLE
            binding.addressDetailsLine2.visibility = View.GONE
            binding.addressImageView.setImageResource(R.drawable.box_current_location_list_icon)
            binding.addressImageView.setColorFilter(getNeutralScheme().basicAccent.intColor)
        } else {
            binding.addressLabel.text = address.displayedTitle
            val adrString = address.toDisplayString()
            // When the text is empty only the text is cleared; the visibility stays as the
            // recycled view had it.
            if (adrString.isNotEmpty()) {
                binding.addressDetailsLine1.text = adrString
                binding.addressDetailsLine1.visibility = View.VISIBLE
            } else {
                binding.addressDetailsLine1.text = ""
            }
            val adrLine2 = address.addressLine2
            if (adrLine2.isNotEmpty()) {
                binding.addressDetailsLine2.text = adrLine2
                binding.addressDetailsLine2.visibility = View.VISIBLE
            } else {
                binding.addressDetailsLine2.text = ""
            }
            when (address.type) {
                KmmAddressTypeEnum.HOME -> {
                    binding.addressImageView.setImageResource(R.drawable.box_home_location_icon)
                }
                KmmAddressTypeEnum.WORK -> {
                    binding.addressImageView.setImageResource(R.drawable.box_work_location_icon)
                }
                else -> {
                    binding.addressImageView.setImageResource(R.drawable.box_default_address_icon)
                }
            }
            // The radio image is set again here, this time with a tint: accent colour for the
            // matching row, plain text colour otherwise.
            if (selectedAddress != null && selectedAddress.id == address.id) {
                binding.addressRadioButtonImageView.setImageResource(R.drawable.radio_button_selected)
                binding.addressRadioButtonImageView.setColorFilter(getNeutralScheme().basicAccent.intColor)
            } else {
                binding.addressRadioButtonImageView.setImageResource(R.drawable.radio_button_bg)
                binding.addressRadioButtonImageView.setColorFilter(getNeutralScheme().basicText.intColor)
            }
        }

        // Default Address and Current Location
        binding.addressLabel.setTextColor(getNeutralScheme().basicText.intColor)
        binding.addressDetailsLine1.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
        binding.addressDetailsLine2.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
        binding.addressImageView.setColorFilter(getNeutralScheme().basicText.intColor)
        binding.addressSeparator.setBackgroundColor(getNeutralScheme().basicStrokeSubtle.intColor)
    }
}
