/*
 * Tells a list differ how to compare saved addresses: identity comes from the id alone, and full
 * equality then decides whether a kept row must be rebound.
 */
package gr.dorvovik.box.boxCode.adapters

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

/**
 * Addresses are the same item when their ids match, and the same content when they are equal.
 */
object AddressDiffCallback : DiffUtil.ItemCallback<UserAddressModel>() {
    override fun areItemsTheSame(oldItem: UserAddressModel, newItem: UserAddressModel): Boolean =
        oldItem.id == newItem.id

    /**
     * The lint warning on == is suppressed, so the result depends on how UserAddressModel defines
     * equality; with identity-only equality, every new instance would count as changed.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: UserAddressModel, newItem: UserAddressModel): Boolean =
        oldItem == newItem
}
