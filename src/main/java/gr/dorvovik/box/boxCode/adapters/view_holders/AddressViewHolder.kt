package gr.dorvovik.box.boxCode.adapters.view_holders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.AddressCellBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmAddressTypeEnum

/**
 * Binds one address row; every view property is reset on each bind because recycled rows carry
 * over state from earlier addresses.
 */
class AddressViewHolder(val binding: AddressCellBinding) : RecyclerView.ViewHolder(binding.root) {

    fun update(
        address: UserAddressModel,
        selectedAddress: UserAddressModel?,
    ) {
        binding.root.setBackgroundColor(neutralScheme.basicBackground.intColor)
        // The radio image shows only when some address is selected, so with a null selection no
        // row looks chosen.
        ViewUtils.setVisibleOrGone(
            binding.addressRadioButtonImageView,
            selectedAddress != null
        )
        if (selectedAddress != null && selectedAddress.id == address.id) {
            binding.addressRadioButtonImageView.setImageResource(R.drawable.ic_circle_checked_filled)
        } else {
            binding.addressRadioButtonImageView.setImageResource(R.drawable.ic_circle_checked_not_filled)
        }
        // Id 0 marks the current-location entry, which has no stored address fields and gets fixed
        // texts and a marker icon.
        if (address.id == 0) {
            // Current location option (special case)
            binding.addressLabel.text = MR.strings.current_location.getStringRes()
            binding.addressDetailsLine1.text = MR.strings.config_address_later.getStringRes()
            binding.addressDetailsLine1.isVisible = true
            binding.addressDetailsLine2.isVisible = false
            binding.addressImageView.setImageResource(R.drawable.ic_marker)
            binding.addressImageView.setColorFilter(neutralScheme.basicAccent.intColor)
        } else {
            binding.addressLabel.text = address.displayedTitle
            val addressDisplayString = address.toDisplayString()
            // An empty display string blanks the text but leaves visibility as the recycled row
            // had it.
            if (addressDisplayString.isNotEmpty()) {
                binding.addressDetailsLine1.text = addressDisplayString
                binding.addressDetailsLine1.isVisible = true
            } else {
                binding.addressDetailsLine1.text = ""
            }
            // As above, an empty second line is blanked without being hidden.
            if (address.addressLine2.isNotEmpty()) {
                binding.addressDetailsLine2.text = address.addressLine2
                binding.addressDetailsLine2.isVisible = true
            } else {
                binding.addressDetailsLine2.text = ""
            }
            when (address.type) {
                KmmAddressTypeEnum.HOME -> {
                    binding.addressImageView.setImageResource(R.drawable.ic_address_home)
                }

                KmmAddressTypeEnum.WORK -> {
                    binding.addressImageView.setImageResource(R.drawable.ic_address_job)
                }

                else -> {
                    binding.addressImageView.setImageResource(R.drawable.ic_address_home_old)
                }
            }
            // Repeats the selection check from above so the radio also gets a tint; the
            // current-location row keeps the earlier image untinted.
            if (selectedAddress != null && selectedAddress.id == address.id) {
                binding.addressRadioButtonImageView.setImageResource(R.drawable.ic_circle_checked_filled)
                binding.addressRadioButtonImageView.setColorFilter(neutralScheme.basicAccent.intColor)
            } else {
                binding.addressRadioButtonImageView.setImageResource(R.drawable.ic_circle_checked_not_filled)
                binding.addressRadioButtonImageView.setColorFilter(neutralScheme.basicText.intColor)
            }
        }
        binding.addressLabel.setTextColor(neutralScheme.basicText.intColor)
        binding.addressDetailsLine1.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding.addressDetailsLine2.setTextColor(neutralScheme.basicTextRecessive.intColor)
        // Runs after both branches, so this tint overrides the accent set on the current-location
        // marker.
        binding.addressImageView.setColorFilter(neutralScheme.basicText.intColor)
        binding.addressSeparator.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
    }
}
